/*
 * Stores a partial or full ordering of an instance's cities in two arrays kept in step: one from
 * position to city and one from city index to position. This gives constant-time lookups in both
 * directions. Each append recomputes the open-path cost from the cities' precomputed distances,
 * and subclasses can override calculateCost to change what the cost counts.
 */
package solletor.graph;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class InverseArrayPath implements Path
{
    private TSPInstance graph;
    protected AbstractCity[] cities;
    /**
     * Holds -1 for a city that is not yet placed, and addToEnd relies on this to reject
     * duplicates.
     */
    protected int[] inverse;
    protected double cost;
    /**
     * Counts the occupied prefix of cities; positions at size and beyond are null.
     */
    protected int size;

    /**
     * Inner iterator class for the path
     */
    private class InverseArrayPathIterator implements Iterator<AbstractCity>
    {
	private int counter=0;
	
	public boolean hasNext()
	{
	    // Stops at the occupied count, so iteration never yields the null slots.
	    if (counter < size)
		{
		    return true;
		}
	    else
		{
		    return false;
		}
	}

	public AbstractCity next()
	{
	    if (hasNext())
		{
		    return cities[counter++];
		}
	    else
		throw new NoSuchElementException();
	}

	public void remove()
	{
	    throw new UnsupportedOperationException();
	}
    }

    public InverseArrayPath(TSPInstance tsp)
    {
	graph = tsp;
	cities = new AbstractCity[tsp.size()];
	inverse = new int[tsp.size()];
	//Initialise data structures
	for (int i=0;i<cities.length;i++)
	    {
		cities[i]=null;
		inverse[i]=-1;
	    }
	cost = 0;
	size = 0;
    }

    public InverseArrayPath(InverseArrayPath p)
    {
	// City objects are shared with the source path, not copied.
	this(p.getTSPInstance());
	size = p.size;
	cost = p.cost;
	for (int i=0;i<size;i++)
	    {
		cities[i]=p.cities[i];
	    }
	//inverse is indexed by city, so copy all of it
	for (int i=0;i<inverse.length;i++)
	    {
		inverse[i]=p.inverse[i];
	    }
    }
   
    public void addToEnd(int c)
    {
	//Remove this code to enable adding to tours
	//with already occupied nodes.
	if (inverse[c]!=-1)
	    {
		throw new DuplicateCityException(c);
	    }
	// Once the path is full an append is dropped, though the cost is still recalculated.
	if (size<cities.length)
	    {
		cities[size] = graph.get(c);
		inverse[c] = size;
		size++;
	    }
	// Recomputing every time makes each append linear in the path length.
	calculateCost();
    }

    public double cost()
    {
	return cost;
    }

    protected double calculateCost()
    {
	cost = 0;
	// Sums consecutive edges only, so a path of zero or one city costs 0.
	for (int i=0;i<size-1;i++)
	    {
		cost+=cities[i].getDistance(cities[i+1].getIndex());
	    }
	return cost;
    }

    public int size()
    {
	return size;
    }

    public TSPInstance getTSPInstance()
    {
	return graph;
    }

    public boolean isComplete()
    {
	if (size==cities.length)
	    {
		return true;
	    }
	else
	    {
		return false;
	    }
    }

    public boolean isTour()
    {
	return false;
    }

    public Iterator<AbstractCity> iterator()
    {
	return new InverseArrayPathIterator();
    }

    public String toString()
    {
	String s = "";
	for (AbstractCity c: this)
	    {
		s+= c.getIndex() + " ";
	    }
	s+="\n";
	s+="Cost: "+cost;
	return s;
    }

    public AbstractCity get(int i)
    {
	return cities[i];
    }

    public AbstractCity getCity(int i)
    {
	// Indexed by city, not by position; for a city not yet placed inverse holds -1, and the array
	// access then throws.
	int city = inverse[i];
	return cities[city];
    }

}
