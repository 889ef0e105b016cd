package solletor.graph;

/**
 * Represent an X,Y city
 * distance is the EUC2D norm
 */
public class Euc2DCity extends AbstractCity
{
    public Euc2DCity(double x, double y, int ind)
    {
	super(x,y,ind);
    }

    public Euc2DCity(double x, double y, int ind, double[] dist)
    {
	super(x,y,ind,dist);
    }
    
    /**
     * Calculate the EUC 2D distance between this city and
     * the city c.
     */
    public double calculateDistance(AbstractCity c)
    {
	double xd = getX() - c.getX();
	double yd = getY() - c.getY();
	double dist = Math.sqrt(xd*xd+yd*yd);
	return dist;
    }
}
