package solletor.graph;

/**
 * Exception thrown if an operation attempts to
 * add a city at an already occupied position in
 * a graph
 */
public class DuplicateCityException extends RuntimeException
{
    int city;

    /**
     * Constructor
     */
    public DuplicateCityException(int c)
    {
	super("Duplicate city: "+c);
	// Keeps the offending city index for callers.
	city = c;
    }

    /**
     * Constructor
     */
    public DuplicateCityException(int c, String s)
    {
	super(s);
	city = c;
    }
    
    /**
     * Return the duplicate city
     */
    public int getCity()
    {
	return city;
    }
}
