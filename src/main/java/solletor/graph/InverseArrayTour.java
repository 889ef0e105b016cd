package solletor.graph;

import java.util.ArrayList;
import java.util.Random;

public class InverseArrayTour extends InverseArrayPath implements Tour
{
    //Constructor

    public InverseArrayTour(TSPInstance tsp)
    {
	super(tsp);
    }

    /**
     * Copies state directly rather than through addToEnd, so cost is not recomputed.
     */
    public InverseArrayTour(InverseArrayTour t)
    {
	super(t.getTSPInstance());
	size = t.size;
	cost = t.cost;
	for (int i=0;i<size;i++)
	    {
		cities[i]=t.cities[i];
	    }
	//inverse is indexed by city, so copy all of it
	for (int i=0;i<inverse.length;i++)
	    {
		inverse[i]=t.inverse[i];
	    }
    }

    /**
     * Return a random tour on the graph
     */
    public static Tour randomTour(TSPInstance tsp)
    {
	Tour t = new InverseArrayTour(tsp);
	ArrayList<AbstractCity> cities = new ArrayList<AbstractCity> (tsp.size());
	Random rand = new Random();
	for (AbstractCity c: tsp)
	    {
		cities.add(c);
	    }
	while (cities.size()>0)
	    {
		int next = rand.nextInt(cities.size());
		t.addToEnd(cities.remove(next).getIndex());
	    }
	return t;
    }

    protected double calculateCost()
    {
	cost = super.calculateCost();
	//Close the tour back to the first city
	cost+=cities[size()-1].getDistance(cities[0].getIndex());
	return cost;
    }

    public boolean isTour()
    {
	return true;
    }

    /**
     * Return the city before a in the tour
     */
    public AbstractCity getPrev(AbstractCity a)
    {
	// Java's % keeps the sign, so position 0 gives -1 and is wrapped to the last position.
	int ind = (inverse[a.getIndex()]-1) % size();
	if (ind==-1)
	    ind = size()-1;
	return cities[ind];
    }

    /**
     * Return the city after a in the tour
     */
    public AbstractCity getNext(AbstractCity a)
    {
	// The last position wraps to 0.
	int ind = (inverse[a.getIndex()]+1) % size();
	return cities[ind];
    }

    /**
     * Perform a 2-opt operation on two cities in the tour.
     * The 2-opt operation reverses the tour between these two
     * cities.
     */
    public void twoOpt(AbstractCity a, AbstractCity b)
    {
	// The new cost must be computed before reversing, because twoOptDelta reads the current
	// positions.
	cost = twoOptCost(a,b);
	int i = inverse[a.getIndex()];
	int j = inverse[b.getIndex()];
	//Enforce order
	if (i>j)
	    {
		AbstractCity temp = a;
		a = b;
		b = temp;
		i = inverse[a.getIndex()];
		j = inverse[b.getIndex()];
	    }

	// Swap the two ends and move inward. Positions 2..5 swap (2,5), then (3,4). The neighbours are
	// read before each swap because swapping moves a and b.
	for (;i<=j;i++,j--)
	    {
		AbstractCity aNext = getNext(a);
		AbstractCity bPrev = getPrev(b);
		swap(a,b);
		a = aNext;
		b = bPrev;
	    }
    }

    /**
     * Swap the positions of cities a and b.
     * The operation of the inverse array is a bit confused with
     * swapping using i and j!
     */
    private void swap(AbstractCity a, AbstractCity b)
    {
	// Exchanges both the position slots and the inverse entries, keeping the two arrays inverse to
	// each other.
	int i = inverse[a.getIndex()];
	int j = inverse[b.getIndex()];
	inverse[a.getIndex()]=j;
	inverse[b.getIndex()]=i;
	cities[i]=b;
	cities[j]=a;
    }

    /**
     * Calculate the cost of the tour were we to perform the specific
     * 2opt operation on cities a and b.
     */
    public double twoOptCost(AbstractCity a, AbstractCity b)
    {
	return cost() + twoOptDelta(a,b);
    }

    /**
     * Calculate the change in tour cost when we perform the
     * specified 2opt operation.
     */
    public double twoOptDelta(AbstractCity a, AbstractCity b)
    {
	int i = inverse[a.getIndex()];
	int j = inverse[b.getIndex()];
	//Enforce order
	if (i>j)
	    {
		AbstractCity temp = a;
		a = b;
		b = temp;
		i = inverse[a.getIndex()];
		j = inverse[b.getIndex()];
	    }
	
	//test for no change: the first and last occupied positions
	if ((i==0 && j==size()-1))
	    {
		return 0;
	    }
	int iPrev = inverse[getPrev(a).getIndex()];
	int jNext = inverse[getNext(b).getIndex()];
	
	//calculate delta
	double breakCost = cities[i].getDistance(cities[iPrev].getIndex())
	    + cities[j].getDistance(cities[jNext].getIndex());
	double joinCost = cities[iPrev].getDistance(cities[j].getIndex())
	    + cities[i].getDistance(cities[jNext].getIndex());
	return (joinCost-breakCost);
    }

    /**
     * Place the newly added city in the position that gives
     * the cheapest route.
     */
    public void placeCheapest(AbstractCity newCity)
    {
	// Appends the new city, then tries every position by walking it backwards one slot at a time.
	addToEnd(newCity.getIndex());
	AbstractCity prev = getPrev(newCity);
	AbstractCity bestPrev = prev;
	AbstractCity currPrev = prev;
	// With two or fewer cities every position costs the same, so the city stays at the end.
	if (size()>2)
	    {
		double minCost = Double.MAX_VALUE;
		//Find the cheapest position in the tour
		do
		    {
			// Using <= lets later positions win ties.
			if (cost()<=minCost)
			    {
				minCost = cost();
				bestPrev = prev;
			    }
			swap(prev,newCity);
			calculateCost();
			// Stops once the city has passed every position and its predecessor is back to the
			// starting one.
			prev = getPrev(newCity);
		    } while (!prev.equals(currPrev));
		//Put the city in the best tour position
		AbstractCity next = getNext(newCity);
		// Walks the city forward until it follows the best predecessor found.
		while(!getPrev(newCity).equals(bestPrev))
		    {
			swap(newCity,next);
			calculateCost();
			next = getNext(newCity);
		    }
	    }
    }

}
