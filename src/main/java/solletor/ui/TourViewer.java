/*
 * Frame that shows a tour drawn on a graph panel, with its cost in a label down the right side.
 * setTour keeps its own copy of the given tour and pushes that copy's instance, path and cost into
 * the two components.
 */
package solletor.ui;

import solletor.graph.InverseArrayTour;
import solletor.graph.Tour;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class TourViewer extends JFrame {
    
    private Tour tour;
    private GraphPanel gp;
    private CostLabel cl;
    
    public TourViewer() {
        super("Tour Viewer");
        gp = new GraphPanel();
        cl = new CostLabel();
        placeComponents();
    }
    
    public TourViewer(Tour startTour) {
        this();
        setTour(startTour);
    }
    
    public Tour getTour() {
        return tour;
    }
    
    public void setTour(Tour newTour) {
        // The copy constructor needs an InverseArrayTour, so any other Tour type fails this cast.
        tour = new InverseArrayTour((InverseArrayTour)newTour);
        gp.setTSPInstance(tour.getTSPInstance());
        gp.setPath(tour);
        cl.setCost(tour.cost());
    }
    
    public void placeComponents() {
        JPanel costPanel = new JPanel(new BorderLayout());
        costPanel.add(cl, BorderLayout.PAGE_START);
        this.add(costPanel, BorderLayout.LINE_END);
        this.add(gp,BorderLayout.CENTER);
    }
    
    public double getCost() {
        return cl.getCost();
    }
    
    public void setCost(double cost) {
        cl.setCost(cost);
    }
}
