package solletor.algorithm;

import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

/**
 * Hill climbing with random restarts attempts to improve upon an existing tour
 * by carrying out 2-opt exchanges on the tour until it hits a local minima,
 * then restarting execution from a random tour until it has exhausted its
 * retry limit. This implementation of the algorithm tracks the best tour 
 * found so far.
 *
 */
public class HillClimbRandomRestart extends AbstractAlgorithm
{
	// Current tour
	private Tour currentTour = null;
	// Best tour found so far
	private Tour bestTour = null;
	// Flag set when the algorithm is ready to restart on the next step
	private boolean restart;
	// Number of times the algorithm should restart
	private int restarts = 25;
	// Number of restarts the algorithm has executed so far
	private int restartCounter = 0;
	
	/**
	 * Instantiates algorithm on a given tour.
	 * @param t Initial tour
	 */
	public HillClimbRandomRestart(Tour t)
	{
		super(t.getTSPInstance());
		
		currentTour = t;
		bestTour = new InverseArrayTour((InverseArrayTour) t);
		// The first step therefore replaces t with a random tour. t only serves as the starting
		// best tour.
		restart = true;
	}
	
	/**
	 * Executes a single step of the algorithm
	 */
	@Override
	public synchronized void step()
	{
		// A restart takes a whole step on its own, and the climb starts on the next step.
		if (restart)
		{
			restart();
		}
		else if (!complete)
		{
			// Phase 1: Carry out iterations of algorithm
			iteration();
		}
		
	}
	
	/**
	 * Restart the algorithm on a new random tour
	 */
	private void restart()
	{
		currentTour = InverseArrayTour.randomTour(bestTour.getTSPInstance());
			
		// A random tour better than the best so far is kept before any climbing.
		if (bestTour.cost() > currentTour.cost())
		{
			bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
		}
		
		// The first random tour also counts, so a limit of 25 climbs 25 random tours in total.
		restartCounter++;
		
		restart = false;
		
		if (!started)
		{
			started = true;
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
		for (int i = 0; i < currentTour.size()-1; i++)
		{
			for (int j = i+1; j < currentTour.size(); j++)
			{
				double tempCost = currentTour.twoOptCost(currentTour.get(i), currentTour.get(j));
				if (tempCost <= bestCost)
				{
					// With <=, ties go to the last pair scanned.
					bestVert1 = i;
					bestVert2 = j;
					bestCost = tempCost;
				}
			}
		}

		// if found a better tour, apply 2-opt to include new cities
		if (bestCost < currentTour.cost())
		{
			currentTour.twoOpt(currentTour.get(bestVert1), currentTour.get(bestVert2));
			
			// if this is the best tour found so far, save it
			if (currentTour.cost() < bestTour.cost())
			{
				bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
			}
		}
		// if no improvement
		else
		{
			// The limit is checked only at a local minimum, so the last random tour is always
			// climbed fully.
			if (restartCounter >= restarts)
			{
				// currentTour is pointed at bestTour so the final path shown is the best tour
				// found.
				currentTour = bestTour;
				complete = true;
			}
			else
			{
				restart = true;
			}
		}
	}
	
	@Override
	public Path getCurrentPath() {
		return new InverseArrayTour((InverseArrayTour) currentTour);
	}
	
	/**
	 * Gets deep copy of the best tour found so far.
	 * @return Best tour
	 */
	public Tour getBestTour()
	{
		return new InverseArrayTour((InverseArrayTour) bestTour);
	}
	
	/**
	 * Sets number of restarts algorithm will carry out.
	 * @param r
	 */
	public void setNumberOfRestarts(int r)
	{
		if (started)
		{
			String e = "Cannot set lambda coefficient. GLS has " +
				   "started execution.";
			throw new AlgorithmStartedException(e);
		}
		
		if (r <= 0)
		{
			throw new IllegalArgumentException("Number of restarts must be > 0.");
		}
		
		restarts = r;
	}
	
	/**
	 * Gets number of times the algorithm will restart on a different random
	 * tour.
	 * @return number of restarts
	 */
	public int getNumberOfRestarts()
	{
		return restarts;
	}

	@Override
	public String getName() {
		return "Hill Climbing with Random Restarts";
	}
	
	@Override
	public String getDescription() {
		String s = "Hill climbing with random restarts attempts to improve upon an\n"  + 
				   "existing tour by carrying out 2-opt exchanges on the tour until\n" +
				   "it hits a local minima, then restarting execution from a random\n" +
				   "tour until it has exhausted its retry limit.\n" + 
				   "The input parameters are as follows:\n" +
				   "No. of restarts: number of times hill climbing should be restarted\n";
		return s;
	}
}
