package solletor.ui;

import solletor.graph.Chromosome;
import solletor.graph.TSPInstance;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class GeneticGraphDisplayPanel extends JPanel
{
	private int popSize=54;//population size
	
	private TSPInstance graph=null;//graph for the panels
	private List<GeneticGraphPanel> gPanels=null;//list of the graph panels
	private List<Chromosome> chromes=null;//list of the chromosomes the panels are showing
	
	/**
	 * Builds the default 54 panels, which exactly fill the 6 by 9 grid.
	 */
	public GeneticGraphDisplayPanel()
	{
		super(new GridLayout(6,9));
		
		gPanels=new ArrayList<GeneticGraphPanel>(popSize);
		for(int i=0;i<popSize;i++)
		{
			GeneticGraphPanel ggp=new GeneticGraphPanel();
			gPanels.add(ggp);
			add(ggp);
		}
		
	}
	/**
	 * Creates a graph display panel with a population size of n
	 * 
	 * @param n The size of the population.
	 */
	public GeneticGraphDisplayPanel(int n)
	{
		// When GridLayout has a non-zero row count it ignores the column count and derives it from
		// the number of panels. For example, 30 panels give 10 rows of 3, and 200 give 10 rows of
		// 20.
		super(new GridLayout(10,10));
		
		//create a square grid layout that will contain graphs for each chromosome.
		popSize=n;
		gPanels=new ArrayList<GeneticGraphPanel>(popSize);
		for(int i=0;i<popSize;i++)
		{
			GeneticGraphPanel ggp=new GeneticGraphPanel();
			gPanels.add(ggp);
			add(ggp);
		}
	}
	/**
	 * Sets the TSP instance to display for each chromosome.
	 * 
	 * @param tsp The TSP instance to display.
	 */
	public void setTSPInstance(TSPInstance tsp)
	{
		graph=tsp;
		for(int i=0;i<gPanels.size();i++)
		{
			gPanels.get(i).setTSPInstance(graph);
		}
	}
	/**
	 * Sets the Chromosomes for the display panels to draw.
	 * 
	 * @param c List of chromosomes to display.
	 */
	public void setChromosomes(List<Chromosome> c)
	{
		chromes=c;
		
		Iterator<GeneticGraphPanel> ggpIt=gPanels.iterator();
		Iterator<Chromosome> chromIt=chromes.iterator();
		// Stops at the shorter list, so any extra panels keep whatever path they showed before.
		while(ggpIt.hasNext() && chromIt.hasNext())
		{
			ggpIt.next().setPath(chromIt.next());
		}
	}
	/**
	 * Sets the colour of the border of all display panels to the given colour.
	 * 
	 * @param c The colour to set all borders.
	 */
	public void colourAllBorders(Color c)
	{
		for(GeneticGraphPanel gpp:gPanels)
		{
			gpp.setBorderColour(c);
		}
	}
	
	/**
	 * Method for highlighting all the border of all the chromosomes currently
	 * being displayed that are contained within the given List.
	 * 
	 * @param l A List of chromosomes to highlight.
	 * @param c The colour to highlight with.
	 */
	public void highlightBorders(List<Chromosome> l, Color c)
	{
		//populate a map with the chromosomes that need to be highlighted
		Map<Chromosome,Boolean> map=new HashMap<Chromosome,Boolean>(l.size());
		
		// Lookup relies on Chromosome's equals and hashCode, so a panel matches a listed
		// chromosome that is equal to its own, not only the identical one.
		for(Chromosome chrom:l)
		{
			map.put(chrom,true);
		}
		
		//check which chromosome panels need to be updated...
		for(GeneticGraphPanel gpp:gPanels)
		{
			if(map.get(gpp.getPath())!=null && map.get(gpp.getPath()))//caution... test for both null-ness and the map result...
			{
				gpp.setBorderColour(c);
				// Highlighting is switched on for each match but never switched off here.
				gpp.highlightBorder(true);
			}
		}
	}
	
}
