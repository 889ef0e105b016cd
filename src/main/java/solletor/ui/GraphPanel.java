package solletor.ui;

import solletor.graph.AbstractCity;
import solletor.graph.Path;
import solletor.graph.TSPInstance;
import solletor.graph.Tour;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Iterator;

import javax.swing.JPanel;

/**
 * GraphPanel is a JPanel that paints the provided TSPInstance, 
 * and an associated Path if one is provided. The TSPInstance and 
 * Path instances can be set and reset using the associated "set" method.
 * 
 *
 */
public class GraphPanel extends JPanel
{
	private int ovalSize = 5;
	private Path path = null;
	private Tour comparisonTour = null;
	private Tour bestTour = null;
	private TSPInstance tsp = null;

	public TSPInstance getTSPInstance() {
		return tsp;
	}
	public void setTSPInstance(TSPInstance t) {
		tsp = t;
		repaint();
	}
	
	public Path getPath() {
		return path;
	}
	public void setPath(Path p) {
		path = p;
		repaint();
	}
	
	public Tour getComparisonTour() {
		return comparisonTour;
	}
	public void setComparisonTour(Tour t) {
		comparisonTour = t;
		repaint();
	}
	
	public Tour getBestTour() {
		return bestTour;
	}
	public void setBestTour(Tour t) {
		bestTour = t;
		repaint();
	}
	
	public int getVertexSize() {
		return ovalSize;
	}
	public void setVertexSize(int s) {
		ovalSize = s;
		repaint();
	}
	
	//paints the graph
	public void paintGraph(Graphics2D g, Color c, double zoom)
	{
		Color oldColour = g.getColor();
		g.setColor(c);
		
		// Requires a TSP instance to be set. The instance is iterated city by city.
		for (AbstractCity city : tsp)
			paintCity(city,g,c,zoom);
		
		g.setColor(oldColour);
	}
	
	//paints a city
	public void paintCity(AbstractCity city, Graphics g, Color c, double zoom)
	{
		Color oldC = g.getColor();
		g.setColor(c);
		
		// The y axis is mapped from the maximum downwards, because screen y grows towards the
		// bottom.
		int x = worldToPixelX(city.getX(),tsp.getMinX(),zoom);
		int y = worldToPixelY(city.getY(),tsp.getMaxY(),zoom);
		
		// The oval is centred on the city by shifting it half its size, e.g. size 5 shifts it by
		// 2.
		g.drawOval(x - (ovalSize/2), y - (ovalSize/2), ovalSize, ovalSize);
		g.fillOval(x - (ovalSize/2), y - (ovalSize/2), ovalSize, ovalSize);

		g.setColor(oldC);
	}
	
	//paints an edge in a tour
	public void paintTourEdge(AbstractCity c1, AbstractCity c2, Graphics2D g, Stroke s, Color c, double zoom)
	{
		Stroke oldS = g.getStroke();
		Color oldC = g.getColor();
		g.setStroke(s);
		g.setColor(c);
		
		int x1 = worldToPixelX(c1.getX(),tsp.getMinX(),zoom);
		int x2 = worldToPixelX(c2.getX(),tsp.getMinX(),zoom);
		int y1 = worldToPixelY(c1.getY(),tsp.getMaxY(),zoom);
		int y2 = worldToPixelY(c2.getY(),tsp.getMaxY(),zoom);
		g.drawLine(x1,y1,x2,y2);
		
		g.setStroke(oldS);
		g.setColor(oldC);
	}
	
	//paints an entire tour, painting each city after the edges leading to it
	//(this avoids edges being drawn on top of cities)
	public void paintTour(Path p, Graphics2D g, Stroke s, Color c, Color cityCol, double zoom)
	{
		// An empty path draws nothing. A single city draws just that city, since the loop body
		// never runs.
		if (p.size() > 0)
		{
			Iterator<AbstractCity> it = p.iterator();
			AbstractCity start = it.next();
			AbstractCity current = start;
			while (it.hasNext())
			{
				AbstractCity next = it.next();
				paintTourEdge(current,next,g,s,c,zoom);
				paintCity(current,g,cityCol,zoom);
				current = next;
			}
			// A closed tour gets its final edge back to the start, then the start city is
			// repainted over that edge.
			if (p.isTour())
			{
				paintTourEdge(current,start,g,s,c,zoom);
				paintCity(start,g,cityCol,zoom);
			}
			paintCity(current,g,cityCol,zoom);
		}
	}
	
	@Override
	//this paints the graph panel
	public void paint(Graphics g)
	{
		// clear the previous drawing with the background colour
		super.paintComponent(g);
		//only draw if tsp instance exists
		if (tsp != null)
		{
			//set the zoom factor
			double zoom = zoom(tsp.getMaxX(),tsp.getMinX(),tsp.getMaxY(),tsp.getMinY());
			//draw the comparison tour
			Graphics2D g2d = (Graphics2D)g;
			// Comparison and best tours are drawn before the cities, and the current path after
			// them, so the path's cities stay on top.
			if (comparisonTour != null)
				paintTour(comparisonTour,g2d,new BasicStroke(4),Color.ORANGE,Color.BLACK,zoom);
			//draw the best tour
			if (bestTour != null)
				paintTour(bestTour,g2d,new BasicStroke(4),Color.GRAY,Color.BLACK,zoom);
			//draw the graph
			paintGraph(g2d,Color.BLACK,zoom);
			//draw the path
			if (path != null)
				paintTour(path, g2d, g2d.getStroke(), Color.BLACK, Color.GREEN, zoom);
		}
	}
	
	//calculates the zoom factor based on the current size of the panel
	public double zoom(double xMax, double xMin, double yMax, double yMin)
	{
		// A margin of one vertex size is kept on each side. For example, a 210 by 110 panel with
		// size 5 leaves 200 by 100 to draw in.
		int width = this.getWidth() - ovalSize*2;
		int height = this.getHeight() - ovalSize*2;
		// If all cities share one x or y value, that axis divides by zero and gives Infinity, so
		// the other axis sets the zoom.
		double xZoom = width / (xMax - xMin);
		double yZoom = height / (yMax - yMin);
		// The smaller factor keeps both axes inside the panel. For x spanning 100 and y spanning
		// 20 in 200 by 100 pixels, xZoom is 2 and yZoom is 5, so 2 is used.
		return (xZoom < yZoom)?xZoom:yZoom;
	}
	
	//converts the world x coord to a pixel x coord
	public int worldToPixelX(double x, double xMin, double zoom)
	{
		// Offsetting by the vertex size matches the margin used in zoom, e.g. x equal to xMin maps
		// to pixel 5.
		return (int)(ovalSize + ((x - xMin) * zoom));
	}
	
	//converts the world y coord to a pixel y coord
	public int worldToPixelY(double y, double yMax, double zoom)
	{
		// yMax maps to the top edge (pixel ovalSize) and smaller y values move down.
		return (int)(ovalSize + ((yMax - y) * zoom));
	}
}
