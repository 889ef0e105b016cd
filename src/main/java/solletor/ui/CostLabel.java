package solletor.ui;

import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * @class CostLabel
 *
 * Provides a JLabel for displaying the formatted cost
 * of a Tour 
 */
public class CostLabel extends JLabel {

  ///Stores the cost
  private double cost;
  /// Formatter used to format the cost represented on the label
  private DecimalFormat df;

  /**
   * Constructor
   *
   */
  public CostLabel() {
    super();
    cost = 0.0;
    df = new DecimalFormat();
    df.setMaximumFractionDigits(2);
    // Exactly two decimals are shown, e.g. 3 shows as "3.00".
    df.setMinimumFractionDigits(2);
  }

  /**
   * Constructor
   *
   * @param cost the cost
   */
  public CostLabel(double cost) {
    this();
    setCost(cost);
  }

  /**
   * Gets the cost
   *
   * @return the cost
   */
  public double getCost() {
    return cost;
  }

  /**
   * Sets the cost
   *
   * @param cost cost value
   */
  public void setCost(double cost) {
    // The label text carries the "Cost: " prefix, and getCostString returns it along with the
    // number.
    setText("Cost: " + df.format(cost));
    this.cost = cost;
  }

  /**
   * Gets the cost as a displayed String
   *
   * @return cost as a string
   */
  public String getCostString() {
    return getText();
  }
}
