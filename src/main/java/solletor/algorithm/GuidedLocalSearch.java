package solletor.algorithm;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.Path;
import solletor.graph.Tour;

import java.util.LinkedList;
import java.util.List;

/**
 * Guided local search (GLS) modifies the search space by applying penalties to
 * undesirable edges in the current tour, increasing the cost of including those
 * edges in the future. Once the penalties have been applied, 2-opt is carried
 * out to search for a better tour. An iteration of GLS is as follows:
 * 
 * 1. Find all neighbouring solutions and note their cost 2. Return solution
 * with smallest cost (including penalty consideration) 3. Calculate the
 * utility of all items currently in the tour 4. Apply a penalty to each edge
 * with the maximum utility
 * 
 * Given a candidate solution s, the cost of s is calculated by: g(s) = h(s) +
 * lambda * sum(p_i * I_i(s)) where: h(s) is the number of time units taken by s
 * to traverse all of its links i is an index representing a link p_i is the
 * current penalty of link i if i is contained in the solution I_i(s) is an
 * indicator that returns 1 if i is in the solution, 0 otherwise lambda is a
 * constant parameter that adjusts the importance of the penalty
 * 
 * The utility U for a particular feature is given as:
 * 
 * U_ik(s) = I(i, s)*(c_i / (1 + p_i))
 * 
 * where s is the current solution I(i, s) is an indicator that returns 1 if is
 * in the solution, 0 otherwise c_i is the cost (larger is better) p_i is the
 * current penalty of link i k is an iteration index
 * 
 */
public class GuidedLocalSearch extends AbstractAlgorithm {
	// Current tour
	private Tour currentTour = null;
	// Best tour found so far
	private Tour bestTour = null;

	// Current penalties applied to edges in the tour
	private int[][] penalty = null;
	// rate at which penalties are applied
	private double lambda = 0;
	// Number of iterations the algorithm has carried out so far
	private int iterCount = 0;
	// Limit of iterations
	private int iterLimit = 0;
	// Coefficient used in calculating lambda
	private double lambdaCoeff = 0.3;

	/**
	 * The tour must be an InverseArrayTour because it is cast to one here and in later copies.
	 * currentTour is the caller's object, not a copy.
	 */
	public GuidedLocalSearch(Tour t) {
		super(t.getTSPInstance());

		currentTour = t;
		bestTour = new InverseArrayTour((InverseArrayTour) t);
		// Indexed by city index, not tour position, so city indices must be below the tour size.
		penalty = new int[currentTour.size()][currentTour.size()];

		// Phase 0: initialisation step
		for (int i = 0; i < penalty.length; i++) {
			for (int j = 0; j < penalty[i].length; j++) {
				penalty[i][j] = 0;
			}
		}

		// Default limit is five iterations per city, e.g. 20 cities give 100 iterations.
		iterLimit = currentTour.size() * 5;
	}

	/**
	 * Executes a single step of the algorithm
	 */
	@Override
	public synchronized void step() {
		// The switch to bestTour happens on the step after the last iteration, so the final path
		// is the best tour found, not the last one.
		if (iterCount >= iterLimit) {
			currentTour = bestTour;
			complete = true;
		} else if (!complete) {
			iteration();
		}
	}

