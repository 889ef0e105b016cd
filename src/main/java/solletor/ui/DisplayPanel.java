package solletor.ui;

import solletor.algorithm.Algorithm;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.awt.BorderLayout;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * @class DisplayPanel
 *
 * Default AbstractAnimationPanel. Contains a single GraphPanel
 * and a cost label that displays the value of the current path
 */
public class DisplayPanel extends AbstractAnimationPanel {

  /// Controlling Algorithm
  private Algorithm alg;
  /// Graph panel used to display the path
  private GraphPanel gp;
  /// Label that displays the cost of the current Path
  private CostLabel cl;
  /// Label that displays the cost of the comparison Tour
  private JLabel tl;

  /**
   * Constructor
   *
   * @param a Algorithm
   */
  public DisplayPanel(Algorithm a) {
    super(new BorderLayout());
    alg = a;
    gp = new GraphPanel();
    cl = new CostLabel();
    tl = new JLabel();
    gp.setTSPInstance(alg.getGraph());
    // The algorithm may have no path yet. The graph panel's path is only set when one exists.
    if (alg.getCurrentPath() != null) {
      Path p = alg.getCurrentPath();
      gp.setPath(p);
    }
    placeComponents();
  }

  /**
   * Places the Panels components
   *
   */
  public void placeComponents() {

    // Add the labels to a JPanel
    JPanel costPanel = new JPanel(new BorderLayout());
    // The current cost sits above the comparison tour cost.
    costPanel.add(cl, BorderLayout.PAGE_START);
    costPanel.add(tl, BorderLayout.PAGE_END);

    // Place them to the side of the panel so they take up
    // limited screen size
    JPanel sidePanel = new JPanel(new BorderLayout());
    // Nesting at PAGE_START of a second panel keeps the labels at their preferred height at the
    // top instead of stretching down the side.
    sidePanel.add(costPanel, BorderLayout.PAGE_START);
    add(sidePanel, BorderLayout.LINE_END);

    // Add the graph panel to the centre of this panel so it expands
    // to fill available space
    add(gp, BorderLayout.CENTER);

  }

  /**
   * Gets the AbstractAnimationPanel's Algorithm
   * @return Algorithm that controls the display
   */
  public Algorithm getAlgorithm() {
    return alg;
  }

  /**
   * Gets the panels cost
   *
   * @return cost of current path
   */
  public double getCost() {
    return cl.getCost();
  }

  /**
   * Sets the panels cost
   *
   * @param cost stored cost
   */
  public void setCost(double cost) {
    cl.setCost(cost);
  }

  /**
   * Sets the panels Tour used for comparison to paint on the display
   *
   * @param t new Tour
   */
  @Override
  public void setComparisonTour(Tour t) {
    // A null tour clears both the drawn comparison tour and its cost text.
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
   * Sets the provided cost to be displayed near the cost label
   * to denote that this is the costs value of the comparison tour
   *
   * @param cost Comparison tour cost
   */
  public void setTourCost(double cost) {
    DecimalFormat df = new DecimalFormat();
    df.setMaximumFractionDigits(2);
    df.setMinimumFractionDigits(2);
    tl.setText("Loaded Tour: " + df.format(cost));
  }

  /**
   * Removes the loaded Tours' cost from this panel
   *
   */
  public void removeTourCost() {
    tl.setText("");

  }

  /**
   * Initialises anything required for the animation to run.
   * None in DisplayPanel
   *
   */
  @Override
  public void initialise() {

  }

  /**
   * Updates the graphpanel with the algorithms' current path
   *
   */
  @Override
  public void updateView() {
    // A current path is required here, since cost() on a null path throws NullPointerException.
    Path p = alg.getCurrentPath();
    gp.setPath(p);
    cl.setCost(p.cost());
    // repaint only queues a paint request; the drawing happens later on the event dispatch thread.
    repaint(); //Causes the panel to be repainted on the EDT
  }


}
