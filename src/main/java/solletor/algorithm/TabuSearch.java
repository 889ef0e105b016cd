package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of the Tabu serach algorithm.
 * 
 */
public class TabuSearch extends AbstractAlgorithm {

    /**
     * The tour we currently have.
     */
    private Tour currentTour = null;

    /**
     * The best tour found so far.
     */
    private Tour bestTour = null;

    /**
     * The tabu list.
     */
    private TabuList tabuList = null;

    /**
     * The maximum number of iterations we will do.
     */
    private int maxIterations = 10000;

    /**
     * The current number of iterations that has taken place.
     */
    private int iters = 0;

    /**
     * Constructor for a TabuSearch object.
     * 
     * @param t
     *            A tour to start execution from.
     */
    public TabuSearch(Tour t) {
        super(t.getTSPInstance());
        // t is kept, not copied, so every move changes the caller's tour. It must be an
        // InverseArrayTour or the casts throw ClassCastException.
        currentTour = t;
        bestTour = new InverseArrayTour((InverseArrayTour) currentTour);

        // Tabu size of a quarter of the tour, five iterations per city.
        tabuList = new TabuList(currentTour.size() / 4);
        // For 20 cities the tabu list size is 5 and the limit is 100 iterations. Tours of fewer
        // than four cities get a size of 0, so their edges are removed in the same iteration they
        // are added.
        maxIterations = currentTour.size() * 5;
        
    }

    /**
     * Method to perform one step of the algorithm. This allows the algorithm to
     * be performed step-by-step instead of in one go.
     */
    public synchronized void step() {
        // The first call also explores, so it counts as iteration 0. Completion needs iters to
        // equal maxIterations exactly, and then currentTour refers to the bestTour object itself.
        if (started == false) {
            initialise();
        } else if (iters == maxIterations) {
            currentTour = bestTour;
            complete = true;
        } else if (complete == false) {
            exploreNeighbourhood();
        }
    }

    /**
     * Initialises the algorithm to start execution.
     */
    private void initialise() {
        started = true;
        exploreNeighbourhood();
    }

    /**
     * Explores a neighbourhood of the current solution for a non-tabu best
     * possible modified tour.
     */
    private void exploreNeighbourhood() {
        double bestCost = Double.MAX_VALUE;
        int bestVert1 = -1;
        int bestVert2 = -1;

        // Check every pair of positions in the tour for a 2-opt move.
        for (int i = 0; i < currentTour.size() - 1; i++) {
            // Since j > i, each unordered pair of positions is tried once and never with itself.
            // That gives n(n-1)/2 moves, for example 190 for 20 cities.
            for (int j = i + 1; j < currentTour.size(); j++) {
                AbstractCity iCity = currentTour.get(i);
                AbstractCity jCity = currentTour.get(j);

                double tempCost = currentTour.twoOptCost(iCity, jCity);

                // Check for tabu and aspiration.
                AbstractCity iPrev = currentTour.getPrev(iCity);
                // A move is checked against the edge before iCity and the edge after jCity; either
                // one being tabu blocks it.
                AbstractCity jNext = currentTour.getNext(jCity);

                // If move is tabu and doesn't meet aspiration, don't allow it
                // for consideration.
                if ((tabuList.isTabu(iPrev, iCity) || tabuList.isTabu(jCity,
                    jNext))
                    && tempCost >= bestTour.cost()) {
                    // Aspiration: a tabu move is still allowed when its cost is strictly below
                    // that of the best tour found.
                    continue;
                }

                // Keep the cheapest allowed move.
                if (tempCost <= bestCost) {
                    // With <=, the last of several equally cheap moves wins. The move is taken
                    // even if it costs more than the current tour.
                    bestVert1 = i;
                    bestVert2 = j;
                    bestCost = tempCost;
                }
            }
        }

        // Now make the best swap -> don't need to check for improvement as
        // always moving to the best non-tabu neighbour.
        if (bestVert1 != -1 && bestVert2 != -1) {
            // If every move was blocked, the tour is left unchanged, but the iteration still
            // counts.
            AbstractCity bestCity1 = currentTour.get(bestVert1);
            AbstractCity bestCity2 = currentTour.get(bestVert2);

            currentTour.twoOpt(bestCity1, bestCity2);

            // The edge the move adds, from bestCity2 to its new predecessor, is made tabu, so
            // moves that would remove it again are blocked. Only this one edge is made tabu, with
            // tenure iters + list size. Added at iteration 3 with size 5, it has tenure 8 and
            // blocks moves in iterations 4 to 8.
            tabuList.add(new TabuEdge(currentTour.getPrev(bestCity2), bestCity2, iters + tabuList.size()));
        }

        // If improvement, save best tour so far.
        if (currentTour.cost() < bestTour.cost()) {
            bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
        }

        // Remove any edges that should leave Tabu List (iter == tenure)
        tabuList.update(iters);

        iters++;
    }

