/*
 * Turns a type name into a concrete city; "EUC_2D" and "ATT" are matched ignoring case, and any
 * other name raises the checked NoSuchCityTypeException. The cities it returns have no distance
 * array yet.
 */
package solletor.graph;

/**
 * City factory
 */
public class CityFactory
{
    private CityFactory()
    {
    }

    /**
     * Get a city
     */
    public static AbstractCity getCity(double x, double y, int ind, String c)
	throws NoSuchCityTypeException
    {
	if (c.equalsIgnoreCase("EUC_2D"))
	    {
		return new Euc2DCity(x,y,ind);
	    }
	else if (c.equalsIgnoreCase("ATT"))
	    {
		return new ATTCity(x,y,ind);
	    }
	else
	    throw new NoSuchCityTypeException("City of type "
					      + c
					      + " does not exist");
    }
}
