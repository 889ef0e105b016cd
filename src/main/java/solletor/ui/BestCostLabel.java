package solletor.ui;

import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * @class BestCostLabel
 *
 * BestCostLabel provides a label for displaying the
 * cost of a Tour
 */
public class BestCostLabel extends JLabel {

  ///Holds the cost
  private double cost = 0;
  /// Formatter used to format the cost displayed by the label
  private DecimalFormat df;

  /**
   * Constructor
   *
   */
  public BestCostLabel() {
    super();
    df = new DecimalFormat();
    // Setting both minimum and maximum fraction digits to 2 forces exactly two decimals, e.g. 12.5
    // shows as "12.50".
    df.setMaximumFractionDigits(2);
    df.setMinimumFractionDigits(2);
  }

  /**
   * Constructor
   *
   * @param cost The cost that the label is displaying
   */
  public BestCostLabel(double cost) {
    this();
    setCost(cost);
  }

  /**
   * Gets the cost
   *
   * @return The cost
   */
  public double getCost() {
    return cost;
  }

  /**
   * Sets the cost
   *
   * @param cost The cost to set
   */
  public void setCost(double cost) {
    setText("Best cost: " + df.format(cost));
    this.cost = cost;
  }

  /**
   * Gets the cost as a string
   *
   * @return cost as string
   */
  public String getCostString() {
    // Returns the whole label text including the "Best cost: " prefix, not just the number.
    return getText();
  }
}