    /**
     * Returns a copy of the current tour the algorithm is modified.
     * 
     * @return a copy of the current tour.
     */
    public Path getCurrentPath() {
        return new InverseArrayTour((InverseArrayTour) currentTour);
    }

    /**
     * Returns a copy of the best tour the algorithm has found.
     * 
     * @return a copy of the best tour found.
     */
    public Tour getBestTour() {
        return new InverseArrayTour((InverseArrayTour) bestTour);
    }

    /**
     * Returns the current Tabu status of the algorithms tour edges.
     * 
     * @return A list containing whether edges are tabu.
     */
    public List<Boolean> getTabuEdges() {
        // For each edge, check if it's tabu.
        LinkedList<Boolean> l = new LinkedList<Boolean>();

        // No tabu flags are reported once the search is complete.
        if (complete == true) {
            return l;
        }

        // One flag per tour edge, in tour order. Entry k is the edge from position k to k + 1, and
        // the last entry is the closing edge back to position 0, giving size() entries.
        for (int i = 0; i < currentTour.size() - 1; i++) {
            AbstractCity curr = currentTour.get(i);
            AbstractCity next = currentTour.get(i + 1);
            boolean tabu = false;

            if (tabuList.isTabu(curr, next)) {
                tabu = true;
            }

            l.add(tabu);
        }

        AbstractCity curr = currentTour.get(currentTour.size() - 1);
        AbstractCity next = currentTour.get(0);
        boolean tabu = false;

        if (tabuList.isTabu(curr, next)) {
            tabu = true;
        }

        l.add(tabu);

        return l;
    }

    /**
     * Returns the current size of the tabu list.
     * 
     * @return the size/tenure of the Tabu List.
     */
    public int getTabuSize() {
        return tabuList.size();
    }

    /**
     * Sets the size for the tabu list. Can only be set if no iterations of the
     * algorithm have yet taken place.
     * 
     * @param i
     *            the size of tabu list the user wants.
     * @throws AlgorithmStartedException
     *             if the algorithm has started execution.
     * @throws IllegalArgumentException
     *             if the user tries to set a <=0 list size.
     */
    public void setTabuSize(int i) {
        if (started) {
            String e = "Cannot set tabu size. Tabu search has started"
                + " execution.";
            throw new AlgorithmStartedException(e);
        }

        if (i <= 0) {
            throw new IllegalArgumentException("Tabu tenure must be > 0.");
        }

        // Replacing the list discards any held edges, which is why this is refused after the
        // start.
        tabuList = new TabuList(i);
    }

    /**
     * Returns the iteration limit of this algorithm.
     * 
     * @return the number of iterations this algorithm will perform.
     */
    public int getIterationLimit() {
        return maxIterations;
    }

    /**
     * Sets the iteration limit for this algorithm. Can only be set if no
     * iterations of the algorithm have yet taken place.
     * 
     * @param i
     *            the number of iterations the user wants.
     * @throws AlgorithmStartedException
     *             if the algorithm has started execution.
     * @throws IllegalArgumentException
     *             if the user tries to set a <=0 iteration limit.
     */
    public void setIterationLimit(int i) {
        if (started) {
            String e = "Cannot set iteration limit. Tabu search has"
                + " started execution.";
            throw new AlgorithmStartedException(e);
        }

        if (i <= 0) {
            throw new IllegalArgumentException("Number of iterations must be"
                + " >0.");
        }

        maxIterations = i;
    }

    /**
     * Returns the name of the algorithm.
     * 
     * @return the algorithm name.
     */
    public String getName() {
        return "Tabu Search";
    }

    /**
     * Returns a description of what the algorithm does.
     * 
     * @return a String description.
     */
    public String getDescription() {
        String s = "Tabu search adds edges from moves that have just been made to a\n"
            + "tabu list, disallowing these moves from being made again until\n"
            + "they exit the tabu list. Aspiration criteria is used, allowing\n"
            + "moves with tabu edges to be made if they provide a better\n"
            + "overall solution.\n"
            + "The input parameters are as follows:\n"
            + "Tabu size: number of iterations that tabu edges stay in list\n"
            + "No. of iterations: how many iterations of the algorithm take place";
        return s;
    }

}
