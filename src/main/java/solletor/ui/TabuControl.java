/*
 * Panel with two labelled text fields, one for a tabu list size and one for an iteration count,
 * each read back as an int. The values live only in the fields' text: setters write the string
 * form and getters parse it again, so a read after an edit returns whatever the user typed.
 * setEnabled locks or unlocks both fields together.
 */
package solletor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class TabuControl extends JPanel {

    // The field for setting the tabu size

    private JLabel tabuLabel;

    private JTextField tabuVal;

    // The field for setting the number of iterations

    private JLabel iterLabel;

    private JTextField iterVal;

    public TabuControl() {
        // Set layout
        super(new FlowLayout());

        // Initialise fields
        tabuLabel = new JLabel("Tabu size: ");
        tabuVal = new JTextField();
        tabuVal.setPreferredSize(new Dimension(100, 25));

        iterLabel = new JLabel("No. of iterations: ");
        iterVal = new JTextField();
        iterVal.setPreferredSize(new Dimension(100, 25));

        placeComponents();
    }

    public void placeComponents() {
        // Grouping panels to allow for tight arrangement of labels

        JPanel tabuPanel = new JPanel(new BorderLayout());
        tabuPanel.add(tabuLabel, BorderLayout.LINE_START);
        tabuPanel.add(tabuVal, BorderLayout.LINE_END);

        JPanel iterPanel = new JPanel(new BorderLayout());
        iterPanel.add(iterLabel, BorderLayout.LINE_START);
        iterPanel.add(iterVal, BorderLayout.LINE_END);

        // Final panel for all options

        JPanel tempRow = new JPanel(new FlowLayout());
        tempRow.add(tabuPanel);
        tempRow.add(iterPanel);

        add(tempRow);
    }

    public int getTabuSize() {
        // Integer.parseInt throws NumberFormatException on empty, decimal or out-of-int-range
        // text; no range check follows, so 0 or a negative size is returned as typed.
        return Integer.parseInt(tabuVal.getText());
    }

    public void setTabuSize(int tabuSize) {
        tabuVal.setText("" + tabuSize);
    }

    public int getIterations() {
        return Integer.parseInt(iterVal.getText());
    }

    public void setIterations(int iterations) {
        iterVal.setText("" + iterations);
    }

    /**
     * Toggles both fields; super.setEnabled is not called, so the labels and the panel itself keep
     * their state.
     */
    public void setEnabled(boolean enabled) {
        tabuVal.setEnabled(enabled);
        iterVal.setEnabled(enabled);
    }
}
