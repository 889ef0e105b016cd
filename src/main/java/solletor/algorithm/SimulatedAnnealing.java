package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.util.Random;

/**
 * Implementation of the Simulated Annealing algorithm.
 * 
 */
public class SimulatedAnnealing extends AbstractAlgorithm {

    /**
     * Tour we are currently investigating.
     */
    private Tour currentTour = null;

    /**
     * Best tour found so far.
     */
    private Tour bestTour = null;

    /**
     * The starting temperature.
     */
    private double initialTemp = 20;

    /**
     * The current temperature.
     */
    private double temperature = 20;

    /**
     * Number of tour modification that have been attempted so far.
     */
    private int attemptCount = 0;

    /**
     * Number of consecutive no improvments at current temp.
     */
    private int noImprovementCount = 0;

    /**
     * Whether an improvement has been made at current temp.
     */
    private boolean improvement = false;

    /**
     * Limit on the number of tour modifications at one temperate.
     */
    private int attemptLimit = -1;

    /**
     * The rate the temperature falls at.
     */
    private double coolingRate = 0.9;

    /**
     * The number of iterations that have taken place.
     */
    private int iterations = 0;

    /**
     * Constructor for a SimulatedAnnealing object.
     * 
     * @param t
     *            A tour to start execution from.
     */
    public SimulatedAnnealing(Tour t) {
        super(t.getTSPInstance());
        // t is kept, not copied, so accepted moves change the caller's tour. It must be an
        // InverseArrayTour or the casts throw ClassCastException.
        currentTour = t;
        bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
        // By default ten attempts are made per city at each temperature, so 30 cities give 300.
        // setAttemptLimit can override this before the first step.
        attemptLimit = currentTour.size() * 10;

        // Initialise the temperature.
        initialTemp = 20;
        temperature = initialTemp;
    }

    /**
     * Method to perform one step of the algorithm. This allows the algorithm to
     * be performed step-by-step instead of in one go.
     */
    public synchronized void step() {
        // The first call both marks the run started and makes one attempt, so the setters throw
        // from then on.
        if (started == false) {
            initialise();
            exploreNeighbourhood();
            iterations++;
        } else if (complete == false && temperature <= 5e-3) {
            currentTour = bestTour;
            complete = true;
        }

        else if (complete == false) {
            exploreNeighbourhood();
            iterations++;
        }
    }

    /**
     * Initialises the algorithm to start execution.
     */
    private void initialise() {
        started = true;
    }

    /**
     * Modifies the existing tour via a 2-opt move with a probability based on
     * the temperature.
     */
    private void exploreNeighbourhood() {
        // Mutate the solution and see if it an improvement.
        Random rand = new Random();
        int i = rand.nextInt(currentTour.size());
        int j = rand.nextInt(currentTour.size());

        // Orders the positions so that i <= j; they can still be equal.
        if (i > j) {
            int temp = i;
            i = j;
            j = temp;
        }

        AbstractCity city1 = currentTour.get(i);
        AbstractCity city2 = currentTour.get(j);

        // Used as the cost after the move, so a delta below zero means the move shortens the tour.
        double newCost = currentTour.twoOptCost(city1, city2);
        double delta = newCost - currentTour.cost();

        double randVal = Math.random();

        // A worse move is accepted with probability exp(-delta / temperature). For a delta of 2
        // that is about 0.90 at temperature 20 and 0.14 at temperature 1. A delta of exactly 0
        // gives exp(0) = 1, and Math.random() is always below 1, so equal-cost moves are always
        // taken.
        if (delta < 0 || randVal < Math.exp(-delta / temperature)) {
            // Perform the swap on the current tour.
            currentTour.twoOpt(city1, city2);

            // If improvement, save best tour so far.
            if (currentTour.cost() < bestTour.cost()) {
                // bestTour is a copy, so later moves on currentTour do not alter it. improvement
                // records that this temperature level produced a new best.
                bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
                improvement = true;
            }
        }

        attemptCount++;

        // If we've reached the limit at a temp.
        if (attemptCount >= attemptLimit) {
            // Keep track of consecutive no improvements at current temperature.
            if (improvement == false) {
                // Counts temperature levels in a row that found no new best tour, and resets after
                // a level that did.
                noImprovementCount++;
            } else {
                noImprovementCount = 0;
            }

            // Geometric cooling after attemptLimit attempts: at rate 0.9, 20 becomes 18, then
            // 16.2.
            temperature *= coolingRate;
            attemptCount = 0;
            improvement = false;
        }
    }

