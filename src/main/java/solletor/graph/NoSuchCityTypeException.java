package solletor.graph;

/**
 * Exception thrown if there is no such TSPInstance type
 */
public class NoSuchCityTypeException extends Exception
{
    /**
     * Checked, so callers of CityFactory and the TSPInstance constructor must handle it.
     */
    public NoSuchCityTypeException()
    {
    }

    public NoSuchCityTypeException(String s)
    {
	super(s);
    }
}
