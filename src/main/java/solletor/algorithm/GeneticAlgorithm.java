package solletor.algorithm;

import solletor.graph.Chromosome;
import solletor.graph.Path;
import solletor.graph.TSPInstance;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * The population is kept sorted by ascending cost, so index 0 is the fittest and the last index
 * the weakest. Every change to chromes must be followed by orderChromosomes.
 */
public class GeneticAlgorithm extends AbstractAlgorithm {

	// All chromosomes in the population.
	private ArrayList<Chromosome> chromes = null;
	/**
	 * These hold the two parents and single child of the latest generation. They stay null until
	 * the first step.
	 */
	private List<Chromosome> parents = null;
	private List<Chromosome> children = null;
	// Max. generations population will evolve.
	private int numGens = 10000;
	// Number of chromosomed to include in population.
	private int popSize = 100;
	// Current generation of population.
	private int genCount = 0;
	// Chance an offspring may be selected for mutation.
	private double mutationRate = 0.001;

	public GeneticAlgorithm(TSPInstance tsp) {
		// Default population of 100 chromosomes.
		this(tsp, 100);
	}

	public GeneticAlgorithm(TSPInstance tsp, int n) {
		super(tsp);

		popSize = n;
		chromes = new ArrayList<Chromosome>(popSize);

		generatePopulation(popSize);
		orderChromosomes();
	}

	/**
	 * Creates a random population of chromosomes.
	 * 
	 * @param n
	 *            Number of chromosomes to generate.
	 */
	private void generatePopulation(int n) {
		for (int i = 0; i < n; i++) {
			Chromosome c = Chromosome.randomChromosome(this.getGraph());
			chromes.add(c);
		}
	}

	/**
	 * Orders the population in increasing order of cost.
	 */
	private void orderChromosomes() {
		// sort from lowest to highest using selection sort
		for (int i = 0; i < chromes.size() - 1; i++) {
			// Selection sort calls cost() on every comparison, about n*n/2 comparisons per sort;
			// 100 chromosomes give 4950.
			int min = i;
			for (int j = (i + 1); j < chromes.size(); j++) {
				if (chromes.get(j).cost() < chromes.get(min).cost()) {
					min = j;
				}
			}

			// swap positions
			if (i != min) {
				Chromosome temp = chromes.get(i);
				chromes.set(i, chromes.get(min));
				chromes.set(min, temp);
			}
		}
	}

	/**
	 * Gets the chromosome with the current highest fitness in the population.
	 * 
	 * @return Fittest chromosome.
	 */
	public Chromosome getFittestChromosome() {
		return chromes.get(0);
	}

	/**
	 * Gets a list of all chromosomes in the population currently.
	 * 
	 * @return List of chromosomes.
	 */
	public List<Chromosome> getChromosomes() {
		// Returns the live list, so changes made by callers affect the sorted order the algorithm
		// relies on.
		return chromes;
	}

	/**
	 * Gets the parents of the current generation.
	 * 
	 * @return Parents
	 */
	public List<Chromosome> getParents() {
		return parents;
	}

	/**
	 * Gets the children of the current generation.
	 * 
	 * @return Children
	 */
	public List<Chromosome> getChildren() {
		return children;
	}

	@Override
	public void step() {
		if (!complete) {
			nextGeneration();
		}
	}

	/**
	 * Gets size of each population in the number of chromosomes.
	 * 
	 * @return Chromosomes in population
	 */
	public int getPopulationSize() {
		return popSize;
	}

	/**
	 * Sets new population size. Removes all current chromosomes and creates a
	 * new population of random chromosomes.
	 * 
	 * @param s
	 *            Size limit.
	 */
	public void setPopulationSize(int s) {
		// started becomes true on the first generation, after which population, rate and limit are
		// fixed.
		if (started) {
			String e = "Cannot set population size. "
					+ "Genetic algorithm has started execution.";
			throw new AlgorithmStartedException(e);
		}

		// At least two chromosomes are needed because nextGeneration draws nextInt(size - 1),
		// which throws for a bound of 0.
		if (s <= 1) {
			throw new IllegalArgumentException("Population size must be in "
					+ "range >= 2.");
		}

		popSize = s;
		chromes = new ArrayList<Chromosome>(popSize);

		generatePopulation(popSize);
		orderChromosomes();
	}

