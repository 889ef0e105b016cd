package solletor.ui;

import solletor.algorithm.Algorithm;
import solletor.algorithm.GuidedLocalSearch;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @class GLSPanel
 *
 * Provides a panel for use with the GuidedLocalSearch algorithm. 
 * Displays a cost graph for the current algorithm, as well as a GLSControl
 * panel for inputting user parameters for the algorithm.
 */
public class GLSPanel extends AbstractAnimationPanel {

  /// GuidedLocalSearch algorithm
  private GuidedLocalSearch alg;
  /// Graph panel used to display the current path
  private GLSGraphPanel gp;
  /// Graph used to display the cost of the current path for
  /// the current and past iterations
  private CostGraph cg;
  /// Label that displays the cost of the current path
  private CostLabel cl;
  /// Label that displays the current best cost of all paths generated so far
  private BestCostLabel bl;
  /// Label that displays the cost of the comparison Tour
  private JLabel tl;
  /// Control used to take user input for the Guided Local Search parameters
  private GLSControl glsC;

  /**
   * Constructor
   *
   * @param a GuidedLocalSearch algorithm
   */
  public GLSPanel(GuidedLocalSearch a) {
    super(new BorderLayout());

    alg = a;
    gp = new GLSGraphPanel();
    gp.setTSPInstance(alg.getGraph());
    // The algorithm must already have a current path, because its cost seeds both cost labels.
    gp.setPath(alg.getCurrentPath());
    cg = new CostGraph();
    // A minimum height of 100 keeps the cost graph visible when the window shrinks.
    cg.setMinimumSize(new Dimension(0, 100));
    cg.setPreferredSize(new Dimension(100, 100));
    Path p = alg.getCurrentPath();
    cl = new CostLabel(p.cost());
    bl = new BestCostLabel(p.cost());
    tl = new JLabel();
    glsC = new GLSControl();
    // The fields are pre-filled from the algorithm's current parameters, so the user edits its
    // values rather than blanks.
    glsC.setLambdaCoefficient(alg.getLambdaCoefficient());
    glsC.setIterations(alg.getIterationLimit());
    placeComponents();
  }

  /**
   * Lays out the panels components
   *
   */
  public void placeComponents() {
    // Add the labels to a panel with a BorderLayout
    JPanel costPanel = new JPanel(new BorderLayout());
    costPanel.add(cl, BorderLayout.PAGE_START);
    costPanel.add(bl, BorderLayout.CENTER);
    costPanel.add(tl, BorderLayout.PAGE_END);

    // Place them to the side of the panel so they take up
    // limited screen size
    JPanel sidePanel = new JPanel(new BorderLayout());
    sidePanel.add(costPanel, BorderLayout.PAGE_START);
    add(sidePanel, BorderLayout.LINE_END);

    // Add the graph panel to the centre of this panel so it expands
    // to fill available space
    add(gp, BorderLayout.CENTER);

    // The cost graph and the GLS inputs share the bottom strip. The graph takes the centre so it
    // widens with the window.
    JPanel controlPanel = new JPanel(new BorderLayout());
    controlPanel.add(cg, BorderLayout.CENTER);
    controlPanel.add(glsC, BorderLayout.PAGE_END);

    add(controlPanel, BorderLayout.PAGE_END);

  }

  /**
   * Gets the GuidedLocalSearch algorithm used by the panel
   *
   * @return algorithm
   */
  public Algorithm getAlgorithm() {
    return alg;
  }

  /**
   * Gets the cost of the current path 
   *
   * @return current path cost
   */
  public double getCost() {
    return cl.getCost();
  }

  /**
   * Sets the cost of the current path
   *
   * @param cost cost of the current path
   */
  public void setCost(double cost) {
    cl.setCost(cost);
  }

  /**
   * Sets the comparison Tour
   *
   * @param t Tour loaded from file
   */
  @Override
  public void setComparisonTour(Tour t) {
    if (t != null) {
      gp.setComparisonTour(t);
      setTourCost(t.cost());
    }
    else {
      gp.setComparisonTour(null);
      removeTourCost();
    }
  }

  /**
   * Sets the comparison tour cost
   * @param cost cost of the comparison Tour (for display)
   */
  public void setTourCost(double cost) {
    DecimalFormat df = new DecimalFormat();
    df.setMaximumFractionDigits(2);
    df.setMinimumFractionDigits(2);
    tl.setText("Loaded Tour: " + df.format(cost));
    // The comparison cost is also drawn as a red marker line on the cost graph; removeTourCost
    // passes -1 to hide it.
    cg.setCostMarker(cost);
  }

  /**
   * Removes the comparison tour cost
   */
  public void removeTourCost() {
    tl.setText("");
    cg.setCostMarker(-1.0);
  }

  /**
   * Initialises the animation - sets the GLS parameters
   * with the supplied values and disables user control
   */
  @Override
  public void initialise() {
    // Lambda is applied before the iteration text is parsed. Bad iteration text therefore throws
    // with the new lambda already set and the fields still enabled.
    alg.setLambdaCoefficient(glsC.getLambdaCoefficient());
    alg.setIterationLimit(glsC.getIterations());
    // The fields are disabled so the parameters cannot be edited while the animation runs.
    glsC.setEnabled(false);
  }

  /**
   * Updates the panels display
   */
  @Override
  public void updateView() {
    Path p = alg.getCurrentPath();
    gp.setPath(p);
    // Penalties are set together with the path so GLSGraphPanel pairs each penalty with the
    // matching edge.
    gp.setPenalties(alg.getCurrentTourPenalties());

    cl.setCost(alg.getCurrentPath().cost());
    // The best cost comes from the algorithm's best tour, not from the current path.
    bl.setCost(alg.getBestTour().cost());

    // Only record costs while the algorithm is still running
    if (!alg.complete())
      cg.addCost(p.cost());

    repaint(); //Causes the panel to be repainted on the EDT
  }

}
