package solletor.ui;

import solletor.algorithm.Algorithm;
import solletor.algorithm.SimulatedAnnealing;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Animation panel for simulated annealing. Besides the path, cost labels and cost graph, it shows
 * the current temperature and a temperature graph.
 */
@SuppressWarnings("serial")
public class SimulatedAnnealingPanel extends AbstractAnimationPanel {

    // The algorithm being animated by this panel

    private SimulatedAnnealing alg;

    // The animator's graph panel

    private GraphPanel gp;

    // The cost graph

    private CostGraph cg;

    // The simulated annealing control

    private SimulatedAnnealingControl sac;

    // The cost label

    private CostLabel cl;

    // The best cost label
    private BestCostLabel bl;

    // The tour cost label

    private JLabel tl;

    // The temperature graph

    private TemperatureGraph tp;

    // The current temperature label

    private JLabel currTemp;

    // Formatting decimals
    
    private DecimalFormat df;

    public SimulatedAnnealingPanel(SimulatedAnnealing algorithm) {
        super(new BorderLayout());
        
        // Initialise decimal formatting
        df = new DecimalFormat();
        // Built once and reused by every temperature label update; setTourCost makes its own
        // formatter.
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);

        // Initialise algorithm
        alg = algorithm;

        // Intialise simulation
        gp = new GraphPanel();
        gp.setTSPInstance(alg.getGraph());
        gp.setPath(alg.getCurrentPath());

        // Initialise cost graph
        cg = new CostGraph();
        cg.setMinimumSize(new Dimension(0, 100));
        cg.setPreferredSize(new Dimension(100, 100));

        // Initialise temperature graph
        tp = new TemperatureGraph(alg.getMaxTemperature());
        tp.setMinimumSize(new Dimension(0, 100));
        tp.setPreferredSize(new Dimension(100, 100));

        // Initialise current temperature
        currTemp = new JLabel();
        // The label starts at the maximum temperature, before any cooling has happened.
        currTemp.setText("Temperature: " + df.format(alg.getMaxTemperature()));

        // Initialise cost labels
        Path p = alg.getCurrentPath();
        cl = new CostLabel(p.cost());
        bl = new BestCostLabel(p.cost());
        tl = new JLabel();

        // Initialise simulated annealing control
        sac = new SimulatedAnnealingControl();
        // The field is filled from the current temperature, and initialise writes it back as the
        // maximum temperature.
        sac.setTemperature(alg.getTemperature());
        sac.setDelta(alg.getCoolingRate());
        sac.setIterations(alg.getAttemptLimit());

        placeComponents();
    }

    public void placeComponents() {
        // Create cost label panel
        JPanel costPanel = new JPanel(new BorderLayout());
        costPanel.add(cl, BorderLayout.PAGE_START);
        costPanel.add(bl, BorderLayout.CENTER);
        costPanel.add(tl, BorderLayout.PAGE_END);

        // Create temperature panel
        JPanel tempPanel = new JPanel(new BorderLayout());
        tempPanel.add(currTemp, BorderLayout.PAGE_START);
        tempPanel.add(tp, BorderLayout.PAGE_END);

        // Create side panel
        JPanel sidePanel = new JPanel(new BorderLayout());
        sidePanel.add(costPanel, BorderLayout.PAGE_START);
        sidePanel.add(tempPanel, BorderLayout.PAGE_END);

        // Add side panel and graph panel
        add(sidePanel, BorderLayout.LINE_END);
        add(gp, BorderLayout.CENTER);

        // Add the controls
        JPanel controlPanel = new JPanel(new BorderLayout());
        controlPanel.add(cg, BorderLayout.CENTER);
        controlPanel.add(sac, BorderLayout.PAGE_END);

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

    /**
     * Always shows two decimals, e.g. 12.5 shows as 12.50.
     */
    public void setTourCost(double cost) {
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
     * The fields are parsed one at a time. If a later field fails, the earlier values have already
     * been applied and the controls stay enabled.
     */
    @Override
    public void initialise() {
        // Ensure simulated annealing variables are set
        alg.setMaxTemperature(sac.getTemperature());
        // Read back from the algorithm after it is set, so the graph scale matches the value the
        // algorithm holds.
        tp.setMaximumTemperature(alg.getMaxTemperature());
        alg.setCoolingRate(sac.getDelta());
        alg.setAttemptLimit(sac.getIterations());

        // Update controls
        sac.setEnabled(false);

    }

    public void updateView() {
        // Update graph panel
        Path p = alg.getCurrentPath();
        gp.setPath(p);

        // Update cost labels
        cl.setCost(alg.getCurrentPath().cost());
        bl.setCost(alg.getBestTour().cost());
        
        // Update current temperature label
        currTemp.setText("Temperature: " + df.format(alg.getTemperature()));

        // The temperature and cost graphs both stop taking points once the algorithm completes.
        // This keeps their lengths in step.
        if (!alg.complete()) {
            tp.addTemperature(alg.getTemperature());
        }

        if (!alg.complete()) {
            cg.addCost(p.cost());
        }

        repaint();
    }

}
