/*
 * Treats a full tour as a genetic-algorithm individual: a random permutation starts it, a 2-opt
 * reversal mutates it, and a crossover combines two parents into a new child. Each child is built
 * through addToEnd with city indices, so it must hold each city exactly once or addToEnd throws
 * DuplicateCityException. Both crossovers pick the parent that donates the kept block at random,
 * so the argument order does not fix which parent dominates.
 */
package solletor.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Chromosome extends InverseArrayTour
{
    public Chromosome(TSPInstance tsp)
    {
	super(tsp);
    }

    public static Chromosome randomChromosome(TSPInstance t)
    {
	Chromosome chrom = new Chromosome(t);
	ArrayList<AbstractCity> cities = new ArrayList<AbstractCity> (t.size());
	Random rand = new Random();
	for (AbstractCity c: t)
	    {
		cities.add(c);
	    }
	// Draws without replacement, so each city index is appended once and the result is a uniform
	// random permutation.
	while (cities.size()>0)
	    {
		int next = rand.nextInt(cities.size());
		chrom.addToEnd(cities.remove(next).getIndex());
	    }
	return chrom;
    }

    public void mutate()
    {
	Random rand = new Random();
	// The two positions may coincide, and twoOpt reverses the stretch between them.
	int loci1 = rand.nextInt(size());
	int loci2 = rand.nextInt(size());
	AbstractCity city1 = get(loci1);
	AbstractCity city2 = get(loci2);
	twoOpt(city1,city2);
    }

    public static Chromosome crossover(Chromosome c1, Chromosome c2, String s)
    {
	Chromosome c = null;
	// "OPC" is matched ignoring case but "PMX" only exactly; any other name returns null.
	if (s.equalsIgnoreCase("OPC"))
	    {
		c = onePointCrossover(c1,c2);
	    }
	else if (s.equals("PMX"))
	    {
		c = partiallyMappedCrossover(c1,c2);
	    }
	return c;
    }

    //Partially mapped crossover
    private static Chromosome partiallyMappedCrossover(Chromosome c1,
						       Chromosome c2)
    {
	Random rand = new Random();
	//Get random cut positions
	int cut1 = rand.nextInt(c1.size());
	int cut2 = rand.nextInt(c1.size());
	// Needs at least two cities, because cut2 must differ from cut1 before the loop can finish.
	while (cut1==cut2)
	    {
		cut2 = rand.nextInt(c1.size());
	    }
	if (cut1>cut2)
	    {
		int temp = cut1;
		cut1=cut2;
		cut2=temp;
	    }

	//Choose which parent's subtour to keep
	Chromosome subTourParent = null, fillingParent = null;
	int chosenParent = rand.nextInt(2);
	if (chosenParent==0)
	    {
		subTourParent = c1;
		fillingParent = c2;
	    }
	else
	    {
		subTourParent = c2;
		fillingParent = c1;
	    }
	//Build a hashmap to map cities into new parent
	Map<AbstractCity, AbstractCity> map = new HashMap<AbstractCity, AbstractCity> (cut2-cut1+1);
	for (int i=cut1;i<=cut2;i++)
	    {
		// Maps each segment city of the kept parent to the city at the same position in the other
		// parent.
		map.put(subTourParent.get(i),fillingParent.get(i));
	    }

	//Build the child
	Chromosome newChrom = new Chromosome(c1.getTSPInstance());
	for (int i=0;i<c1.size();i++)
	    {
		//Cities from between points
		if (i>=cut1 && i<=cut2)
		    {
			newChrom.addToEnd(subTourParent.get(i).getIndex());
		    }
		//Remaining cities
		else
		    {
			AbstractCity val = fillingParent.get(i);
			AbstractCity mapping = map.get(val);
			// A filling city that is not a key cannot already be in the kept segment, so it is
			// copied unchanged.
			if (mapping==null)
			    {
				newChrom.addToEnd(val.getIndex());
			    }
			else
			    {
				// Follows the mapping chain until it reaches a city outside the segment; with
				// segment [3,5] over [5,7], the pairs are 3→5 and 5→7, so a filling city 3 becomes
				// 7.
				if (map.get(mapping)!=null)
				    {
					mapping = map.get(mapping);
					while (map.get(mapping)!=null)
					    {
						mapping = map.get(mapping);
					    }
					newChrom.addToEnd(mapping.getIndex());
				    }
				else
				    {
					newChrom.addToEnd(mapping.getIndex());
				    }
			    }
		    }
	    }
	return newChrom;

    }

    //One point cross over
    private static Chromosome onePointCrossover(Chromosome c1, Chromosome c2)
    {
	Random rand = new Random();
	//Select random crossover point
	int cut1 = rand.nextInt(c1.size());

	//Choose which parent's subtour to keep
	Chromosome subTourParent = null, fillingParent = null;
	int chosenParent = rand.nextInt(2);
	if (chosenParent==0)
	    {
		subTourParent = c1;
		fillingParent = c2;
	    }
	else
	    {
		subTourParent = c2;
		fillingParent = c1;
	    }


	//Build a hashmap to map cities into new parent
	Map<Integer, Integer> map = new HashMap<Integer, Integer> (cut1+1);
	for (int i=0;i<=cut1;i++)
	    {
		map.put(subTourParent.get(i).getIndex(),
			subTourParent.get(i).getIndex());
	    }

	//Build the child
	Chromosome newChrom = new Chromosome(c1.getTSPInstance());
	for (int i=0;i<=cut1;i++)
	    {
		newChrom.addToEnd(subTourParent.get(i).getIndex());
	    }
	// Appends the remaining cities in the filling parent's order; for kept [2,0,1,3], filling
	// [3,1,2,0] and cut1=1, the child is [2,0,3,1].
	for (int i=0;i<fillingParent.size();i++)
	    {
		if (map.get(fillingParent.get(i).getIndex())==null)
		    {
			newChrom.addToEnd(fillingParent.get(i).getIndex());
		    }
	    }

	return newChrom;

    }



}
