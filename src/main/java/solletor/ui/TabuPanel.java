package solletor.ui;

import solletor.algorithm.Algorithm;
import solletor.algorithm.TabuSearch;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Animation panel for tabu search. It uses a graph panel that marks tabu edges, plus cost labels,
 * a cost graph and the tabu control.
 */
@SuppressWarnings("serial")
public class TabuPanel extends AbstractAnimationPanel {

    // The algorithm being animated by this panel

    private TabuSearch alg;

    // The animator's graph panel

    private TabuGraphPanel gp;

    // The cost graph

    private CostGraph cg;

    // The cost label

    private CostLabel cl;

    // The tour cost label

    private JLabel tl;

    // The best cost label
    private BestCostLabel bl;

    // The tabu control

    private TabuControl tc;

    public TabuPanel(TabuSearch algorithm) {
        super(new BorderLayout());
        // Initialise algorithm
        alg = algorithm;

        // Intialise simulation
        gp = new TabuGraphPanel();
        gp.setTSPInstance(alg.getGraph());
        gp.setPath(alg.getCurrentPath());

        // Initialise cost graph
        cg = new CostGraph();
        cg.setMinimumSize(new Dimension(0, 100));
        cg.setPreferredSize(new Dimension(100, 100));

        // Initialise cost labels
        Path p = alg.getCurrentPath();
        // The current and best labels both start at the initial path's cost, because no other tour
        // has been seen yet.
        cl = new CostLabel(p.cost());
        bl = new BestCostLabel(p.cost());
        tl = new JLabel();

        // Initialise tabu control

        tc = new TabuControl();
        // The controls are prefilled from the algorithm, and initialise reads the possibly edited
        // values back.
        tc.setTabuSize(alg.getTabuSize());
        tc.setIterations(alg.getIterationLimit());

        placeComponents();
    }

    public void placeComponents() {
        // Create cost label panel
        JPanel costPanel = new JPanel(new BorderLayout());
        costPanel.add(cl, BorderLayout.PAGE_START);
        costPanel.add(bl, BorderLayout.CENTER);
        costPanel.add(tl, BorderLayout.PAGE_END);

        // Create side panel
        JPanel sidePanel = new JPanel(new BorderLayout());
        sidePanel.add(costPanel, BorderLayout.PAGE_START);

        // Add side panel and graph panel
        add(sidePanel, BorderLayout.LINE_END);
        add(gp, BorderLayout.CENTER);

        // Add the controls
        JPanel controlPanel = new JPanel(new BorderLayout());
        controlPanel.add(cg, BorderLayout.CENTER);
        controlPanel.add(tc, BorderLayout.PAGE_END);

        add(controlPanel, BorderLayout.PAGE_END);
    }

    public Algorithm getAlgorithm() {
        return alg;
    }

    public double getCost() {
        return cl.getCost();
    }

    public void setCost(double cost) {
        cl.setCost(cost);
    }

    /**
     * A null tour clears the overlay, the label and the cost graph marker.
     */
    public void setComparisonTour(Tour tour) {
        // Set loaded tour
        if (tour != null) {
            gp.setComparisonTour(tour);
            setTourCost(tour.cost());
        } else {
            gp.setComparisonTour(null);
            removeTourCost();
        }
    }

    public void setTourCost(double cost) {
        // Always shows two decimals, e.g. 12.5 shows as 12.50.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        // Update tour cost label
        tl.setText("Loaded Tour: " + df.format(cost));

        // Update cost graph so cost can be compared with loaded tour cost
        cg.setCostMarker(cost);
    }

    public void removeTourCost() {
        tl.setText("");

        // -1 is passed in place of a cost to clear the marker that setTourCost set.
        cg.setCostMarker(-1);
    }

    /**
     * If the iteration field fails to parse, the tabu size has already been applied and the
     * controls stay enabled.
     */
    @Override
    public void initialise() {
        // Ensure tabu search variables are set
        alg.setTabuSize(tc.getTabuSize());
        alg.setIterationLimit(tc.getIterations());

        // Update controls
        tc.setEnabled(false);
    }

    public void updateView() {
        // Update graph panel
        Path p = alg.getCurrentPath();
        gp.setPath(p);
        // The path and tabu flags are refreshed together so that each flag matches an edge of the
        // path being drawn.
        gp.setTabuEdges(alg.getTabuEdges());

        // Update cost labels and cost graph
        cl.setCost(alg.getCurrentPath().cost());
        bl.setCost(alg.getBestTour().cost());

        // Points are added only while the algorithm runs, so refreshes after completion do not
        // repeat the final cost.
        if (!alg.complete()) {
            cg.addCost(p.cost());
        }

        repaint();
    }

}
