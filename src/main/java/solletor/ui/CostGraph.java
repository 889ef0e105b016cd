package solletor.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

/**
 * @class CostGraph
 *
 * Provides a panel on which a graph detailing the cost of the current
 * path at each iteration is displayed.
 */
public class CostGraph extends JPanel {
  
  /// The border size
  public static final int BORDER = 20;

  /// Stores the costs of the current Path at each iteration
  private List<Double> costs;
  /// Stores the maximum cost attained
  private double maxCost;
  /// Stores the cost at which a marker line is drawn (negative for none)
  private double costMarker;
  /// Formatter used to format cost values on the graph
  private DecimalFormat df;

  /**
   * Constructor
   *
   */
  public CostGraph() {
    super();
    costs = new LinkedList<Double>();
    maxCost = 0;
    costMarker = -1.0;
    df = new DecimalFormat();
    df.setMinimumFractionDigits(2);
    df.setMaximumFractionDigits(2);
  }

  /**
   * Adds a cost value to the list of costs to be plotted on the display. We use
   * synchronise here to avoid potential conflicts that arise because
   * costs and maxCost may be updated by a separate thread to
   * the painting thread
   *
   * @param cost cost
   */
  public synchronized void addCost(double cost) {
    // costs and maxCost are guarded by this object's lock, which paint also holds, so the list is
    // not modified mid-iteration. maxCost only grows from 0, so negative costs never raise it.
    costs.add(cost);
    if (cost > maxCost) {
      maxCost = cost;
    }
  }
  
  /**
   * Sets the cost at which an additional horizontal line will be drawn on the display
   *
   * @param aCost cost
   */
  public void setCostMarker(double aCost) {
    // A value below zero disables the marker line.
    costMarker = aCost;
  }

  /**
   * Gets the cost at which an additional horizontal line wil be drawn
   *
   * @return cost marker
   */
  public double getCostMarker() {
    return costMarker;
  }

  /**
   * Draws the X and Y axes
   *
   * @param g Graphics reference
   */
  public void drawAxes(Graphics g) {
    drawXAxis(g);
    drawYAxis(g);
  }

  /**
   * Draws the X axis
   *
   * @param g Graphics reference
   */
  public void drawXAxis(Graphics g) {
    String s = costs.size() + "";
    //Draw total number of iterations at end of axis
    int pad = 5;
    // The iteration count is drawn 2*BORDER + 10 pixels in from the right edge, on the bottom
    // pixel row.
    g.drawString(s, getWidth() - BORDER * 2 - 2 * pad, getHeight() - 1);
    g.drawLine(BORDER, getHeight() - BORDER, getWidth() - BORDER, getHeight() - BORDER);

    String label = "Iteration";
    int labelWidth = g.getFontMetrics().stringWidth(label);
    // The label is centred horizontally at (width - labelWidth)/2.
    g.drawString(label, (getWidth() - labelWidth) / 2, getHeight() - 1);
  }

  /**
   * Draws the y axis
   *
   * @param g Graphics reference
   */
  public void drawYAxis(Graphics g) {
    Graphics2D g2d = (Graphics2D)g;
    g.drawLine(BORDER, BORDER, BORDER, getHeight() - BORDER);
    String s = df.format(maxCost);
    // maxCost is drawn at the top-left, labelling the top of the y range.
    g.drawString(s, 1 ,BORDER);

    //Draw text vertically
    String cost = "Cost";
    int labelWidth = g.getFontMetrics().stringWidth(cost);
    int fontHeight = g.getFontMetrics().getHeight();
    AffineTransform at = new AffineTransform();
    Font f = g2d.getFont();
    // A 270 degree rotation makes the text read bottom to top. The original font is restored
    // afterwards so later text is unrotated.
    at.rotate(Math.toRadians(270));
    Font newF = f.deriveFont(at);
    g2d.setFont(newF);
    // y = (height + labelWidth)/2 centres the rotated label, which extends upward from its
    // baseline point.
    g2d.drawString(cost, fontHeight + 1, (getHeight() + labelWidth)/2);
    g2d.setFont(f);


  }

  /**
   * Draws a marker at the level of the provided cost (intended for use when
   * the best known tour for the current problem is passed in and displayed
   * as a check)
   *
   * @param g Graphics reference
   */
  public void drawCostMarker(Graphics g) {
    if (costMarker >= 0) {
      int x1 = BORDER + 1;  //+ 1 to ensure we don't hit axis
      int x2 = getWidth() - BORDER - 1; //- 1 to stay inside the border
      // A cost equal to maxCost lands at y = BORDER + 1, and zero lands at height - BORDER - 1.
      // For example, height 240, maxCost 100 and marker 50 give y = 219 - 198*50/100 = 120.
      int y = (int)(getHeight() - BORDER - 1 - ((getHeight() - 2*BORDER - 2)*costMarker)/maxCost);
      Color oldC = g.getColor();
      g.setColor(Color.RED);
      g.drawLine(x1, y, x2, y);
      g.setColor(oldC);
    }
  }

  /**
   * Draws lines to display the cost at each iteration of the 
   * current algorithm
   *
   * @param g Graphics reference
   */
  public void drawPoints(Graphics g) {

    // A single sample cannot form a line, so the whole plot area is outlined instead.
    if (costs.size() == 1) {
      Color oldC = g.getColor();
      g.setColor(Color.BLUE);
      g.drawRect(BORDER, BORDER + 1, getWidth() - 2 * BORDER - 2, getHeight() - 2 * BORDER - 1);
      g.setColor(oldC);
    } else if (costs.size() >= 1) {
      int size = costs.size();
      // Two extra points close the polygon along the x axis: bottom-right, then bottom-left.
      int nPoints = size + 2;
      int[] xPoints = new int[nPoints];
      int[] yPoints = new int[nPoints];

      Iterator<Double> it = costs.iterator();
      for (int i=0; i < size; i++) {
        double currCost = it.next().doubleValue();
        //go from bottom left to top right
        if (i == 0) {
          xPoints[i] = BORDER;
          yPoints[i] = BORDER + 1;
        }
        else {
          // x uses i/(size-1) of the plot width, so the samples are evenly spaced and the last
          // reaches the right edge. For example, width 240, size 4 and i=3 give 21 + 198*3/3 = 219.
          xPoints[i] = (int)(BORDER + 1 + ((getWidth() - 2*BORDER - 2)*i)/(size - 1.0));
          yPoints[i] = (int)(getHeight() - BORDER - 1 - ((getHeight() - 2*BORDER - 2)*currCost)/maxCost);
        }
      }
      
      xPoints[nPoints - 2] = getWidth() - BORDER - 1;
      yPoints[nPoints - 2] = getHeight() - BORDER;

      xPoints[nPoints - 1] = BORDER + 0;  
      yPoints[nPoints - 1] = getHeight() - BORDER;
      
      Color oldC = g.getColor();
      g.setColor(Color.BLUE);

      g.drawPolygon(xPoints,yPoints,nPoints);

      g.setColor(oldC);      
    }
  }

  /**
   * Paints the graph on the display
   *
   * @param g Graphics reference
   */
  @Override
  public synchronized void paint(Graphics g) {
    // The background is cleared first. Points are drawn next so the axes and the marker are
    // painted over them.
    super.paintComponent(g);
    drawPoints(g);
    drawAxes(g);
    drawCostMarker(g);
  }

}
