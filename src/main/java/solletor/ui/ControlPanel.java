package solletor.ui;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * @class ControlPanel
 *
 * Provides a JPanel which can be used to input 
 * user control of the animation
 */
public class ControlPanel extends JPanel {

  /// Panel that holds the start, pause and step buttons
  private ButtonPanel bP;
  /// Slider used to control animation delay
  private JSlider jS;

  /**
   * Constructor
   *
   * @param minDelay minimum delay between animation display
   * @param maxDelay maximum delay between animation display
   */
  public ControlPanel(int minDelay, int maxDelay) {
    super(new BorderLayout());
    bP = new ButtonPanel();
    add(bP, BorderLayout.LINE_START);
    // The slider starts at 75% of maxDelay, e.g. 750 for maxDelay 1000, whatever minDelay is.
    jS = new JSlider(minDelay, maxDelay, (int)(maxDelay*0.75));
    
    Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>();
    // Only the two ends are labelled. If minDelay equals maxDelay, both puts use the same key and
    // "Slow" replaces "Fast".
    labels.put(jS.getMaximum(), new JLabel("Fast"));
    labels.put(jS.getMinimum(), new JLabel("Slow"));
    jS.setLabelTable(labels);
    jS.setPaintLabels(true);
    // This is integer division, e.g. a 0..1000 range gives a tick every 100. A range below 10
    // gives spacing 0, so no major ticks are painted.
    jS.setMajorTickSpacing((maxDelay - minDelay)/10);
    jS.setPaintTicks(true);
    
    add(jS, BorderLayout.CENTER);
  }

  /**
   * Gets the contained ButtonPanel
   *
   * @return ButtonPanel
   */
  public ButtonPanel getButtonPanel() {
    return bP;
  }
  
  /**
   * Gets the slider in the Control panel
   *
   * @return slider bar used to control the animation delay
   */
  public JSlider getSlider() {
    return jS;
  }

  /**
   * Gets the current delay between animation steps
   *
   * @return delay
   */
  public int getDelay() {
    return jS.getValue();
  }

}
