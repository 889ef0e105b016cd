/*
 * Represents a problem instance: it builds one city per input point through CityFactory, records
 * the bounding box, and precomputes a full distance matrix. Each row is stored in the matching
 * city. Paths and tours later read distances only through those rows, so the matrix must exist
 * before any cost is computed. Iteration yields the cities in index order, and the random paths
 * and chromosomes rely on this order.
 */
package solletor.graph;

import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Random;

public class TSPInstance implements Iterable<AbstractCity>
{

    /**
     * Bounds for the coordinates produced by generateInstance.
     */
    public final static double X_UPPER = 1000.0;
    public final static double Y_UPPER = 1000.0;
    private AbstractCity[] cities;
    private double maxX;
    private double minX;
    private double maxY;
    private double minY;
    /**
     * The city type name passed to the constructor; equals compares it.
     */
    private String type;
    
    /**
     * Inner iterator class for the Graph
     */
    private class GraphIterator implements Iterator<AbstractCity>
    {
	private int counter=0;
	
	public boolean hasNext()
	{
	    // Walks the whole array, since an instance is always fully populated.
	    if (counter < cities.length)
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

    /**
     * Constructor for building the TSPInstance from an array
     * of points.
     * @param points An array of cartesian positions
     * @param s The type of cities to be built
     * @exception NoSuchCityTypeException if the given type
     * is unknown
     */
    public TSPInstance(Point2D.Double[] points, String s)
	throws NoSuchCityTypeException
    {
	cities = new AbstractCity[points.length];
	// The sentinels start the min/max scan; with no points they stay as they are.
	maxX = -Double.MAX_VALUE;
	minX = Double.MAX_VALUE;
	maxY = -Double.MAX_VALUE;
	minY = Double.MAX_VALUE;
	for (int i=0;i<points.length;i++)
	    {
		double x = points[i].getX();
		double y = points[i].getY();
		// The point's array position becomes the city index that paths and distance rows use.
		AbstractCity c = CityFactory.getCity(x,y,i,s);
		cities[i]=c;
		updateLimits(x,y);
	    }
	//Init dist arrays
	for (int i=0;i<cities.length;i++)
	    {
		double[] distArray = new double[cities.length];
		for (int j=0;j<cities.length;j++)
		    {
			distArray[j]=cities[i].calculateDistance(cities[j]);
		    }
		// setDistanceArray copies the row, so a fresh array per city is needed only for clarity.
		cities[i].setDistanceArray(distArray);
	    }
	type = s;
    }

    /* visual */

    public double getMaxX()
    {
	return maxX;
    }

    public double getMinX()
    {
	return minX;
    }

    public double getMaxY()
    {
	return maxY;
    }

    public double getMinY()
    {
	return minY;
    }

    private void updateXLimits(double x)
    {
	if (x>maxX)
	    maxX = x;
	if (x<minX)
	    minX = x;
    }
    
    private void updateYLimits(double y)
    {
	if (y>maxY)
	    maxY = y;
	if (y<minY)
	    minY = y;
    }

    private void updateLimits(double x, double y)
    {
	updateXLimits(x);
	updateYLimits(y);
    }

    public AbstractCity get(int i)
    {
	return cities[i];
    }

    public boolean equals(Object obj)
    {
	if (obj == null)
	    {
		return false;
	    }
	if (getClass()!=obj.getClass())
	    {
		return false;
	    }

	TSPInstance tsp = (TSPInstance) obj;

	if (cities.length!=tsp.cities.length)
	    {
		return false;
	    }

	// Cities are compared in order, so the same points given in another order make unequal
	// instances.
	for (int i=0;i<cities.length;i++)
	    {
		if (!cities[i].equals(tsp.cities[i]))
		    {
			return false;
		    }
	    }

	if (maxX!=tsp.maxX)
	    {
		return false;
	    }
	
	if (minX!=tsp.minX)
	    {
		return false;
	    }
	
	if (maxY!=tsp.maxY)
	    {
		return false;
	    }
	
	if (minY!=tsp.minY)
	    {
		return false;
	    }
	
	if (!type.equals(tsp.type))
	    {
		return false;
	    }

	return true;
    }

    /**
     * Get the number of cities in the TSPInstance.
     */
    public int size()
    {
	return cities.length;
    }

    public String toString()
    {
	String s = "";
	for (AbstractCity c: cities)
	    {
		s+=c+"\n";
	    }
	return s;
    }

    public Iterator<AbstractCity> iterator()
    {
	return new GraphIterator();
    }

    public String getType()
    {
	return type;
    }
    
    /**
     * Generate a random graph of n cities
     */
    public static TSPInstance generateInstance(int n)
    {
	TSPInstance tsp = null;
	//Random cities
	Point2D.Double[] points = new Point2D.Double[n];
	Random rand = new Random();
	for (int i=0;i<points.length;i++)
	    {
		// Coordinates are uniform in [0, X_UPPER) and [0, Y_UPPER).
		double x = rand.nextDouble()*X_UPPER;
		double y = rand.nextDouble()*Y_UPPER;
		points[i] = new Point2D.Double(x,y);
	    }

	// EUC_2D is a type CityFactory accepts, so the catch is not reached and the returned instance
	// is not null.
	try
	    {
		tsp = new TSPInstance(points,"EUC_2D");
	    }
	catch (NoSuchCityTypeException e)
	    {
	    }
	return tsp;
    }

}
