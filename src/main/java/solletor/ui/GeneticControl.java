package solletor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GeneticControl extends JPanel
{
	private JLabel popLabel=new JLabel("Population size: ");
	private JTextField popVal=new JTextField();
	
	private JLabel mutationLabel=new JLabel("Mutation rate: ");
	private JTextField mutationVal=new JTextField();
	
	private JLabel genLabel=new JLabel("No. of generations: ");
	private JTextField genVal=new JTextField();
	
	public GeneticControl()
	{
		super(new FlowLayout());
		
		popVal.setPreferredSize(new Dimension(100,25));
		mutationVal.setPreferredSize(new Dimension(100,25));
		genVal.setPreferredSize(new Dimension(100,25));
		
		placeComponents();
	}
	
	public void placeComponents()
	{
		JPanel popPanel=new JPanel(new BorderLayout());
		popPanel.add(popLabel,BorderLayout.LINE_START);
		popPanel.add(popVal,BorderLayout.LINE_END);
		
		JPanel mutationPanel=new JPanel(new BorderLayout());
		mutationPanel.add(mutationLabel,BorderLayout.LINE_START);
		mutationPanel.add(mutationVal,BorderLayout.LINE_END);
		
		JPanel genPanel=new JPanel(new BorderLayout());
		genPanel.add(genLabel,BorderLayout.LINE_START);
		genPanel.add(genVal,BorderLayout.LINE_END);
		
		JPanel controlRow=new JPanel(new FlowLayout());
		controlRow.add(popPanel);
		controlRow.add(mutationPanel);
		controlRow.add(genPanel);
		
		add(controlRow);
	}
	/**
	 * Gets the current population size to do for the algorithm
	 * 
	 * @return The population size
	 */
	public int getPopulationSize()
	{
		// Throws NumberFormatException if the field is empty or not a whole number.
		return Integer.parseInt(popVal.getText());
	}
	/**
	 * Sets the current population size to do for the algorithm
	 * 
	 * @param s The population size to set
	 */
	public void setPopulationSize(int s)
	{
		popVal.setText(Integer.toString(s));
	}
	
	/**
	 * Gets the current value to use for the mutation rate
	 * 
	 * @return The mutation rate to use
	 */
	public double getMutationRate()
	{
		// Throws NumberFormatException if the text is not a valid decimal.
		return Double.parseDouble(mutationVal.getText());
	}
	/**
	 * Sets the mutation rate to use for the algorithm
	 * 
	 * @param p The value to use for the mutation rate
	 */
	public void setMutationRate(double p)
	{
		mutationVal.setText(Double.toString(p));
	}
	/**
	 * Gets the number of generations to do for the algorithm
	 * 
	 * @return The number of generations to use
	 */
	public int getGenerations()
	{
		// Throws NumberFormatException if the field is empty or not a whole number.
		return Integer.parseInt(genVal.getText());
	}
	/**
	 * Set the number of generations to use for the algorithm
	 * 
	 * @param g The number of generations
	 */
	public void setGenerations(int g)
	{
		genVal.setText(Integer.toString(g));
	}
	/**
	 * Enable/disable the components of the panel.
	 */
	public void setEnabled(boolean b)
	{
		// Only the three text fields are toggled. The panel's own enabled state is left as it was.
		popVal.setEnabled(b);
		mutationVal.setEnabled(b);
		genVal.setEnabled(b);
	}
}
