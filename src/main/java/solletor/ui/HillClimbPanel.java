package solletor.ui;

import solletor.algorithm.Algorithm;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HillClimbPanel extends AbstractAnimationPanel
{
	private Algorithm alg;
	private GraphPanel gp;
	private CostGraph cg;
	private CostLabel cl;
	private JLabel tl;

	/**
	 * Construct a hill climb panel using the passed in algorithm as the underlying algorithm.
	 *
	 * @param a The abstract algorithm for the panel to use.
	 */
	public HillClimbPanel(Algorithm a)
	{
		// The algorithm must already have a current path, because its cost is read during
		// construction.
		super(new BorderLayout());
		
		alg = a;
		gp = new GraphPanel();
		gp.setTSPInstance(alg.getGraph());
		gp.setPath(alg.getCurrentPath());
		cg = new CostGraph();
		cg.setMinimumSize(new Dimension(0,100));
		cg.setPreferredSize(new Dimension(100,100));
		Path p = alg.getCurrentPath();
		cl = new CostLabel(p.cost());
		tl = new JLabel();
		
		placeComponents();
	}

	/**
	 * Place the necessary components on the hill climb panel.
	 */
	public void placeComponents()
	{
		JPanel costPanel = new JPanel(new BorderLayout());
		costPanel.add(cl,BorderLayout.PAGE_START);
		costPanel.add(tl,BorderLayout.PAGE_END);
		
		JPanel sidePanel = new JPanel(new BorderLayout());
		sidePanel.add(costPanel,BorderLayout.PAGE_START);
		
		add(sidePanel,BorderLayout.LINE_END);
		add(gp,BorderLayout.CENTER);
		add(cg,BorderLayout.PAGE_END);
	}

	/**
	 * Get the current algorithm used by the panel.
	 *
	 * @return The algorithm being used.
	 */
	public Algorithm getAlgorithm()
	{
		return alg;
	}

	/**
	 * Get the current cost of the algorithms path.
	 *
	 * @return The cost currently displayed for the algorithms path.
	 */
	public double getCost()
	{
		return cl.getCost();
	}

	/**
	 * Set the cost label of the algorithm.
	 *
	 * @param d The cost to set for the algorithms path.
	 */
	public void setCost(double d)
	{
		cl.setCost(d);
	}
	
	/**
	 * Set the comparison tour for the graph panel to show.
	 * 
	 * @param t The tour.
	 */
	public void setComparisonTour(Tour t)
	{
		// A null tour clears both the drawn comparison and its cost display.
		if (t != null)
		{
			gp.setComparisonTour(t);
			setTourCost(t.cost());
		}
		else
		{
			gp.setComparisonTour(null);
			removeTourCost();
		}
	}
	
	/**
	 * Set the cost of the tour so it can be shown to the user.
	 * 
	 * @param d The tour cost.
	 */
	public void setTourCost(double d)
	{
		// The tour cost is shown with exactly two decimals, e.g. 1234.5 becomes "1,234.50" in an
		// English locale.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		tl.setText("Loaded Tour: " + df.format(d));
		cg.setCostMarker(d);
	}
	
	/**
	 * Remove the cost of the tour so it no longer shows.
	 */
	public void removeTourCost()
	{
		tl.setText("");
		// A marker of -1.0 is what this panel passes when there is no loaded tour.
		cg.setCostMarker(-1.0);
	}
	
	/**
	 * Optional method for any initialisation that has to be done by panel apart from 
	 * the algorithm.
	 */
	public void initialise()
	{
		//no initialisation currently required.
	}
	
	/**
	 * Update the view of the panel from the current path of the underlying algorithm.
	 */
	public void updateView()
	{
		Path p = alg.getCurrentPath();
		gp.setPath(p);
		cl.setCost(alg.getCurrentPath().cost());
		// Once the algorithm is complete, further refreshes no longer add points, so the cost
		// graph stops growing.
		if (!alg.complete())
			cg.addCost(p.cost());//update cost graph while the algorithm is running
		repaint();
	}
}
