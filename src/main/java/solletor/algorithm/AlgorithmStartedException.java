package solletor.algorithm;

/**
 * Is thrown when a property is set of an algorithm that has started execution
 *
 */
@SuppressWarnings("serial")
public class AlgorithmStartedException extends RuntimeException
{
	
	/**
	 * Instantiates the exception with error message.
	 * @param s error message
	 */
	public AlgorithmStartedException(String s)
	{
		// Unchecked, so setters can throw it without declaring it.
		super(s);
	}
}
