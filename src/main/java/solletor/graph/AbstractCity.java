/*
 * Holds a city's coordinates, its position index in the instance, and an optional row of
 * precomputed distances to every other city. Subclasses supply the distance formula through
 * calculateDistance, which the instance uses to fill the row later read by getDistance.
 */
package solletor.graph;

public abstract class AbstractCity
{
    private double x, y;
    private int index;
    /**
     * Indexed by the other city's index; stays null when the three-argument constructor is used
     * until setDistanceArray is called, and getDistance fails until then.
     */
    private double[] distArray;

    public AbstractCity(double x, double y, int ind)
    {
	this.x = x;
	this.y = y;
	index = ind;
    }

    public AbstractCity(double x, double y, int ind, double[] d)
    {
	this(x,y,ind);
	// Copies the caller's array so that later changes to it do not alter this city's distances.
	distArray = new double[d.length];
	for (int i=0;i<d.length;i++)
	    {
		distArray[i] = d[i];
	    }
    }
    public double getX()
    {
	return x;
    }

    public double getY()
    {
	return y;
    }

    public int getIndex()
    {
	return index;
    }

    public double getDistance(int i)
    {
	return distArray[i];
    }

    /**
     * Returns a copy, so callers cannot change the stored distances through the result.
     */
    public double[] getDistanceArray()
    {
	double[] dist = new double[distArray.length];
	for (int i=0;i<distArray.length;i++)
	    {
		dist[i] = distArray[i];
	    }
	return dist;
    }

    public void setDistanceArray(double[] dist)
    {
	distArray = new double[dist.length];
	for (int i=0;i<dist.length;i++)
	    {
		distArray[i] = dist[i];
	    }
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
	AbstractCity c = (AbstractCity) obj;
	if (x!=c.x)
	    {
		return false;
	    }
	if (y!=c.y)
	    {
		return false;
	    }
	if (index!=c.index)
	    {
		return false;
	    }
	// Two cities without distance arrays are equal here, but one with and one without are not.
	if (distArray==null || c.distArray==null)
	    {
		return distArray==c.distArray;
	    }
	if (distArray.length != c.distArray.length)
	    {
		return false;
	    }
	double[] dist = c.distArray;
	for (int i=0;i<distArray.length;i++)
	    {
		if (distArray[i]!=dist[i])
		    {
			return false;
		    }
	    }
	return true;
    }

    public String toString()
    {
	String s = "";
	s+=index + " " + x + " " + y;
	return s;
    }
    public abstract double calculateDistance(AbstractCity c);

}
