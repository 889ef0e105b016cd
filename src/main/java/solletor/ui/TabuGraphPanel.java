package solletor.ui;

import solletor.graph.AbstractCity;
import solletor.graph.Path;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Graph panel that draws each path edge red when it is tabu and black otherwise.
 */
public class TabuGraphPanel extends GraphPanel {

    // For each edge of the path, whether it is tabu
    private List<Boolean> tabuEdges;

    public TabuGraphPanel() {
        super();
        
        // Starts empty, so paint uses plain path drawing until tabu edges are set.
        tabuEdges = new LinkedList<Boolean>();
    }
    
    /**
     * Keeps the given list itself, and null is accepted. It needs one entry per path edge, in path
     * order.
     */
    public void setTabuEdges(List<Boolean> edges){
        tabuEdges = edges;
    }

    public void paintPenaltyTour(Path path, Graphics2D g, Color color,
            double zoom) {
        // Initialise iterator
        Iterator<AbstractCity> it = path.iterator();
        // The path needs at least one city, or this throws NoSuchElementException.
        AbstractCity start = it.next();
        AbstractCity current = start, next;
        boolean tabu;

        // For an open path of n cities this needs n-1 flags, and for a tour n flags with the last
        // one for the closing edge. Too few flags makes next throw.
        Iterator<Boolean> itP = tabuEdges.iterator();

        while (it.hasNext()) {
            // Get next city
            next = it.next();
            
            // Is an edge tabu?
            tabu = itP.next().booleanValue();

            // Determine edge colour
            Color edgeC = Color.BLACK;
            if(tabu) {
                edgeC = Color.RED;
            }

            // Paint edge between current and next
            paintTourEdge(current, next, g, g.getStroke(), edgeC, zoom);

            // Paint current city to draw over edge
            paintCity(current, g, color, zoom);

            // Update current city
            current = next;
        }

        if (path.isTour()) {
            // Is an edge tabu?
            tabu = itP.next().booleanValue();

            // Determine edge colour
            Color edgeC = Color.BLACK;
            if(tabu) {
                edgeC = Color.RED;
            }
            
            // If a tour, paint edge between last and first
            paintTourEdge(current, start, g, g.getStroke(), edgeC, zoom);
            
            // Paint start city to draw over edge
            paintCity(start, g, color, zoom);
        }

        // Paint current city to draw over edge
        paintCity(current, g, color, zoom);
    }

    public void paint(Graphics g) {
        // Clear the previous drawing with the background colour.
        super.paintComponent(g);
        double zoom = zoom(getTSPInstance().getMaxX(), getTSPInstance()
                .getMinX(), getTSPInstance().getMaxY(), getTSPInstance()
                .getMinY());

        Graphics2D g2d = (Graphics2D) g;

        // The comparison tour is drawn first and thick, so the graph and current path appear on
        // top of it.
        if (getComparisonTour() != null) {
            paintTour(getComparisonTour(), g2d, new BasicStroke(4),
                    Color.ORANGE, Color.BLACK, zoom);
        }

        if (getTSPInstance() != null) {
            paintGraph(g2d, Color.BLACK, zoom);
        }

        // Falls back to plain drawing when there are no tabu flags, e.g. before the first step.
        if (getPath() != null && tabuEdges != null && tabuEdges.size() > 0) {
            paintPenaltyTour(getPath(), g2d, Color.GREEN, zoom);
        } else {
            paintTour(getPath(), g2d, g2d.getStroke(), Color.BLACK,
                    Color.GREEN, zoom);

        }

    }

}
