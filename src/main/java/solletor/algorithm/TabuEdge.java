package solletor.algorithm;

import solletor.graph.AbstractCity;

/**
 * An edge in the tabu list.
 * 
 */
public class TabuEdge {

    /**
     * AbstractCity 1 of the edge.
     */
    private AbstractCity city1;

    /**
     * AbstractCity 2 of the edge.
     */
    private AbstractCity city2;

    /**
     * Number of moves that this edge should stay in the list for.
     */
    private int tenure;

    /**
     * Constructor for a TabuEdge.
     * 
     * @param c1
     *            city 1 of the edge.
     * @param c2
     *            city 2 of the edge.
     * @param t
     *            the tabu tenure of the edge.
     */
    public TabuEdge(AbstractCity c1, AbstractCity c2, int t) {
        city1 = c1;
        city2 = c2;
        // tenure is the iteration number at which TabuList.update removes the edge, not a count of
        // remaining moves.
        tenure = t;
    }

    /**
     * Returns city 1 of the tabu edge.
     * 
     * @return city 1.
     */
    public AbstractCity getCity1() {
        return city1;
    }

    /**
     * Returns city 2 of the tabu edge.
     * 
     * @return city 2.
     */
    public AbstractCity getCity2() {
        return city2;
    }

    /**
     * Returns the number of moves before this edge tenure runs out.
     * 
     * @return the tenure of the edge.
     */
    public int getTenure() {
        return tenure;
    }

    /**
     * Returns true if this objects cities are equal to a given one's.
     * 
     * @return true if equal, false otherwise.
     */
    public boolean equals(Object obj) {
        // Direction matters: (a, b) does not equal (b, a), unlike TabuList.isTabu, which matches
        // both orders. Tenure is ignored.
        TabuEdge other = (TabuEdge) obj;

        // Return true if the vertices are equal.
        if (other.city1.getIndex() == city1.getIndex()
            && other.city2.getIndex() == city2.getIndex()) {
            return true;
        }

        return false;
    }

}
