package solletor.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;

/**
 * Extended version of the Graph Panel used for Genetic Algorithms
 * 
 *
 */

public class GeneticGraphPanel extends GraphPanel
{
	private Color borderColour=Color.BLACK;
	/**
	 * Borders are shown by default, so every panel starts with a black frame.
	 */
	private boolean highlightBorder=true;
	private int borderWidth=3;
	
	public GeneticGraphPanel()
	{
		super();
		// Small vertices keep the many thumbnails in the grid readable.
		setVertexSize(5);
	}
	
	/**
	 * Sets whether the border of the given display panel is highlighted.
	 * 
	 * @param b whether to highlight.
	 */
	public void highlightBorder(boolean b)
	{
		highlightBorder=b;
	}
	
	/**
	 * Gets the set border colour.
	 * 
	 * @return The set border colour.
	 */
	public Color getBorderColour()
	{
		return borderColour;
	}
	
	/**
	 * Sets the border colour to the given colour.
	 * 
	 * @param c The colour to set.
	 */
	public void setBorderColour(Color c)
	{
		borderColour=c;
	}
	
	/**
	 * Gets the width the border is highlighted in.
	 * @return The width of the border.
	 */
	public int getBorderWidth()
	{
		return borderWidth;
	}
	
	/**
	 * Sets the width the border is highlighted in.
	 * @param i The width of the border.
	 */
	public void setBorderWidth(int i)
	{
		borderWidth=i;
	}
	
	public void paint(Graphics g)
	{
		// clear the previous drawing with the background colour
		super.paintComponent(g);
		if(highlightBorder)
		{
			// The border is rebuilt on every paint, so the latest colour and width always take
			// effect without further calls.
			setBorder(BorderFactory.createMatteBorder(borderWidth,borderWidth,borderWidth,borderWidth,borderColour));
			paintBorder(g);
		}
		
		// Unlike GraphPanel.paint, only the cities and the chromosome's path are drawn here;
		// comparison and best tours are never shown.
		if(getTSPInstance()!=null)
		{
			//do background
			double zoom=zoom(getTSPInstance().getMaxX(), getTSPInstance().getMinX(),
							 getTSPInstance().getMaxY(), getTSPInstance().getMinY());
			
			paintGraph((Graphics2D)g, Color.BLACK,zoom);
			if(getPath()!=null)
			{
				paintTour(getPath(), (Graphics2D)g, ((Graphics2D)g).getStroke(), Color.BLACK, Color.GREEN, zoom);
			}
		}
		
	}
}
