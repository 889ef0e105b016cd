package solletor.algorithm;

import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.util.ArrayList;

/**
 * Hill climbing with random first accept attempts to improve upon an existing
 * tour by carrying out 2-opt exchanges on the tour, randomly inspecting
 * neighbours until it finds a better one and moving to it, until it hits a
 * local minima and ceases execution.
 *
 */
public class HillClimbRandomFirstAccept extends AbstractAlgorithm
{
	// Best tour found so far
	private Tour bestTour = null;
	// Signifies if new improvements have been found on the graph
	private boolean improvement = false;
	
	/**
	 * Instantiates algorithm on a given tour.
	 * @param t Initial tour
	 */
	public HillClimbRandomFirstAccept(Tour t)
	{
		super(t.getTSPInstance());
		
		bestTour = t;
	}
	
	/**
	 * Executes a single step of the algorithm
	 */
	@Override
	public synchronized void step()
	{
		// The first step only initialises, so the search starts on the second step.
		if (!started)
		{
			initialise();
		}
		else if (!complete && improvement)
		{
			// Phase 1: Carry out iterations of algorithm
			iteration();
		}
		
	}
	
	/**
	 * Performs algorithm initialisation step
	 */
	private void initialise()
	{
		improvement = true;
		started = true;
	}
	
	/**
	 * Executes one iteration of the algorithm
	 */
	private void iteration()
	{
		boolean better = false;

		// Number of distinct position pairs, n(n-1)/2; 10 cities give 45.
		int nSize = (bestTour.size()*bestTour.size()-bestTour.size())/2;
		ArrayList<Integer> vert1Arr = new ArrayList<Integer>(nSize);
		ArrayList<Integer> vert2Arr = new ArrayList<Integer>(nSize);
		ArrayList<Double> vertCostArr = new ArrayList<Double>(nSize);

		// Find all neighbours, noting move cost
		for (int i = 0; i < bestTour.size()-1; i++)
		{
			for (int j = i+1; j < bestTour.size(); j++)
			{
				// All move costs are computed before any move, so they refer to the tour as it was
				// at the start of this iteration.
				double tempCost = bestTour.twoOptCost(bestTour.get(i), bestTour.get(j));
				vert1Arr.add(i);
				vert2Arr.add(j);
				vertCostArr.add(tempCost);
			}
		}

		// Randomly choose moves until first improvement
		while (!better && vertCostArr.size() > 0)
		{
			// Gives an index in [0, size-1], since Math.random() is always below 1.
			int choice = (int)(Math.random()*vertCostArr.size());

			double tempCost = vertCostArr.get(choice);

			if (tempCost < bestTour.cost())
			{
				bestTour.twoOpt(bestTour.get(vert1Arr.get(choice)), bestTour.get(vert2Arr.get(choice)));
				// Only one improving move is applied per iteration.
				better = true;
			}
			else
			{
				// choice is an int, so these are index removals that keep the three lists aligned.
				// Each move is tried at most once per iteration.
				vert1Arr.remove(choice);
				vert2Arr.remove(choice);
				vertCostArr.remove(choice);
			}
		}
		
		if (!better)
		{
			improvement = false;
			complete = true;
		}
	}

	@Override
	public Path getCurrentPath() {
		return new InverseArrayTour((InverseArrayTour) bestTour);
	}

	@Override
	public String getName() {
		return "Hill Climbing with Random First Accept";
	}
	
	@Override
	public String getDescription() {
		String s = "Hill climbing with random first accept attempts to improve upon\n" +
				   "an existing tour by carrying out 2-opt exchanges on the tour,\n" +
				   "randomly inspecting neighbours until it finds a better one and\n" +
				   "moving to it, until it hits a local minima and ceases execution.";
		return s;
	}
}
