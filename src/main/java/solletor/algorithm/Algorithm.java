package solletor.algorithm;

import solletor.graph.Path;
import solletor.graph.TSPInstance;

/**
 * A given algorithm that can be executed on a graph
 *
 */
public interface Algorithm {
	
	/**
	 * Has execution of the algorithm started ?
	 * @return boolean
	 */
	public boolean started();
	
	/**
	 * Has exection of the algorithm finished ?
	 * @return boolean
	 */
	public boolean complete();
	
	/**
	 * Apply one step of the algorithm
	 */
	public void step();
	
	/**
	 * Gets the TSP instance that the algorithm is executing on
	 * @return TSP instance
	 */
	public TSPInstance getGraph();
	
	/**
	 * Gets the current path the algorithm is constructing
	 * @return Path likely to change each iteration
	 */
	public Path getCurrentPath();
	
	/**
	 * Gets the name of the algorithm
	 * @return algorithm name
	 */
	public String getName();
	
	/**
	 * Gets the description of the algorithm
	 * @return algorithm description
	 */
	public String getDescription();
}
