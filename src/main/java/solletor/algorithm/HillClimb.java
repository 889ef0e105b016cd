package solletor.algorithm;

import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

/**
 * Hill climbing attempts to improve upon an existing tour by carrying out
 * 2-opt exchanges on the tour until it hits a local minima and ceases
 * execution.
 * 
 * In an iteration of the algorithm, every 2-opt exchange on the tour is
 * inspected and the one resulting in the cheapest tour is applied. Once no
 * exchange improves the tour, the algorithm halts.
 * 
 */

public class HillClimb extends AbstractAlgorithm
{
	private Tour bestTour = null;
	private boolean improvement = false;
	
	public HillClimb(Tour t)
	{
		super(t.getTSPInstance());
		
		// The caller's tour object is used directly, and 2-opt moves are applied to it.
		bestTour = t;
		
		// Phase 0: No initialisation needed
		improvement = true;
	}
	
	/**
	 * Executes a single step of the algorithm
	 */
	@Override
	public void step()
	{
		if (!complete && improvement)
		{
			// Phase 1: Carry out iterations of algorithm
			iteration();
		}
	}
	
	/**
	 * Executes one iteration of the algorithm
	 */
	private void iteration()
	{
		if (!started)
		{
			started = true;
		}
		
		double bestCost = Double.MAX_VALUE;
		int bestVert1 = -1;
		int bestVert2 = -1;

		// Choosing best improvement
		for (int i = 0; i < bestTour.size()-1; i++)
		{
			for (int j = i+1; j < bestTour.size(); j++)
			{
				double tempCost = bestTour.twoOptCost(bestTour.get(i), bestTour.get(j));
				// With <=, ties go to the last pair scanned. twoOptCost is compared against cost()
				// below, so both must be whole-tour totals.
				if (tempCost <= bestCost)
				{
					bestVert1 = i;
					bestVert2 = j;
					bestCost = tempCost;
				}
			}
		}

		// if found a better tour, apply 2-opt to include new cities
		if (bestCost < bestTour.cost())
		{
			// Only strictly cheaper moves are applied, so an equal-cost move ends the search
			// instead of cycling.
			bestTour.twoOpt(bestTour.get(bestVert1), bestTour.get(bestVert2));
		}
		// if no improvement, quit
		else
		{
			improvement = false;
			// Completion is set in the same step that finds no improving move.
			complete = true;
		}
	}

	@Override
	public Path getCurrentPath() {
		return new InverseArrayTour((InverseArrayTour) bestTour);
	}

	@Override
	public String getName() {
		return "Hill Climbing";
	}
	
	@Override
	public String getDescription() {
		String s = "Hill climbing attempts to improve upon an existing tour by\n" + 
				   "carrying out 2-opt exchanges on the tour until it hits a local\n" +
				   "minima and ceases execution.";
		return s;
	}
}
