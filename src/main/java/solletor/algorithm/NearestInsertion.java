package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.TSPInstance;

import java.util.ArrayList;

/**
 * The nearest insertion algorithm implementation.
 * 
 */
public class NearestInsertion extends AbstractAlgorithm {
    /**
     * The current tour we are constructing.
     */
    private InverseArrayTour tour = null;

    /**
     * Cities that have not been visited.
     */
    private ArrayList<AbstractCity> unvisited = null;

    /**
     * The current step of the algorithm. Used to determine what method to
     * execute next.
     */
    private int step = 0;

    /**
     * Constructor for a NearestInsertion class. Takes in a TSPInstance as input
     * and initialises the unvisited city list with the given cities.
     * 
     * @param tsp
     *            the TSPInstance to calculate a path on.
     */
    public NearestInsertion(final TSPInstance tsp) {
        // Every city starts unvisited, and each one is removed as it enters the tour, so unvisited
        // shrinks by one for every city added.
        super(tsp);
        tour = new InverseArrayTour(tsp);
        unvisited = new ArrayList<AbstractCity>(tsp.size());

        for (AbstractCity c : tsp) {
            unvisited.add(c);
        }
    }

    /**
     * Returns the current tour produced by the algorithm.
     * 
     * @return A new tour based on the current solution.
     */
    public Path getCurrentPath() {
        return new InverseArrayTour(tour);
    }

    /**
     * Method to perform one step of the algorithm. This allows the algorithm to
     * be performed step-by-step instead of in one go.
     */
    public void step() {
        // Step 0 seeds the tour with the closest pair. Step 1 repeats once per remaining city.
        // Integer.MAX_VALUE marks a full tour, and the call after that only sets complete. For 10
        // cities this is 1 + 8 + 1 = 10 calls.
        if (step == 0) {
            setMinimum();
        } else if (step == 1) {
            placeInTour();
        } else if (step == Integer.MAX_VALUE) {
            complete = true;
        }
    }

    /**
     * Method to find the minimum distance between two cities and add these to
     * the tout.
     */
    private void setMinimum() {
        // Find two nodes with minimum distance between them.
        // Take each node and place in tour.

        // Search for min distance here.
        double gDist = Double.MAX_VALUE;
        int nearestA = -1;
        int nearestB = -1;

        // Both orders of each pair are compared, and with <= the last pair scanned at the minimum
        // distance wins a tie. With fewer than two unvisited cities no pair is found and both
        // indices stay -1.
        for (int i = 0; i < unvisited.size(); i++) {
            for (int j = 0; j < unvisited.size(); j++) {
                if (i != j) {
                    double dist = unvisited.get(i).getDistance(
                        unvisited.get(j).getIndex());

                    if (dist <= gDist) {
                        gDist = dist;
                        nearestA = i;
                        nearestB = j;
                    }
                }
            }
        }

        // Add cities to tour and remove from unvisited list.
        AbstractCity c1 = unvisited.get(nearestA);
        AbstractCity c2 = unvisited.get(nearestB);

        tour.addToEnd(c1.getIndex());
        tour.addToEnd(c2.getIndex());

        // Removal is by object rather than by index, so taking out c1 first does not shift the
        // position that nearestB refers to.
        unvisited.remove(c1);
        unvisited.remove(c2);

        started = true;
        step = 1;
    }

    /**
     * Find the smallest distance from a node in the current tour that is also
     * unvisited.
     * 
     * @return the index of the smallest unvisisted city.
     */
    private int inspectForSmallest() {
        double minDist = Double.MAX_VALUE;
        int bestPos = -1;

        // Search for the smallest distance here.
        for (int i = 0; i < unvisited.size(); i++) {
            // For each city that's unvisited, check its distance to all
            // nodes in the current tour.
            double minNodeDist = Double.MAX_VALUE;

            // Finds the distance from unvisited city i to the nearest city already on the tour.
            for (AbstractCity c : tour) {
                double dist = unvisited.get(i).getDistance(c.getIndex());

                if (dist <= minNodeDist) {
                    minNodeDist = dist;
                }
            }

            // Check if this is an improvement and save.
            if (minNodeDist <= minDist) {
                minDist = minNodeDist;
                bestPos = i;
            }
        }

        return bestPos;
    }

    /**
     * Place the smallest unvisited city into the tour.
     */
    private void placeInTour() {
        // Grow the circuit to the min node.
        int newNode = inspectForSmallest();

        // The city leaves unvisited before placeCheapest chooses its position. Completion is
        // judged by the tour, not by unvisited.
        AbstractCity newCity = unvisited.remove(newNode);
        tour.placeCheapest(newCity);

        if (tour.isComplete()) {
            step = Integer.MAX_VALUE;
        } else {
            step = 1;
        }
    }

    /**
     * Returns the name of the algorithm.
     * 
     * @return the algorithm name.
     */
    public String getName() {
        return "Nearest Insertion";
    }

    /**
     * Returns a description of the algorithm's purpose.
     * 
     * @return a String description.
     */
    public String getDescription() {
        String s = "Nearest insertion constructs a tour by iteratively\n"
            + "selecting the city that has the minimum distance from any\n"
            + "city currently on the tour, and inserts it in the position\n"
            + "that causes a minimum increase in tour length.";

        return s;
    }
}
