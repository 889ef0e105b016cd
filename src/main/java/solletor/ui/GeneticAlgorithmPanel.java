package solletor.ui;

import solletor.algorithm.GeneticAlgorithm;
import solletor.graph.Chromosome;
import solletor.graph.TSPInstance;
import solletor.graph.Tour;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GeneticAlgorithmPanel extends AbstractAnimationPanel
{
	private GeneticAlgorithm alg=null;
	private TSPInstance graph=null;
	
	private CostGraph cg=null;
	private GeneticGraphDisplayPanel gp=null;
	private GeneticControl gc=null;
	private BestCostLabel bl=null;
	
	private GeneticGraphPanel bestChrom=null;//panel for best chromosome so far
	private JLabel bestChromLabel=null;
	
	private GeneticGraphPanel parentChrom1=null;//panel for a parent chromosome
	private JLabel parentChromLabel1=null;
	
	private GeneticGraphPanel parentChrom2=null;//panel for a parent chromosome
	private JLabel parentChromLabel2=null;
	
	private GeneticGraphPanel childChrom=null;//panel for a child chromosome
	private JLabel childChromLabel=null;
	
	
	private JLabel genCountLabel=null;
	
	private DecimalFormat df=null;
	
	
	/**
	 * Creates a GeneticAlgorithmPanel for use with the given genetic algorithm.
	 * 
	 * @param a The algorithm.
	 */
	public GeneticAlgorithmPanel(GeneticAlgorithm a)
	{
		// Cost figures are always shown with exactly two decimals, e.g. 12.3 becomes "12.30".
		super(new BorderLayout());
		
		alg=a;
		// The instance is taken once here, and every chromosome panel draws against it.
		graph=a.getGraph();
		df=new DecimalFormat();
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);
		
		placeComponents();
	}
	/**
	 * places the components on the GeneticAlgorithmPanel
	 */
	public void placeComponents()
	{
		//graph display...
		gp=new GeneticGraphDisplayPanel(alg.getPopulationSize());
		gp.setTSPInstance(graph);
		gp.setChromosomes(alg.getChromosomes());
		//cost graph
		cg=new CostGraph();
		cg.setMinimumSize(new Dimension(0,100));
		cg.setPreferredSize(new Dimension(100,100));

		//genetic algorithm control
		gc=new GeneticControl();
		gc.setPopulationSize(alg.getPopulationSize());
		gc.setMutationRate(alg.getMutationRate());
		gc.setGenerations(alg.getGenerations());
		
		//display components
		genCountLabel=new JLabel();
		bl=new BestCostLabel();
		bestChrom=new GeneticGraphPanel();
		bestChromLabel=new JLabel("<html>Best Chromosome</html>");
		parentChrom1=new GeneticGraphPanel();
		parentChromLabel1=new JLabel("<html>Parent Chromosome 1</html>");
		parentChrom2=new GeneticGraphPanel();
		parentChromLabel2=new JLabel("<html>Parent Chromosome 2</html>");
		childChrom=new GeneticGraphPanel();
		childChromLabel=new JLabel("<html>Child Chromosome</html>");
		
		//cost panel
		JPanel costPanel=new JPanel(new BorderLayout());
		costPanel.add(bl, BorderLayout.PAGE_END);
		
		//combine the display components
		JPanel updatePanel=new JPanel();
		updatePanel.setLayout(new BoxLayout(updatePanel,BoxLayout.Y_AXIS));
		bestChrom.setPreferredSize(new Dimension(100,100));
		parentChrom1.setPreferredSize(new Dimension(100,100));
		parentChrom2.setPreferredSize(new Dimension(100,100));
		childChrom.setPreferredSize(new Dimension(100,100));
		
		updatePanel.add(genCountLabel);
		updatePanel.add(Box.createRigidArea(new Dimension(0,10)));
		updatePanel.add(bestChromLabel);
		updatePanel.add(bestChrom);
		updatePanel.add(parentChromLabel1);
		updatePanel.add(parentChrom1);
		updatePanel.add(parentChromLabel2);
		updatePanel.add(parentChrom2);
		updatePanel.add(childChromLabel);
		updatePanel.add(childChrom);
		
		JPanel sidePanel=new JPanel(new BorderLayout());
		sidePanel.add(updatePanel,BorderLayout.CENTER);
		
		
		
		//put all the panel together
		add(sidePanel,BorderLayout.LINE_END);
		add(gp,BorderLayout.CENTER);
		JPanel controlPanel=new JPanel(new BorderLayout());
		controlPanel.add(cg,BorderLayout.CENTER);
		controlPanel.add(gc,BorderLayout.PAGE_END);
		add(controlPanel,BorderLayout.PAGE_END);
	}
	
	/**
	 * Gets the GeneticAlgorithm used in this panel.
	 * 
	 * @return The GeneticAlgorithm used in this panel.
	 */
	public GeneticAlgorithm getAlgorithm()
	{
		return alg;
	}
	/**
	 * Sets the GeneticAlgorithm used in this panel.
	 * 
	 * @param a The GeneticAlgorithm.
	 */
	public void setAlgorithm(GeneticAlgorithm a)
	{
		alg=a;
		graph=a.getGraph();
		placeComponents();
	}
	
	/**
	 * Sets up any initialisation of the current algorithm,
	 */
	public void initialise() throws IllegalArgumentException
	{
		// Only sizes above 200 are rejected here. A non-numeric entry makes the parse throw
		// NumberFormatException, which is itself an IllegalArgumentException, so it leaves through
		// the same throws clause.
		if(gc.getPopulationSize()>200)
		{
			throw new IllegalArgumentException("Population size must be in range [2,200].");
		}
		
		// The new size must reach the algorithm before the grid is built, because the grid creates
		// one panel per chromosome from this size.
		alg.setPopulationSize(gc.getPopulationSize());
		remove(gp);
		gp=new GeneticGraphDisplayPanel(alg.getPopulationSize());
		gp.setTSPInstance(graph);
		gp.setChromosomes(alg.getChromosomes());
		add(gp,BorderLayout.CENTER);
		
		alg.setMutationRate(gc.getMutationRate());
		alg.setGenerations(gc.getGenerations());
		
		// The inputs are locked once the values have been handed to the algorithm.
		gc.setEnabled(false);
	}
	
	/**
	 * Method for updating the given GeneticGraphPanel with the given Chromosome, using Colour
	 * c to highlight the paths border.
	 * 
	 * 
	 * @param g The GeneticGraphPanel to update.
	 * @param c The border colour to use.
	 * @param chrom The Chromosome to update with.
	 */
	public void updateChrom(GeneticGraphPanel g, Color c, Chromosome chrom)
	{
		// Chromosome is passed as the panel's path, so it is drawn like any other tour.
		g.setTSPInstance(graph);
		g.setPath(chrom);
		g.highlightBorder(true);
		g.setBorderColour(c);
	}
	
	//updates the animation panel
	public void updateView()
	{
		// The algorithm must report at least two parents and one child, or the get calls below
		// throw IndexOutOfBoundsException.
		bl.setCost(alg.getFittestChromosome().cost());
		gp.setChromosomes(alg.getChromosomes());
		//colour borders
		List<Chromosome> parents=alg.getParents();
		List<Chromosome> children=alg.getChildren();
		// Resetting to black first clears last generation's colours. Children are highlighted
		// after parents, so a chromosome in both lists ends up green.
		gp.colourAllBorders(Color.BLACK);
		gp.highlightBorders(parents,Color.RED);
		gp.highlightBorders(children,Color.GREEN);
		//highlight components
		genCountLabel.setText("Generation #: "+alg.getGeneration()+"/"+alg.getGenerations());
		updateChrom(bestChrom, Color.BLUE, alg.getFittestChromosome());
		bestChromLabel.setText("<html>Best Chromosome<br>Cost: "
							   +df.format(alg.getFittestChromosome().cost())+"</html>");
		updateChrom(parentChrom1, Color.RED,alg.getParents().get(0));
		parentChromLabel1.setText("<html>Parent Chromosome 1<br>Cost: "+df.format(parents.get(0).cost())+"</html>");
		updateChrom(parentChrom2, Color.RED, alg.getParents().get(1));
		parentChromLabel2.setText("<html>Parent Chromosome 2<br>Cost: "+df.format(parents.get(1).cost())+"</html>");
		updateChrom(childChrom, Color.GREEN, alg.getChildren().get(0));
		childChromLabel.setText("<html>Child Chromosome<br>Cost: "+df.format(children.get(0).cost())+"</html>");
		// One point is added to the cost history on every call.
		cg.addCost(alg.getFittestChromosome().cost());
		repaint();
	}
	
	/**
	 * Comparison tours are not drawn in this panel.
	 */
	public void setComparisonTour(Tour t)
	{
		//Do nothing.
	}
}
