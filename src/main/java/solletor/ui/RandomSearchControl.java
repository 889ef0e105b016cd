/*
 * Shows one labelled text field for an iteration count. The owner writes it with setIterations and
 * reads it back with getIterations, which parses the text on each call, so the field itself holds
 * the only copy of the value.
 */
package solletor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class RandomSearchControl extends JPanel {

    // The field for setting the number of iterations

    private JLabel iterLabel;
    private JTextField iterVal;

    public RandomSearchControl() {
        // Set layout
        super(new FlowLayout());

        // Initialise field
        iterLabel = new JLabel("No. of iterations: ");
        iterVal = new JTextField();
        iterVal.setPreferredSize(new Dimension(100, 25));

        placeComponents();
    }

    public void placeComponents() {
        // Grouping panels to allow for tight arrangement of labels

        JPanel iterPanel = new JPanel(new BorderLayout());
        iterPanel.add(iterLabel, BorderLayout.LINE_START);
        iterPanel.add(iterVal, BorderLayout.LINE_END);

        add(iterPanel);
    }

    public int getIterations() {
        // Throws NumberFormatException when the text is empty or not a whole number, e.g. "1e3" or
        // "10.5".
        return Integer.parseInt(iterVal.getText());
    }

    public void setIterations(int iterations) {
        iterVal.setText("" + iterations);
    }

    public void setEnabled(boolean enabled) {
        // Toggles only the field; super.setEnabled is not called, so the panel's own enabled flag
        // keeps its value.
        iterVal.setEnabled(enabled);
    }
}
