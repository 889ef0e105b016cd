package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.util.Random;

/**
 * Implementation of the random tour search algorithm.
 * 
 */
public class RandomTourSearch extends AbstractAlgorithm {

    /**
     * Current tour the algorithm is investigating.
     */
    private Tour currentTour = null;

    /**
     * Current best tour found.
     */
    private Tour bestTour = null;

    /**
     * Number of iterations to take place in the algorithm.
     */
    private int iterLimit = 500;

    /**
     * Current number of iterations that have taken place.
     */
    private int iters = 0;

    /**
     * Constructor for a RandomTourSearch object.
     * 
     * @param t
     *            A tour to start execution from.
     */
    public RandomTourSearch(Tour t) {
        super(t.getTSPInstance());
        // t is kept, not copied, so every move changes the caller's tour. It must be an
        // InverseArrayTour or the casts throw ClassCastException.
        currentTour = t;
        bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
    }

    /**
     * Returns the current tour we are investigating.
     * 
     * @return a copy of the current tour.
     */
    public Path getCurrentPath() {
        return new InverseArrayTour((InverseArrayTour) currentTour);
    }

    /**
     * Returns the best tour found by the algorithm.
     * 
     * @return a copy of the best tour found.
     */
    public Tour getBestTour() {
        return new InverseArrayTour((InverseArrayTour) bestTour);
    }

    /**
     * Method to perform one step of the algorithm. This allows the algorithm to
     * be performed step-by-step instead of in one go.
     */
    public void step() {
        // After iterLimit calls to explore, the current tour is replaced by a copy of the best
        // one. With the default of 500, the 501st call completes.
        if (iters >= iterLimit) {
            complete = true;
            currentTour = new InverseArrayTour((InverseArrayTour) bestTour);
        } else {
            explore();
        }
    }

    /**
     * Swaps two 2 vertices in the tour and saves it if the tour is an
     * improvement.
     */
    private void explore() {
        started = true;

        // Generate to indices for two cities.
        Random rand = new Random();
        // Both positions are drawn independently, so they can be equal.
        int first = rand.nextInt(currentTour.size());
        int second = rand.nextInt(currentTour.size());

        // Perform the swap on the current tour.
        AbstractCity city1 = currentTour.get(first);
        AbstractCity city2 = currentTour.get(second);
        // The move stays in currentTour whether or not it lowers the cost. Only bestTour is
        // guarded, and it changes only for a strictly lower cost.
        currentTour.twoOpt(city1, city2);

        // If improvement, save best tour so far.
        if (currentTour.cost() < bestTour.cost()) {
            bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
        }

        iters++;
    }

    /**
     * Returns the iteration limit of this algorithm.
     * 
     * @return the number of iterations this algorithm will perform.
     */
    public int getIterationLimit() {
        return iterLimit;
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
        // The limit is fixed once the first step has run, so a run never sees its limit change
        // midway.
        if (started) {
            String e = "Cannot set iteration limit. Random search has started"
                + " execution.";
            throw new AlgorithmStartedException(e);
        }

        if (i <= 0) {
            throw new IllegalArgumentException("Number of iterations must be"
                + " positive");
        }

        iterLimit = i;
    }

    /**
     * Returns the name of the algorithm.
     * 
     * @return the algorithm name.
     */
    public String getName() {
        return "Random Tour Search";
    }

    /**
     * Returns a description of what the algorithm does.
     * 
     * @return a String description.
     */
    public String getDescription() {
        String s = "Random tour search attempts to randomly swap the position of two\n"
            + "cities in a tour, only accepting those providing a better cost\n"
            + "to the tour.\n"
            + "The input parameters are as follows:\n"
            + "No. of iterations: how many iterations of the algorithm take place";
        return s;
    }

}
