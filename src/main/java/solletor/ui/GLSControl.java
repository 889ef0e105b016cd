package solletor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @class GLSControl
 *
 * Provides a control panel for specifying the Guided Local Search lambda coefficient
 * and the number of iterations for which the algorithm should run
 */
public class GLSControl extends JPanel {

  /// Label for the lambda input field
  private JLabel lambdaCoeffLabel;
  /// Lambda input field
  private JTextField lambdaCoeffVal;
  /// Label for the iteration input field
  private JLabel iterLabel;
  /// Iteration input field
  private JTextField iterVal;

  /**
   * Constructor
   *
   */
  public GLSControl() {
    super(new FlowLayout());
    lambdaCoeffLabel = new JLabel("Lambda coefficient: ");
    lambdaCoeffVal = new JTextField();
    // A fixed preferred size of 100x25 pixels keeps each field usable, since a JTextField with no
    // text or column count would otherwise be very narrow.
    lambdaCoeffVal.setPreferredSize(new Dimension(100,25));
    iterLabel = new JLabel("No. of iterations: ");
    iterVal = new JTextField();
    iterVal.setPreferredSize(new Dimension(100,25));
    placeComponents();
  }

  /**
   * Places the panels components on the JPanel
   *
   */
  public void placeComponents() {
    JPanel lambdaPanel = new JPanel(new BorderLayout());
    lambdaPanel.add(lambdaCoeffLabel, BorderLayout.LINE_START);
    lambdaPanel.add(lambdaCoeffVal, BorderLayout.LINE_END);

    JPanel iterPanel = new JPanel(new BorderLayout());
    iterPanel.add(iterLabel, BorderLayout.LINE_START);
    iterPanel.add(iterVal, BorderLayout.LINE_END);

    // Each label and field pair sits in its own BorderLayout panel, so FlowLayout wraps whole
    // pairs rather than separating a label from its field.
    JPanel tempRow = new JPanel(new FlowLayout());
    tempRow.add(lambdaPanel);
    tempRow.add(iterPanel);

    add(tempRow);
  }

  /**
   * Returns the GLS lambda coefficient
   *
   * @return lambda coefficient
   */
  public double getLambdaCoefficient() {
    // Throws NumberFormatException for empty or non-numeric text.
    return Double.parseDouble(lambdaCoeffVal.getText());
  }

  /**
   * Sets the GLS lambda coefficient
   *
   * @param coefficient lambda coefficient
   */
  public void setLambdaCoefficient(double coefficient) {
    // Uses Double.toString, so 0.3 shows as "0.3" and parses back to the same value.
    lambdaCoeffVal.setText(coefficient + "");
  }

  /**
   * Gets the number of iterations
   *
   * @return iterations
   */
  public int getIterations() {    
    // Throws NumberFormatException for empty, non-integer or out-of-int-range text, e.g. "10.5".
    return Integer.parseInt(iterVal.getText());
  }

  /**
   * Sets the number of iterations
   *
   * @param iterations number of iterations
   */
  public void setIterations(int iterations) {
    iterVal.setText(iterations+"");
  }

  /**
   * Sets the enabled property of fields
   *
   * @param enabled enabled
   */
  @Override
  public void setEnabled(boolean enabled) {
    // Only the two text fields are toggled. super.setEnabled is not called, so the panel's own
    // enabled state is unchanged.
    lambdaCoeffVal.setEnabled(enabled);
    iterVal.setEnabled(enabled);
  }

}
