package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.TSPInstance;

import java.util.ArrayList;

/**
 * Furthest insertion algorithm implementation constructs a tour by iteratively
 * selecting the city that has the maximal minimum distance from any city
 * currently on the tour, and inserts it in the position that causes a minimum
 * increase in tour length. 
 *
 */
public class FurthestInsertion extends AbstractAlgorithm
{
	// tour of cities
	private InverseArrayTour tour;
	// list of unvisited cities
	private ArrayList<AbstractCity> unvisited;
	// tracks step of execution
	//	0 : setup first two cities
	//	1 : place in tour
	//	MAX : complete
	private int step = 0;
	
	/**
	 * Instantiates furthest insertion algorithm on a TSP instance with an
	 * empty tour and all cities marked as unvisited.
	 * @param tsp TSP Instance to run algorithm on
	 */
	public FurthestInsertion(TSPInstance tsp)
	{
		super(tsp);
		tour = new InverseArrayTour(tsp);
		unvisited = new ArrayList<AbstractCity>(tsp.size());
		for(AbstractCity c : tsp)
			unvisited.add(c);
	}
	
	public Path getCurrentPath()
	{
		return new InverseArrayTour(tour);
	}

	/**
	 * Executes one step of the algorithm
	 */
	public void step()
	{
		// Step 0 runs once and step 1 repeats until the tour is full. Complete is only set on the
		// call after the last city is placed, so one extra step is needed.
		if (step == 0)
			setLargest();
		else if (step == 1)
			placeInTour();
		else if (step == Integer.MAX_VALUE)
			complete = true;
	}

	/**
	 * Finds the pair of cities with the largest distance between them then
	 * adds them to the tour to begin algorithm.
	 */
	private void setLargest()
	{
		// Largest distance
		// Largest distance city A
		// Largest distance city B
		double gDist = -1;
		// Starting below any distance lets a pair at distance 0 be chosen when all cities coincide.
		int furthestA = -1;
		int furthestB = -1;
		
		for (int i = 0; i < unvisited.size(); i++)
		{
			for (int j = i + 1; j < unvisited.size(); j++)
			{
				double dist = unvisited.get(i).getDistance(unvisited.get(j).getIndex());
				// Strict comparison keeps the first pair found on ties. A city is never paired with
				// itself.
				if (dist > gDist)
				{
					gDist = dist;
					furthestA = i;
					furthestB = j;
				}
			}
		}
		
		AbstractCity c1 = unvisited.get(furthestA);
		AbstractCity c2 = unvisited.get(furthestB);
		
		tour.addToEnd(c1.getIndex());
		tour.addToEnd(c2.getIndex());
		// These calls take the city object, not a position, so removing c1 first does not change
		// which element the second call removes.
		unvisited.remove(c1);
		unvisited.remove(c2);
		
		// set algorithm execution has started
		started = true;
		
		// set to place in tour next step, or to complete if these were the only cities
		if (tour.isComplete())
			step = Integer.MAX_VALUE;
		else
			step = 1;
	}
	
	/**
	 * Checks which city in the unvisited array has the largest minimum
	 * distance from any city currently on the tour.
	 * @return index of city with largest minimum distance to tour.
	 */
	private int inspectForFurthest()
	{
		// max distance to nearest node on tour
		// starts below any distance, so a city at distance 0 from the tour can still be chosen
		double maxDist = -1;
		// position of city with max minimum distance
		int bestPos = -1;
		
		// if only one city left to add to tour, return its position
		if(unvisited.size() == 1)
			return 0;
		
			for (int i = 0; i < unvisited.size(); i++)
			{
				// Starting at MAX_VALUE lets the first tour city always set the minimum. The tour
				// already holds at least two cities here.
				double minNodeDist = Double.MAX_VALUE;
				
				// find distance to closest node on tour
				for (AbstractCity c : tour)
				{
					double dist = unvisited.get(i).getDistance(c.getIndex());
						if (dist <= minNodeDist)
							minNodeDist = dist;
				}
				
				// compare min distance to tour for this city with previous max
				if (minNodeDist >= maxDist)
				{
					// Because the test is >=, ties go to the city later in the unvisited list.
					maxDist = minNodeDist;
					bestPos = i;
				}
			}
		
		// return index of city with max minimum distance to tour
		return bestPos;
	}
	
	/**
	 * Places the next city to be chosen into the best location on the tour.
	 */
	private void placeInTour()
	{
		// position of city with max minimum distance
		int newNode = inspectForFurthest();
		
		// take chosen city out of the unvisited list
		AbstractCity newCity = unvisited.remove(newNode);
		
		// The chosen city was removed from unvisited by index before insertion, so unvisited never
		// holds a city already on the tour.
		tour.placeCheapest(newCity);
		
		// mark algorithm as complete if there are no more cities to add
		if (tour.isComplete())
			step = Integer.MAX_VALUE;
		else
			step = 1;
	}

	/**
	 * Gets name of the algorithm
	 * @return name of algorithm
	 */
	@Override
	public String getName()
	{
		return "Furthest Insertion";
	}
	
	/**
	 * Gets algorithm descritpion
	 * @return description
	 */
	@Override
	public String getDescription()
	{
		String s = "Furthest insertion constructs a tour by iteratively selecting\n" +
				   "the city that has the maximal minimum distance from any city\n" +
				   "currently on the tour, and inserts it in the position that\n" + 
				   "causes a minimum increase in tour length.";
		return s;
	}
}
