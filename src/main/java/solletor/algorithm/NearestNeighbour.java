package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayPath;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.TSPInstance;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implementation of the nearest neighbour algorithm.
 * 
 */
public class NearestNeighbour extends AbstractAlgorithm {

    /**
     * Path that we are constructing.
     */
    private Path path = null;

    /**
     * Cities that have not been visited.
     */
    private ArrayList<AbstractCity> unvisited = null;

    /**
     * The last vertex visited by the algorithm.
     */
    private AbstractCity last = null;

    /**
     * The current step of the algorithm. Used to determine what method to
     * execute next.
     */
    private int step = 0;

    /**
     * Constructor for a NearestNeighbour object. Takes in a TSPInstance as
     * input and sets up the algorithm to start execution on the given TSP.
     * 
     * @param tsp
     *            the TSP to calculate a nearestneigbour path for.
     */
    public NearestNeighbour(final TSPInstance tsp) {
        super(tsp);
        unvisited = new ArrayList<AbstractCity>(tsp.size());
        for (int i = 0; i < tsp.size(); i++) {
            unvisited.add(tsp.get(i));
        }
        // Built as an open path; it only becomes a tour on the call after the last city is added.
        path = new InverseArrayPath(tsp);
    }

    /**
     * Method to visit the first randomly chosen city.
     */
    private void visitFirst() {
        // Visit first city.
        Random rand = new Random();
        // The start city is random, so two runs on the same instance can give different paths.
        // This needs at least one city, as nextInt(0) throws.
        int start = rand.nextInt(unvisited.size());

        path.addToEnd(unvisited.get(start).getIndex());
        last = unvisited.get(start);
        unvisited.remove(start);

        started = true;
        step = 1;
    }

    /**
     * Method to visit the nearest neighbour to the lst city we added to the
     * tour.
     */
    private void visitNearestNeighbour() {
        double minDist = Double.MAX_VALUE;
        int minNode = -1;

        // Strict < keeps the first of several equally near cities. This needs at least one
        // unvisited city, otherwise minNode stays -1.
        for (int i = 0; i < unvisited.size(); i++) {
            // Get distances to all unvisited cities.
            double dist = last.getDistance(unvisited.get(i).getIndex());

            if (dist < minDist) {
                minDist = dist;
                minNode = i;
            }            
        } 
        
        // Add nearest neighbour and advance last.
        path.addToEnd(unvisited.get(minNode).getIndex());
        last = unvisited.get(minNode);
        unvisited.remove(minNode);

        // Once every city is on the path, the next call closes it into a tour.
        if (path.size() == getGraph().size()) {
            step = Integer.MAX_VALUE;
        } else {
            step = 1;
        }
    }

    /**
     * Method to perform one step of the algorithm. This allows the algorithm to
     * be performed step-by-step instead of in one go.
     */
    public void step() {
        // For n cities, completion takes n + 1 calls: one start, n - 1 nearest-neighbour visits
        // and one conversion. For 5 cities that is 6 calls.
        if (step == 0) {
            visitFirst();
        } else if (step == 1) {
            visitNearestNeighbour();
        } else if (step == Integer.MAX_VALUE) {
            // Set complete to true.
            complete = true;

            // Turn path into a tour.
            InverseArrayTour t = new InverseArrayTour(path.getTSPInstance());

            // Cities are copied in path order, so the tour keeps the visiting order.
            for (AbstractCity c : path) {
                t.addToEnd(c.getIndex());
            }

            path = t;
            return;
        }
    }

    /**
     * Returns a copy of the current path the algorithm has calculated.
     * 
     * @return a copy of the current path.
     */
    public Path getCurrentPath() {
        // The cast must match the object held in path: an InverseArrayPath until the conversion
        // step, an InverseArrayTour after it.
        if (!path.isTour()) {
            return new InverseArrayPath((InverseArrayPath) path);
        } else {
            return new InverseArrayTour((InverseArrayTour) path);
        }
    }

    /**
     * Returns the name of the algorithm.
     * 
     * @return the algorithm name.
     */
    public String getName() {
        return "Nearest Neighbour";
    }

    /**
     * Returns a description of the algorithm's purpose.
     * 
     * @return a String description.
     */
    public String getDescription() {
        String s = "Nearest neighbour selects a random city and adds it to a tour.\n"
            + "It then iteratively adds to the tour the city closest to the\n"
            + "last city that was added, until no unvisited cities exist.";
        return s;
    }

}
