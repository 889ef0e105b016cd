package solletor.ui;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * @class ButtonPanel
 *
 * ButtonPanel uses a JPanel to group JButtons
 * that are used to either start, pause or step 
 * an animation
 */
public class ButtonPanel extends JPanel {

  /// The start button
  private JButton start;
  /// The pause button
  private JButton pause;
  /// The step button
  private JButton step;

  /**
   * Constructor
   *
   */
  public ButtonPanel() {
    // Buttons are added in start, pause, step order, and the default FlowLayout shows them left to
    // right. Only the buttons are created here; listeners are attached by callers through the
    // getters.
    start = new JButton("Start");
    add(start);
    pause = new JButton("Pause");
    add(pause);
    step = new JButton("Step");
    add(step);

  }

  /**
   * Gets the start button
   *
   * @return start button
   */
  public JButton getStartButton() {
    return start;
  }

  /**
   * Gets the pause button
   *
   * @return pause button
   */
  public JButton getPauseButton() {
    return pause;
  }

  /**
   * Gets the step button
   *
   */
  public JButton getStepButton() {
    return step;
  }

}
