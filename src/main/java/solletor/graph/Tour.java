package solletor.graph;

/**
 * A generic interface for tours
 */
public interface Tour extends Path
{

    /**
     * Return the city before a in the tour
     */
    public AbstractCity getPrev(AbstractCity a);

    /**
     * Return the city after a in the tour
     */
    public AbstractCity getNext(AbstractCity a);
	
    /**
     * Perform a 2-opt operation on two cities in the tour.
     * The 2-opt operation reverses the tour between these two
     * cities.
     */
    public void twoOpt(AbstractCity a, AbstractCity b);
  

    /**
     * Calculate the cost of the tour were we to perform the specific
     * 2opt operation on cities a and b.
     */
    public double twoOptCost(AbstractCity a, AbstractCity b);
    
    /**
     * Calculate the change in tour cost when we perform the
     * specified 2opt operation.
     */
    public double twoOptDelta(AbstractCity a, AbstractCity b);
    
    /**
     * Place the newly added city in the position that gives
     * the cheapest route.
     */
    public void placeCheapest(AbstractCity c);
}
