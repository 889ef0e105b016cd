package solletor.algorithm;

import solletor.graph.Path;
import solletor.graph.TSPInstance;

/**
 * Implements basic behaviour of an algorithm in preparation for animating.
 * Holds information about whether the algorithm has begun or finished, as
 * well as the graph it is executing on.
 *
 */
public abstract class AbstractAlgorithm implements Algorithm
{
	// TSP we are applying algorithm to
	private TSPInstance tsp;
	// Algorithm has begun execution ?
	protected boolean started = false;
	// Algorithm has finished execution ?
	protected boolean complete = false;
	
	/**
	 * Instantiates algorithm and sets TSP instance reference
	 * @param t TSP instance to run algorithm on
	 */
	public AbstractAlgorithm(TSPInstance t)
	{
		// The instance is stored as given and shared with subclasses through getGraph, which size
		// their own structures from it.
		tsp = t;
	}
	
	/**
	 * Get a reference to the TSP instance 
	 * @return TSP instance 
	 */
	public TSPInstance getGraph()
	{
		return tsp;
	}
	
	/**
	 * Has the algorithm started execution ? 
	 * @return flag 
	 */
	public boolean started()
	{
		// Subclasses set this on their first real step, and their setters reject changes from then
		// on.
		return started;
	}
	
	/**
	 * Has the algorithm finished execution ?
	 * @return flag
	 */
	public boolean complete()
	{
		// Subclasses set this, sometimes one step after the last tour change, so callers should
		// keep stepping until it is true.
		return complete;
	}
	
	/**
	 * Executes one step of the algorithm
	 */
	public abstract void step();

	@Override
	public abstract String getName();
	
	@Override
	public abstract Path getCurrentPath();

	@Override
	public abstract String getDescription();
}
