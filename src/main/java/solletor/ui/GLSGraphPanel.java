package solletor.ui;

import solletor.graph.AbstractCity;
import solletor.graph.Path;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * @class GLSGraphPanel
 *
 * Extends GraphPanel by allowing the visual representation
 * of the penalties incurred on the current path. 
 */
public class GLSGraphPanel extends GraphPanel {

  /// Penalties incurred on each edge of the current Path
  private List<Integer> penalties;

  /**
   * Constructor
   *
   */
  public GLSGraphPanel() {
    super();
    penalties = new LinkedList<Integer>();
  }

  /**
   * Sets the penalties that are incurred by the current Path
   *
   * @param list list of penalties
   */
  public void setPenalties(List<Integer> list) {
    // The list is stored as given. Its order must match the path's edges: one penalty per edge,
    // plus one for the closing edge when the path is a tour.
    penalties = list;
  }

  /**
   * Paints the path to be displayed, with edges of sizes that
   * correspond to existing penalties
   *
   * @param p Path
   * @param g Graphics2D reference
   * @param tourColor edge colour
   * @param cityCol vertex colour
   * @param zoom zoom
   */
  public void paintPenaltyTour(Path p, Graphics2D g, Color tourColor, Color cityCol, double zoom) {
    Iterator<AbstractCity> it = p.iterator();
    // The path must hold at least one city, since next() on an empty iterator throws
    // NoSuchElementException.
    AbstractCity start = it.next();
    AbstractCity current = start;
    Iterator<Integer> itP = penalties.iterator();

    Stroke oldStroke = g.getStroke(); //Preserve original line stroke
    
    while (it.hasNext()) {  //Fencepost
      AbstractCity next = it.next();
      int pen = itP.next().intValue();
      // The penalty is used directly as the line width in pixels, so a penalty of 5 draws a
      // 5-pixel edge.
      BasicStroke bs = new BasicStroke(pen, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
      g.setStroke(bs);
      paintTourEdge(current, next, g, bs, tourColor, zoom);
      // The stroke is reset before each city so vertices are drawn with the normal stroke.
      g.setStroke(oldStroke);
      paintCity(current, g, cityCol, zoom);
      current = next;
    }
    //Fencepost
    if (p.isTour()) {
      // A tour needs one more penalty for the edge back to the start. Too few penalties throws
      // NoSuchElementException.
      int pen = itP.next().intValue();
      BasicStroke bs = new BasicStroke(pen, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
      g.setStroke(bs);
      paintTourEdge(current, start, g, bs, tourColor, zoom);
      
      g.setStroke(oldStroke);
      paintCity(start, g, cityCol, zoom);
    }

    //Must pin last city
    paintCity(current, g, cityCol, zoom);

    g.setStroke(oldStroke);

  }

  /**
   * Paints the panel
   *
   * @param g Graphics reference
   */
  @Override
  public void paint(Graphics g) {
    // Clear the previous drawing with the background colour.
    super.paintComponent(g);
    double zoom = zoom(getTSPInstance().getMaxX(), getTSPInstance().getMinX(), 
      getTSPInstance().getMaxY(), getTSPInstance().getMinY());
    Graphics2D g2d = (Graphics2D) g;
        
    if ( getComparisonTour() != null ) {
      // The comparison tour is drawn first, with a 4-pixel orange stroke, so the graph and current
      // path appear on top of it.
      paintTour(getComparisonTour(), g2d, new BasicStroke(4), Color.ORANGE, Color.BLACK, zoom);
    }

    if (getTSPInstance() != null) {
      paintGraph(g2d, Color.BLACK, zoom);
    }
    
    // Without penalties, the current path is drawn with the ordinary stroke.
    if ((getPath() != null) && (penalties != null) && (penalties.size() > 0)) {
      paintPenaltyTour(getPath(), g2d, Color.BLACK, Color.GREEN, zoom);
    }
    else
      paintTour(getPath(), g2d, g2d.getStroke(), Color.BLACK, Color.GREEN, zoom);
  }
}
