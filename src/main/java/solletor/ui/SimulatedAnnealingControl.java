/*
 * Panel of three labelled text fields for a starting temperature, a cooling rate and a count of
 * iterations at each temperature. Each getter parses its field's current text and each setter
 * writes the value's string form, so the fields hold the only copy of these settings.
 * placeComponents puts the three label-and-field pairs side by side in one row, and setEnabled
 * locks or unlocks all three fields at once.
 */
package solletor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class SimulatedAnnealingControl extends JPanel {

    // The field for setting the temperature

    private JLabel tempLabel;

    private JTextField tempVal;

    // The field for setting the cooling rate

    private JLabel deltaLabel;

    private JTextField deltaVal;

    // The field for setting the number of iterations

    private JLabel iterLabel;

    private JTextField iterVal;

    public SimulatedAnnealingControl() {
        // Set layout
        super(new FlowLayout());

        // Initialise fields
        tempLabel = new JLabel("Temperature: ");
        tempVal = new JTextField();
        tempVal.setPreferredSize(new Dimension(150, 25));

        deltaLabel = new JLabel("Cooling rate: ");
        deltaVal = new JTextField();
        deltaVal.setPreferredSize(new Dimension(50, 25));

        iterLabel = new JLabel("Iters at each temp: ");
        iterVal = new JTextField();
        iterVal.setPreferredSize(new Dimension(50, 25));

        placeComponents();
    }

    public void placeComponents() {
        // Grouping panels to allow for tight arrangement of labels

        JPanel tempPanel = new JPanel(new BorderLayout());
        tempPanel.add(tempLabel, BorderLayout.LINE_START);
        tempPanel.add(tempVal, BorderLayout.LINE_END);

        JPanel deltaPanel = new JPanel(new BorderLayout());
        deltaPanel.add(deltaLabel, BorderLayout.LINE_START);
        deltaPanel.add(deltaVal, BorderLayout.LINE_END);

        JPanel iterPanel = new JPanel(new BorderLayout());
        iterPanel.add(iterLabel, BorderLayout.LINE_START);
        iterPanel.add(iterVal, BorderLayout.LINE_END);

        // Final panel for all options

        JPanel tempRow = new JPanel(new FlowLayout());
        tempRow.add(tempPanel);
        tempRow.add(deltaPanel);
        tempRow.add(iterPanel);

        add(tempRow);
    }

    public double getTemperature() {
        // Double.parseDouble accepts forms such as "1000", "1e3" or "0.95"; empty or other text
        // throws NumberFormatException.
        return Double.parseDouble(tempVal.getText());
    }

    public void setTemperature(double temperature) {
        // Uses the Double.toString form, so 1000 shows as "1000.0" and values below 0.001 or from
        // 10 million up appear in exponent form, which parseDouble reads back unchanged.
        tempVal.setText("" + temperature);
    }

    public double getDelta() {
        return Double.parseDouble(deltaVal.getText());
    }

    public void setDelta(double delta) {
        deltaVal.setText("" + delta);
    }

    public int getIterations() {
        // Needs a whole number: "10.0", which a double could show, throws NumberFormatException
        // here.
        return Integer.parseInt(iterVal.getText());
    }

    public void setIterations(int iterations) {
        iterVal.setText("" + iterations);
    }

    /**
     * Toggles the three fields only; the labels and the panel's own enabled flag are left as they
     * are.
     */
    public void setEnabled(boolean enabled) {
        tempVal.setEnabled(enabled);
        deltaVal.setEnabled(enabled);
        iterVal.setEnabled(enabled);
    }
}