	/**
	 * Gets the probability of a mutation occurring in crossover.
	 * 
	 * @return Mutation probability
	 */
	public double getMutationRate() {
		return mutationRate;
	}

	/**
	 * Sets the probability of a mutation occuring in crossover.
	 * 
	 * @param p
	 */
	public void setMutationRate(double p) {
		if (started) {
			String e = "Cannot set mutation rate. Genetic algorithm "
					+ "has started execution.";
			throw new AlgorithmStartedException(e);
		}

		if (p < 0 || p > 1) {
			throw new IllegalArgumentException("Mutation rate must be "
					+ "in range [0,1].");
		}

		mutationRate = p;
	}

	/**
	 * Gets current generation number.
	 * 
	 * @return Current generation
	 */
	public int getGeneration() {
		return genCount;
	}

	/**
	 * Gets generation limit.
	 * 
	 * @return Generation limit.
	 */
	public int getGenerations() {
		return numGens;
	}

	/**
	 * Sets new generation limit.
	 * 
	 * @param n
	 *            new limit
	 */
	public void setGenerations(int n) {
		if (started) {
			String e = "Cannot set generation limit. Genetic algorithm "
					+ "has started execution.";
			throw new AlgorithmStartedException(e);
		}

		if (n <= 0) {
			throw new IllegalArgumentException("Number of generations must "
					+ "be >0.");
		}

		numGens = n;
	}

	/**
	 * Iterates the current population through a new generation.
	 */
	private void nextGeneration() {
		started = true;

		Random rand = new Random();

		// pick a random 'weak' parent from the population
		int weak = rand.nextInt(chromes.size() - 1);

		// selects a second parent at or after the 'weak' one in the ordering
		int fit = (rand.nextInt(chromes.size() - weak)) + weak;

		// weak lies in [0, size-2] and fit in [weak, size-1]. With 100 chromosomes and weak = 40,
		// fit falls in [40, 99], so fit never has a lower cost than weak.
		parents = new LinkedList<Chromosome>();
		parents.add(chromes.get(fit));
		parents.add(chromes.get(weak));

		// Crossover runs before the last chromosome is removed, because fit may be that
		// chromosome.
		Chromosome newChrom = Chromosome.crossover(chromes.get(fit),
				chromes.get(weak), "OPC");

		// mutate the child with probability of the mutation rate
		double mutProb = rand.nextDouble();
		// nextDouble is in [0, 1), so a rate of 0 never mutates and a rate of 1 always does.
		if (mutProb < mutationRate) {
			newChrom.mutate();
		}

		// The child always replaces the weakest chromosome, even if it costs more, so the
		// population size stays fixed.
		children = new LinkedList<Chromosome>();
		children.add(newChrom);

		// remove weakest chromosome from population
		chromes.remove(chromes.size() - 1);

		// add new solution to population
		chromes.add(newChrom);

		// order by strength
		orderChromosomes();

		// increase generation count
		genCount++;

		// genCount rises by one per generation and step stops calling here once complete, so the
		// equality test is reached exactly.
		if (genCount == numGens) {
			complete = true;
		}
	}

	@Override
	public Path getCurrentPath() {
		// Returns the fittest chromosome itself, which later generations may move or remove from
		// the population.
		return getFittestChromosome();
	}

	@Override
	public String getName() {
		return "Genetic Algorithm";
	}

	@Override
	public String getDescription() {
		String s = "The genetic algorithm continually evolves new solutions from a\n"
				+ "population of solutions by having two chromosome from the\n"
				+ "population reproduce to create a child (with a chance of\n"
				+ "mutation) and forcing the weakest chromosome out of the\n"
				+ "population.\nThe input parameters are as follows:\n"
				+ "Population size: the number of chromosomes in the population\n"
				+ "Mutation rate: the probability of a mutation occurring\n"
				+ "No. of generations: How many times the population should evolve";
		return s;
	}
}