	/**
	 * Executes one iteration of the algorithm
	 */
	private void iteration() {
		if (!started) {
			started = true;
		}

		int bestVert1 = -1;
		int bestVert2 = -1;
		// Starting at 0 means only moves with a negative penalised delta are taken. Ties keep the
		// first pair found.
		double minDelta = 0;

		// find best improvement swap using penalty deltas
		for (int i = 0; i < currentTour.size() - 1; i++) {
			for (int j = i + 1; j < currentTour.size(); j++) {
				// In the first iteration lambda is still 0, so the delta is the plain distance
				// change.
				double delta = penaltyDelta(i, j);
				if (delta < minDelta) {
					bestVert1 = i;
					bestVert2 = j;
					minDelta = delta;
				}
			}
		}

		// if there was an improvement, execute 2-opt
		if (minDelta < 0) {
			AbstractCity bestCity1 = currentTour.get(bestVert1);
			AbstractCity bestCity2 = currentTour.get(bestVert2);

			currentTour.twoOpt(bestCity1, bestCity2);

			// if this is the best tour found so far, save it
			if (currentTour.cost() < bestTour.cost()) {
				bestTour = new InverseArrayTour((InverseArrayTour) currentTour);
			}
		}

		// Penalties and lambda are updated every iteration, whether or not a move was made, and
		// take effect from the next search.
		increasePenalties();

		iterCount++;
	}

	/**
	 * Find cost of 2-opt move that involves breaking the edges connecting the
	 * two vertices given
	 * 
	 * @param i
	 *            the index of the first vertex
	 * @param j
	 *            the index of the second vertex
	 * @return The cost of the 2-opt move
	 */
	private double penaltyDelta(int i, int j) {
		// predecessor of i
		int iPred;
		// successor of j
		int jSucc;

		// find predecessor of i
		if (i == 0) {
			iPred = currentTour.size() - 1;
		} else {
			iPred = i - 1;
		}

		// find successor of j
		if (j == currentTour.size() - 1) {
			jSucc = 0;
		} else {
			jSucc = j + 1;
		}

		// Reversing from position 0 to the last position gives the same cycle, so this move scores
		// 0 and is never chosen.
		if (i == 0 && j == currentTour.size() - 1) {
			return 0;
		} else {
			// calculate non-penalty difference first
			AbstractCity city1 = currentTour.get(i);
			AbstractCity city2 = currentTour.get(j);

			double costDelta = currentTour.twoOptDelta(city1, city2);

			// total penalty of edges being broken
			double breakPenalty = penalty[currentTour.get(i).getIndex()][currentTour
					.get(iPred).getIndex()]
					+ penalty[currentTour.get(j).getIndex()][currentTour.get(
							jSucc).getIndex()];

			// total penalty of edges being joined
			double joinPenalty = penalty[currentTour.get(iPred).getIndex()][currentTour
					.get(j).getIndex()]
					+ penalty[currentTour.get(i).getIndex()][currentTour.get(
							jSucc).getIndex()];

			// Scaling by lambda puts penalties in the same units as the distance change.
			double penaltyDelta = (joinPenalty - breakPenalty) * lambda;

			return costDelta + penaltyDelta;
		}
	}

	/**
	 * Increases penalties of all edges in tour if their utility matches the
	 * maximal utility value found so far.
	 */
	private void increasePenalties() {
		// With coefficient 0.3, cost 1000 and 10 cities lambda is 0.3 * 100 = 30.
		lambda = lambdaCoeff * (float) (currentTour.cost() / currentTour
				.size());

		double util = 0;

		int[] utilArr = new int[currentTour.size()];
		int utilArrSize = 0;

		double maxUtil = 0;

		for (int i = 0; i < currentTour.size(); i++) {
			if (i == currentTour.size() - 1) {
				// Utility is length / (1 + penalty), so in the first iteration the longest edges
				// are penalised.
				util = (float) (currentTour.get(i)
						.getDistance(currentTour.get(0).getIndex()) / (1 + penalty[currentTour
						.get(i).getIndex()][currentTour.get(0).getIndex()]));
			} else {
				util = (float) (currentTour.get(i).getDistance(
						currentTour.get(i + 1).getIndex()) / (1 + penalty[currentTour
						.get(i).getIndex()][currentTour.get(i + 1).getIndex()]));
			}

			// maxUtil starts at 0, so edges of utility 0 are never penalised. A higher value
			// discards earlier ties by resetting the count to 1.
			if (util > maxUtil) {
				utilArr[0] = i;
				utilArrSize = 1;
				maxUtil = util;
			} else if (util == maxUtil) {
				utilArr[utilArrSize++] = i;
			}
		}

		for (int i = 0; i < utilArrSize; i++) {
			int vert1 = utilArr[i];
			int vert2;
			if (vert1 == (currentTour.size() - 1)) {
				vert2 = 0;
			} else {
				vert2 = vert1 + 1;
			}

			// Both directions are incremented so penaltyDelta can look an edge up in either order.
			penalty[currentTour.get(vert1).getIndex()][currentTour.get(vert2)
					.getIndex()]++;
			penalty[currentTour.get(vert2).getIndex()][currentTour.get(vert1)
					.getIndex()]++;
		}
	}

