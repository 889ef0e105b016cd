package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayPath;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.TSPInstance;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implementation of the Random Construction algorithm.
 * 
 */
public class RandomConstruction extends AbstractAlgorithm {

    /**
     * Path that we are constructing.
     */
    private Path path = null;

    /**
     * Cities that have not been visited.
     */
    private ArrayList<AbstractCity> unvisited = null;

    /**
     * Constructor for a RandomConstruction object. Takes in a TSPInstance as
     * input and sets up the algorithm to start execution on the given TSP.
     * 
     * @param tsp
     *            the TSP to calculate a path for.
     */
    public RandomConstruction(final TSPInstance tsp) {
        super(tsp);
        unvisited = new ArrayList<AbstractCity>(tsp.size());
        for (int i = 0; i < tsp.size(); i++) {
            unvisited.add(tsp.get(i));
        }
        path = new InverseArrayPath(tsp);
    }

    /**
     * Method to visit the first randomly chosen city.
     */
    private void visitFirst() {
        // Visit first city.
        Random rand = new Random();
        // The start city is random. This needs at least one city, as nextInt(0) throws.
        int start = rand.nextInt(unvisited.size());

        path.addToEnd(unvisited.get(start).getIndex());
        unvisited.remove(start);

        started = true;
    }

    /**
     * Method to visit a random neighbour of the currently selected city.
     */
    private void visitRandomNeighbour() {
        int nextCity = -1;

        // Checked before picking a city, so the call after the last city is added visits nothing
        // and only converts the path to a tour. For 5 cities that is 1 start, 4 visits and 1
        // conversion, 6 calls.
        if (path.size() == getGraph().size()) {
            // Will always "visit" the first vertex again, so turn the path
            // into a tour and end.
            Path oldPath = path;
            path = new InverseArrayTour(getGraph());

            for (AbstractCity c : oldPath) {
                path.addToEnd(c.getIndex());
            }

            complete = true;
            return;
        }

        // Get a neighbour.
        Random rand = new Random();
        // Any unvisited city may come next, and each is removed once visited, so none repeats.
        nextCity = rand.nextInt(unvisited.size());

        // Visit neighbour.
        path.addToEnd(unvisited.get(nextCity).getIndex());
        unvisited.remove(nextCity);
    }

    /**
     * Method to perform one step of the algorithm. This allows the algorithm to
     * be performed step-by-step instead of in one go.
     */
    public void step() {
        // Progress is driven by started and complete, so calls after completion do nothing.
        if (!started) {
            visitFirst();
        } else if (!complete) {
            visitRandomNeighbour();
        }
    }

    /**
     * Returns a copy of the current state of the path being calculated by the
     * algorithm.
     * 
     * @return a copy of the current path.
     */
    public Path getCurrentPath() {
        // Exact class test: path is an InverseArrayPath until the final step replaces it with an
        // InverseArrayTour.
        if (path.getClass() == InverseArrayTour.class) {
            return new InverseArrayTour((InverseArrayTour) path);
        }
        else {
            return new InverseArrayPath((InverseArrayPath) path);                
        }
    }

    /**
     * Returns the name of the algorithm.
     * 
     * @return the algorithm name.
     */
    public String getName() {
        return "Random Construction";
    }

    /**
     * Returns a description of what the algorithm does.
     * 
     * @return a String description.
     */
    public String getDescription() {
        String s = "Random search constructs a tour by randomly selecting which\n"
            + "city should be added to the tour next.";
        return s;
    }

}
