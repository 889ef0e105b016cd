package solletor.graph;

import java.util.Iterator;

/**
 * A sequence of distinct cities from one TSPInstance. Positions run from 0 to size()-1.
 */
public interface Path extends Iterable<AbstractCity>
{
    /**
     * Gets the number of cities in the path
     */
    public int size();

    /**
     * Gets the total cost of the path
     */
    public double cost();

    /**
     * Get the city at a specified index in the path
     */
    public AbstractCity get(int index);

    /**
     * Get the city that occupies a specific node in the tour.
     */
    public AbstractCity getCity(int index);

    /**
     * Add city c to the end of the path
     */
    public void addToEnd(int c);

    /**
     * The instance whose cities and distance rows this path uses.
     */
    public TSPInstance getTSPInstance();

    /**
     * True once every city of the instance is on the path.
     */
    public boolean isComplete();

    /**
     * True if the cost includes the edge closing last back to first.
     */
    public boolean isTour();

    /**
     * Iterator over the cities in the path
     */
    public Iterator<AbstractCity> iterator();
}
