/*
 * Plots a history of temperatures as a red filled area over an iteration axis, scaled so the
 * maximum temperature reaches the top of the plot. Values are appended with addTemperature and
 * drawn on each paint. Paint fills the area first and then draws both axes over it. Both methods
 * lock the panel, so an append cannot change the list while a frame is drawn.
 */
package solletor.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;

public class TemperatureGraph extends JPanel {
    
    /**
     * Margin in pixels between each panel edge and the plot area; the axes sit on this line and
     * the labels go in the margin.
     */
    public static final int BORDER = 20;
    
    /**
     * Temperature drawn at the top of the plot; drawPoints divides by it, and the y-axis label
     * shows it with two decimals.
     */
    private double max;
    private LinkedList<Double> tempHist;
    private DecimalFormat df;
    
    public TemperatureGraph(double maxTemperature) {
        max = maxTemperature;
        tempHist = new LinkedList<Double>();
        df = new DecimalFormat();
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        
    }
    
    public double getMaximumTemperature() {
        return max;
    }
    public void setMaximumTemperature(double maxTemperature) {
        max = maxTemperature;
    }
    
    public synchronized void addTemperature(double temperature) {
        tempHist.addLast(temperature);
    }
    
    public void drawXAxis(Graphics g) {
        // Draw axis
        g.drawLine(BORDER, getHeight() - BORDER, getWidth() - BORDER, getHeight() - BORDER);
        
        // Draw end iterations number
        String iterText = Integer.toString(tempHist.size());
        // Placed 50 pixels left of the right edge, near the end of the axis, in the bottom margin.
        g.drawString(iterText, getWidth() - 2 * BORDER - 10, getHeight() - 3);
        
        // Draw "Iter" in the middle
        String label = "Iter";
        int labelWidth = g.getFontMetrics().stringWidth(label);
        g.drawString(label, (getWidth() - labelWidth)/2, getHeight() - 3);
    }
    
    public void drawYAxis(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        // Draw axis
        g.drawLine(BORDER, BORDER, BORDER, getHeight() - BORDER);
        
        // Draw max on the top left
        String maxText = df.format(max);
        g.drawString(maxText, 1, BORDER);
        
        // Draw "Temp" rotated on the middle left
        String cost = "Temp";
        int labelWidth = g.getFontMetrics().stringWidth(cost);
        int fontHeight = g.getFontMetrics().getHeight();
        AffineTransform at = new AffineTransform();
        Font f = g2d.getFont();
        // A rotation of three quarters of a turn makes text drawn with the derived font run
        // upward, bottom to top.
        at.rotate(Math.PI * 3.0/2.0); 
        Font newF = f.deriveFont(at);
        g2d.setFont(newF);
        // Text runs upward from the given point, so starting at half the height plus half the
        // label width centres it vertically; an x of one line height keeps it inside the left
        // margin.
        g2d.drawString(cost, fontHeight + 1, (getHeight() + labelWidth)/2);
        g2d.setFont(f);
        
    }
    
    public void drawAxes(Graphics g) {
        drawXAxis(g);
        drawYAxis(g);
    }
    
    public void drawPoints(Graphics g) {
        Color oldColor = g.getColor();
        g.setColor(Color.RED);
        // With fewer than two values there is no line to draw, so the whole plot area is filled
        // instead.
        if (tempHist.size() == 0 || tempHist.size() == 1) {
            g.fillRect(BORDER, BORDER + 1, getWidth() - 2 * BORDER - 2, getHeight() - 2 * BORDER - 1);
        } else {
            int histSize = tempHist.size();
            // Two extra vertices close the area along the bottom axis.
            int nPoints = histSize + 2;
            int[] xPoints = new int[nPoints];
            int[] yPoints = new int[nPoints];
            
            Iterator<Double> it = tempHist.iterator();
            for (int i = 0; i < histSize; i++) {
                double currTemp = it.next();
                // The first vertex is pinned to the top-left corner of the plot whatever its
                // temperature.
                if (i == 0) {
                    xPoints[i] = BORDER;
                    yPoints[i] = BORDER + 1;
                    continue;
                }
                // Example: width 240 gives a span of 198, so with histSize 4 and i = 1, x = 21 +
                // 198*1/3 = 87. Height 140 gives 98, so temp 5 with max 10 gives y = 119 - 49 =
                // 70.
                xPoints[i] = (int)(BORDER + 1 + (getWidth() - 2 * BORDER - 2) * i / (histSize - 1.0));
                yPoints[i] = (int)(getHeight() - (BORDER + 1) - (getHeight() - 2 * BORDER - 2) * currTemp / max);
            }
            xPoints[nPoints-2] = getWidth() - (BORDER + 1);
            yPoints[nPoints-2] = getHeight() - BORDER;
            xPoints[nPoints-1] = BORDER;
            yPoints[nPoints-1] = getHeight() - BORDER;
            
            g.fillPolygon(xPoints, yPoints, nPoints);
        }
        g.setColor(oldColor);
        
    }
    
    @Override
    public synchronized void paint(Graphics g) {
        // The background is cleared first. Points are filled before the axes so the axes stay
        // visible on top.
        super.paintComponent(g);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        drawPoints(g);
        drawAxes(g);
    }
    
}