    /**
     * Returns the current state of the tour we are investigating.
     * 
     * @return a copy of the current tour.
     */
    public Path getCurrentPath() {
        return new InverseArrayTour((InverseArrayTour) currentTour);
    }

    /**
     * Returns the best tour this algorithm has found.
     * 
     * @return a copy of the best tour found.
     */
    public Tour getBestTour() {
        return new InverseArrayTour((InverseArrayTour) bestTour);
    }

    /**
     * Returns the current temperature.
     * 
     * @return the temperature.
     */
    public double getTemperature() {
        return this.temperature;
    }

    /**
     * Returns the maximum temperature for this algorithm.
     * 
     * @return the maximum temperature.
     */
    public double getMaxTemperature() {
        return initialTemp;
    }

    /**
     * Sets the inital temperature for this algorithm. Can only be set if the
     * algorithm has not yet executed.
     * 
     * @param t
     *            the temperature the user wants.
     * @throws AlgorithmStartedException
     *             if the algorithm has started execution.
     * @throws IllegalArgumentException
     *             if the user tries to set a <=0 temperature.
     */
    public void setMaxTemperature(double t) throws AlgorithmStartedException {
        if (started) {
            String e = "Cannot set initial temperature. Simulated annealing"
                + " has started execution.";
            throw new AlgorithmStartedException(e);
        }

        if (t <= 0) {
            throw new IllegalArgumentException("Initial temperature must be"
                + " > 0.");
        }

        // Sets the current temperature too, so the run starts from the new value.
        initialTemp = t;
        temperature = t;
    }

    /**
     * Returns the cooling rate of the algorithm.
     * 
     * @return the cooling rate.
     */
    public double getCoolingRate() {
        return coolingRate;
    }

    /**
     * Sets the cooling rate for this algorithm. Can only be set if the
     * algorithm has not yet executed.
     * 
     * @param r
     *            the cooling rate the user wants.
     * @throws AlgorithmStartedException
     *             if the algorithm has started execution.
     * @throws IllegalArgumentException
     *             if a cooling rate is not within the range (0,1).
     */
    public void setCoolingRate(double r) throws AlgorithmStartedException {
        if (started) {
            String e = "Cannot set cooling rate. Simulated annealing has"
                + " started execution.";
            throw new AlgorithmStartedException(e);
        }

        // The rate must lie strictly between 0 and 1 so the temperature falls at every level and
        // reaches the 5e-3 stop. A rate of 1 would never lower it.
        if (r <= 0 || r >= 1) {
            throw new IllegalArgumentException("Cooling rate must be in range"
                + " (0,1).");
        }

        coolingRate = r;
    }

    /**
     * Returns the attempt limit for this algorithm.
     * 
     * @return the attempt limit.
     */
    public int getAttemptLimit() {
        return attemptLimit;
    }

    /**
     * Sets the attempt limit of this algorithm. Can only be set before the
     * algorithm has started execution.
     * 
     * @param l
     *            the attempt limit the user wants.
     * @throws AlgorithmStartedException
     *             if the algorithm has started execution.
     * @throws IllegalArgumentException
     *             if a <=0 attempt limit is requested.
     */
    public void setAttemptLimit(int l) throws AlgorithmStartedException {
        if (started) {
            String e = "Cannot set attempt limit. Simulated annealing has"
                + " started execution.";
            throw new AlgorithmStartedException(e);
        }

        if (l <= 0) {
            throw new IllegalArgumentException("Number of iterations must be"
                + " >0.");
        }

        attemptLimit = l;
    }

    /**
     * Returns the number of iteration that have taken place.
     * 
     * @return the number of iterations.
     */
    public int getIterationCount() {
        return iterations;
    }

    /**
     * Returns the name of the algorithm.
     * 
     * @return the algorithm name.
     */
    public String getName() {
        return "Simulated Annealing";
    }

    /**
     * Returns a description of what the algorithm does.
     * 
     * @return a String description.
     */
    public String getDescription() {
        String s = "Simulated annealing selects random moves and takes these with a\n"
            + "probably determined by the current temperature, with\n"
            + "the chance of making a worse move decreasing as the temperature\n"
            + "decreases.\n"
            + "The input parameters are as follows:\n"
            + "Temperature: initial temperature\n"
            + "dT: how rapidly the temperature decreases\n"
            + "Iterations at each temp: how many move attempts are made at\n"
            + "\teach temperature";
        return s;
    }

}