	/**
	 * Sets all penalties to 0 for all edges in the graph
	 */
	private void resetPenalties() {
		for (int i = 0; i < penalty.length; i++) {
			for (int j = 0; j < penalty[i].length; j++) {
				penalty[i][j] = 0;
			}
		}
	}

	@Override
	public Path getCurrentPath() {
		return new InverseArrayTour((InverseArrayTour) currentTour);
	}

	/**
	 * Gets a deep copy of the best tour found so far
	 * 
	 * @return Best tour
	 */
	public Tour getBestTour() {
		return new InverseArrayTour((InverseArrayTour) bestTour);
	}

	/**
	 * Gets maximum number of iterations
	 * 
	 * @return Limit on iterations
	 */
	public int getIterationLimit() {
		return iterLimit;
	}

	/**
	 * Sets limit on number of iterations.
	 * 
	 * @param l
	 *            new iteration limit
	 */
	public void setIterationLimit(int l) {
		if (started) {
			String e = "Cannot set generation limit. GLS has started execution.";
			throw new AlgorithmStartedException(e);
		}

		if (l <= 0) {
			throw new IllegalArgumentException("Number of iterations must "
					+ "be >0.");
		}

		iterLimit = l;
	}

	/**
	 * Gets the coefficient used in calculating lambda
	 * 
	 * @return Coefficient
	 */
	public double getLambdaCoefficient() {
		return lambdaCoeff;
	}

	/**
	 * Sets the coefficient used in calculating lambda.
	 * 
	 * @param l
	 *            new coefficient
	 */
	public void setLambdaCoefficient(double l) {
		if (started) {
			String e = "Cannot set lambda coefficient. GLS has "
					+ "started execution.";
			throw new AlgorithmStartedException(e);
		}

		if (l <= 0 || l > 1) {
			throw new IllegalArgumentException("Lambda coeff must be "
					+ "in range (0,1].");
		}

		lambdaCoeff = l;
	}

	/**
	 * Gets a list of penalties for the cities in the current tour
	 * 
	 * @return List of penalties in order they appear in the tour
	 */
	public List<Integer> getCurrentTourPenalties() {
		LinkedList<Integer> l = new LinkedList<Integer>();

		// Returns an empty list once complete. Otherwise there is one entry per tour edge, the
		// last being the edge that closes the cycle.
		if (complete) {
			return l;
		} else {
			for (int i = 0; i < currentTour.size() - 1; i++) {
				l.add(penalty[currentTour.get(i).getIndex()][currentTour.get(
						i + 1).getIndex()]);
			}

			l.add(penalty[currentTour.get(currentTour.size() - 1).getIndex()][currentTour
					.get(0).getIndex()]);
		}

		return l;
	}

	@Override
	public String getName() {
		return "Guided Local Search";
	}

	@Override
	public String getDescription() {
		String s = "Guided local search modifies the search space by applying\n"
				+ "penalties to undesirable edges in the current tour,\n"
				+ "increasing the cost of including those edges in the future.\n"
				+ "The input parameters are as follows:\n"
				+ "Lambda coefficient: how aggressively penalties are applied\n"
				+ "No. of iterations: how many iterations of the algorithm take place";
		return s;
	}
}
