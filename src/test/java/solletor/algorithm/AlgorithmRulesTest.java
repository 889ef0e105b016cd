/*
 * Builds tiny graphs and tours by hand and runs a single step of an algorithm, or a single 2-opt
 * query, to check which city, edge or penalty that step produces. The graph helper turns a flat
 * coordinate list into points, and the tour helper appends cities to an empty tour in the given
 * order, so each test fixes an exact layout.
 */
package solletor.algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solletor.graph.InverseArrayTour;
import solletor.graph.TSPInstance;
import solletor.graph.Tour;

import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules that the construction and 2-opt algorithms rest on: which city or edge each step picks
 * and what it marks.
 */
class AlgorithmRulesTest {

	private static TSPInstance graph(double... xy) throws Exception {
		// The values in xy are taken as x, y pairs, and integer division drops an odd trailing
		// value; for example, 5 values give 2 points.
		Point2D.Double[] points = new Point2D.Double[xy.length / 2];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Point2D.Double(xy[2 * i], xy[2 * i + 1]);
		}
		return new TSPInstance(points, "EUC_2D");
	}

	private static Tour tour(TSPInstance graph, int... cities) {
		Tour t = new InverseArrayTour(graph);
		for (int c : cities) {
			t.addToEnd(c);
		}
		return t;
	}

	@Test
	void furthestInsertionCompletesTwoCitiesAndCitiesOnTopOfTheTour() throws Exception {
		// The second graph has five cities: 0, 2 and 4 all sit on (0, 0), and 1 and 3 both sit on
		// (10, 0), so many of the distances are zero.
		for (TSPInstance graph : List.of(graph(0, 0, 3, 4), graph(0, 0, 10, 0, 0, 0, 10, 0, 0, 0))) {
			FurthestInsertion fi = new FurthestInsertion(graph);
			// The counter is checked before each step, so a run that never reports complete fails
			// after size + 1 steps instead of hanging.
			for (int steps = 0; !fi.complete(); steps++) {
				assertTrue(steps <= graph.size(), "no end after " + steps + " steps");
				fi.step();
			}
			assertEquals(graph.size(), fi.getCurrentPath().size());
		}
	}

	@Test
	void guidedLocalSearchPenalisesOnlyTheLongestEdgeFirst() {
		GuidedLocalSearch gls = new GuidedLocalSearch(InverseArrayTour.randomTour(TSPInstance.generateInstance(12)));
		gls.step();

		List<Integer> penalties = gls.getCurrentTourPenalties();
		// With 12 cities the penalty list must hold exactly one 1, and every other entry must be
		// 0.
		assertEquals(1, Collections.frequency(penalties, 1), penalties.toString());
		assertEquals(penalties.size() - 1, Collections.frequency(penalties, 0), penalties.toString());
	}

	@Test
	void tabuSearchMakesTheEdgeItsMoveAddsTabu() throws Exception {
		// The tour 0 2 1 3 round a square crosses itself; the first move uncrosses it.
		TabuSearch tabu = new TabuSearch(tour(graph(0, 0, 10, 0, 10, 10, 0, 10), 0, 2, 1, 3));
		tabu.step();

		// The uncrossed tour round the square of side 10 costs 4 × 10 = 40, while the crossed tour
		// 0 2 1 3 costs 14.14 + 10 + 14.14 + 10 ≈ 48.28.
		assertEquals(40.0, tabu.getCurrentPath().cost(), 1e-9);
		assertEquals(1, Collections.frequency(tabu.getTabuEdges(), true), tabu.getTabuEdges().toString());
	}

	@Test
	void twoOptBetweenTheEndsOfAPartialTourChangesNothing() {
		Tour partial = tour(TSPInstance.generateInstance(5), 0, 1, 2);

		// The tour holds only 3 of the 5 cities, and the delta must be exactly 0.0, with no
		// tolerance.
		assertEquals(0.0, partial.twoOptDelta(partial.get(0), partial.get(2)));
	}
}
