package solletor.algorithm;

import solletor.graph.AbstractCity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A List for storing recent moves in the tabu algorithm.
 * 
 */
public class TabuList {

    /**
     * The maximum size the list can be.
     */
    private int maxSize = 7;

    /**
     * The Tabu List.
     */
    private Queue<TabuEdge> tabuList;

    /**
     * Constructor for a TabuList.
     */
    public TabuList() {
        tabuList = new LinkedList<TabuEdge>();
    }

    /**
     * Constructor for a TabuList.
     * 
     * @param s
     *            the max size of the tabu list.
     */
    public TabuList(int s) {
        maxSize = s;
        tabuList = new LinkedList<TabuEdge>();
    }

    /**
     * Returns the maximum size of the list.
     * 
     * @return the size of the tabu list.
     */
    public int size() {
        // Returns the configured maximum, not the number of edges currently held.
        return maxSize;
    }

    /**
     * Adds a new TabuEdge to the list.
     * 
     * @param e
     *            the edge to add.
     */
    public void add(TabuEdge e) {
        // No size limit is enforced here; edges leave only through update.
        tabuList.add(e);
    }

    /**
     * Checks if two cities are marked tabu in this list.
     * 
     * @param c1
     *            city 1 of the edge to check.
     * @param c2
     *            city 2 of the edge to check.
     * @return true if the edge is tabu, false otherwise.
     */
    public boolean isTabu(AbstractCity c1, AbstractCity c2) {
        // Check if the edge is currently on the list.
        Iterator<TabuEdge> i = tabuList.iterator();

        while (i.hasNext()) {
            TabuEdge t = i.next();

            // Check if edge matches in either direction.
            if ((t.getCity1().getIndex() == c1.getIndex() && t.getCity2()
                .getIndex() == c2.getIndex())
                || (t.getCity1().getIndex() == c2.getIndex() && t.getCity2()
                    .getIndex() == c1.getIndex())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes any vertices that have run out of thier tabu tenure.
     * 
     * @param iter
     *            the current iteration.
     */
    public void update(int iter) {
        // Remove any edges that should leave Tabu List (iter == tenure)
        while (!tabuList.isEmpty() && tabuList.peek().getTenure() == iter) {
            // Only the head is examined, and only an exact tenure match removes it. This relies on
            // edges being added in nondecreasing tenure order and on update being called for every
            // iteration number.
            tabuList.poll();
        }
    }
}
