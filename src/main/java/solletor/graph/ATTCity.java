/*
 * Builds cities whose distance is the ATT pseudo-Euclidean measure, where the coordinate distance
 * is scaled down by the square root of ten and then rounded up to a whole number.
 */
package solletor.graph;

public class ATTCity extends AbstractCity
{
    public ATTCity(double x, double y, int ind)
    {
	super(x,y,ind);
    }

    public ATTCity(double x, double y, int ind, double[] dist)
    {
	super(x,y,ind,dist);
    }

    /**
     * Calculate the ATT distance between this city and
     * the city c.
     */
    public double calculateDistance(AbstractCity c)
    {
	double xd = getX() - c.getX();
	double yd = getY() - c.getY();
	double rootDist = Math.sqrt((xd*xd+yd*yd)/10.0);
	double roundedDist = Math.round(rootDist);
	double dist = roundedDist;
	// Math.round can round down, so a rounded value below the root is bumped by one, giving the
	// ceiling; with xd=10, yd=0, the root is sqrt(10)≈3.162, round gives 3, and the result is 4.
	if (roundedDist<rootDist)
	    {
		dist = roundedDist+1;
	    }
	return dist;
    }
}
