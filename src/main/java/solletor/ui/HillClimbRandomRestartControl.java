package solletor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HillClimbRandomRestartControl extends JPanel
{
	private JLabel restartLabel=new JLabel("No. of restarts: ");
	private JTextField restartVal=new JTextField();
	
	public HillClimbRandomRestartControl()
	{
		super(new FlowLayout());
		restartVal.setPreferredSize(new Dimension(100,25));
		
		placeComponents();
	}
	
	public void placeComponents() {
		JPanel restartPanel=new JPanel(new BorderLayout());
		restartPanel.add(restartLabel,BorderLayout.LINE_START);
		restartPanel.add(restartVal,BorderLayout.LINE_END);
		
		add(restartPanel);
		
	}
	
	/**
	 * Gets the current number of restarts used by the algorithm
	 * 
	 * @return The number of restarts used.
	 */
	public int getNumberOfRestarts()
	{
		// Throws NumberFormatException if the field is empty or not a whole number.
		return Integer.parseInt(restartVal.getText());
	}
	
	/**
	 * Set the number of restarts used by the algorithm to i
	 * 
	 * @param i The number of restarts to use in the algorithm
	 */
	public void setNumberOfRestarts(int i)
	{
		restartVal.setText(Integer.toString(i));
	}
	
	/**
	 * Enable/disable the components of the panel
	 */
	public void setEnabled(boolean b)
	{
		// Only the text field is toggled; the panel itself keeps its own enabled state.
		restartVal.setEnabled(b);
	}
}
