/*
 * Runs every algorithm to completion on one shared random 12-city graph, driving it through the
 * panel that AnimationPanelFactory returns for it. The runs check the panel class, check that the
 * result visits every city once at a cost equal to the sum of its edges, and check that searches
 * started from a tour never end worse than that tour. Other tests set the panels' text fields to
 * prove that initialise hands the values to the setters. They also show that bad values are
 * refused before any step and that initialise throws once a step has run. A last test shows that
 * graph and history panels paint over every pixel.
 */
package solletor.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solletor.algorithm.Algorithm;
import solletor.algorithm.AlgorithmStartedException;
import solletor.algorithm.FurthestInsertion;
import solletor.algorithm.GeneticAlgorithm;
import solletor.algorithm.GuidedLocalSearch;
import solletor.algorithm.HillClimb;
import solletor.algorithm.HillClimbRandomFirstAccept;
import solletor.algorithm.HillClimbRandomRestart;
import solletor.algorithm.NearestInsertion;
import solletor.algorithm.NearestNeighbour;
import solletor.algorithm.RandomConstruction;
import solletor.algorithm.RandomTourSearch;
import solletor.algorithm.SimulatedAnnealing;
import solletor.algorithm.TabuSearch;
import solletor.graph.InverseArrayTour;
import solletor.graph.TSPInstance;
import solletor.graph.Tour;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The twelve algorithms, each built as AlgorithmViewer.setAlgorithm builds it and run as its worker
 * runs it: the factory's panel is initialised before the first step and updated after each one.
 */
class AlgorithmPanelsTest {

	/**
	 * One graph is shared by every test and every parameter set.
	 */
	private static final TSPInstance GRAPH = TSPInstance.generateInstance(12);

	private static Tour tour() {
		return InverseArrayTour.randomTour(GRAPH);
	}

	/**
	 * Adapts a constructor that takes a graph to the shared Function<Tour, Algorithm> shape by
	 * taking the graph from the tour. The false flag means there is no starting cost to beat.
	 */
	private static Arguments fromGraph(Function<TSPInstance, Algorithm> build, Class<?> panel) {
		return Arguments.of((Function<Tour, Algorithm>) t -> build.apply(t.getTSPInstance()), false, panel);
	}

	private static Arguments fromTour(Function<Tour, Algorithm> build, Class<?> panel) {
		return Arguments.of(build, true, panel);
	}

	/**
	 * Each entry pairs a build function with the panel class expected for it.
	 * HillClimbRandomFirstAccept shares HillClimbPanel, and the four constructive builders get a
	 * plain DisplayPanel.
	 */
	static Stream<Arguments> algorithms() {
		return Stream.of(
				fromGraph(RandomConstruction::new, DisplayPanel.class),
				fromTour(RandomTourSearch::new, RandomSearchPanel.class),
				fromGraph(NearestNeighbour::new, DisplayPanel.class),
				fromGraph(FurthestInsertion::new, DisplayPanel.class),
				fromGraph(NearestInsertion::new, DisplayPanel.class),
				fromTour(HillClimb::new, HillClimbPanel.class),
				fromTour(SimulatedAnnealing::new, SimulatedAnnealingPanel.class),
				fromTour(HillClimbRandomRestart::new, HillClimbRandomRestartPanel.class),
				fromTour(GuidedLocalSearch::new, GLSPanel.class),
				fromTour(HillClimbRandomFirstAccept::new, HillClimbPanel.class),
				fromTour(TabuSearch::new, TabuPanel.class),
				fromGraph(GeneticAlgorithm::new, GeneticAlgorithmPanel.class));
	}

	@ParameterizedTest
	@MethodSource("algorithms")
	void runsToATourOfEveryCityOnce(Function<Tour, Algorithm> build, boolean fromTour, Class<?> panelClass) {
		Tour start = tour();
		// The cost is taken before the algorithm is built, so the final check compares against the
		// tour as it stood at the start.
		double startCost = start.cost();
		Algorithm alg = build.apply(start);
		AbstractAnimationPanel panel = AnimationPanelFactory.getAnimationPanel(alg);
		assertEquals(panelClass, panel.getClass());

		// initialise runs once before the first step, and updateView runs after every step, in the
		// order the worker uses.
		panel.initialise();
		for (int steps = 0; !alg.complete(); steps++) {
			assertTrue(steps < 100000, "no end after 100000 steps");
			alg.step();
			panel.updateView();
		}

		Tour tour = (Tour) alg.getCurrentPath();
		Set<Integer> cities = new HashSet<Integer>();
		double sum = 0;
		for (int i = 0; i < tour.size(); i++) {
			cities.add(tour.get(i).getIndex());
			// The modulo closes the cycle: at i = 11 of 12 cities it adds the edge from the last
			// city back to get(0).
			sum += tour.get(i).getDistance(tour.get((i + 1) % tour.size()).getIndex());
		}
		assertEquals(GRAPH.size(), tour.size());
		assertEquals(GRAPH.size(), cities.size());
		// The edge sum and cost() may add in different orders, hence the 1e-6 tolerance.
		assertEquals(sum, tour.cost(), 1e-6);
		if (fromTour) {
			// Only algorithms given a starting tour are held to it; the 1e-9 absorbs rounding.
			assertTrue(tour.cost() <= startCost + 1e-9, tour.cost() + " is worse than " + startCost);
		}
	}

	/** The panel of alg, with its text fields, in the order they are shown, set to values. */
	private static AbstractAnimationPanel panelWith(Algorithm alg, String... values) {
		AbstractAnimationPanel panel = AnimationPanelFactory.getAnimationPanel(alg);
		List<JTextField> fields = new ArrayList<JTextField>();
		// Fields are gathered depth-first in the order getComponents returns them, and the values
		// are matched to them in that order.
		collectFields(panel, fields);
		// A panel that gains or loses a field fails here, before any value is set.
		assertEquals(values.length, fields.size());
		for (int i = 0; i < values.length; i++) {
			fields.get(i).setText(values[i]);
		}
		return panel;
	}

	private static void collectFields(Container c, List<JTextField> fields) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField) {
				fields.add((JTextField) child);
			} else if (child instanceof Container) {
				collectFields((Container) child, fields);
			}
		}
	}

	@Test
	void initialiseHandsTheFieldValuesToTheAlgorithm() {
		RandomTourSearch rts = new RandomTourSearch(tour());
		panelWith(rts, "40").initialise();
		assertEquals(40, rts.getIterationLimit());

		SimulatedAnnealing sa = new SimulatedAnnealing(tour());
		panelWith(sa, "7.5", "0.5", "30").initialise();
		assertEquals(7.5, sa.getMaxTemperature());
		// After initialise the current temperature starts at the maximum temperature.
		assertEquals(7.5, sa.getTemperature());
		assertEquals(0.5, sa.getCoolingRate());
		assertEquals(30, sa.getAttemptLimit());

		HillClimbRandomRestart hcrr = new HillClimbRandomRestart(tour());
		panelWith(hcrr, "3").initialise();
		assertEquals(3, hcrr.getNumberOfRestarts());

		GuidedLocalSearch gls = new GuidedLocalSearch(tour());
		panelWith(gls, "0.6", "9").initialise();
		assertEquals(0.6, gls.getLambdaCoefficient());
		assertEquals(9, gls.getIterationLimit());

		TabuSearch tabu = new TabuSearch(tour());
		panelWith(tabu, "2", "8").initialise();
		assertEquals(2, tabu.getTabuSize());
		assertEquals(8, tabu.getIterationLimit());

		GeneticAlgorithm ga = new GeneticAlgorithm(GRAPH);
		panelWith(ga, "20", "0.5", "40").initialise();
		assertEquals(20, ga.getPopulationSize());
		// Setting the population size also leaves exactly 20 chromosomes.
		assertEquals(20, ga.getChromosomes().size());
		assertEquals(0.5, ga.getMutationRate());
		assertEquals(40, ga.getGenerations());
	}

	@Test
	void badFieldValuesAreRejectedBeforeAnythingRuns() {
		GeneticAlgorithm ga = new GeneticAlgorithm(GRAPH);
		// The rejection must leave the population at its value of 100 from construction and the
		// algorithm unstarted.
		assertThrows(IllegalArgumentException.class, panelWith(ga, "201", "0.001", "10")::initialise);
		assertEquals(100, ga.getPopulationSize());
		assertFalse(ga.started());

		TabuSearch tabu = new TabuSearch(tour());
		// An empty field must throw rather than fall back to some value.
		assertThrows(IllegalArgumentException.class, panelWith(tabu, "", "10")::initialise);
		assertFalse(tabu.started());

		SimulatedAnnealing sa = new SimulatedAnnealing(tour());
		assertThrows(IllegalArgumentException.class, panelWith(sa, "20", "1", "10")::initialise);
		assertFalse(sa.started());
	}

	@Test
	void settersAfterTheFirstStepThrowAlgorithmStartedException() {
		List<Algorithm> algorithms = List.of(new RandomTourSearch(tour()), new SimulatedAnnealing(tour()),
				new HillClimbRandomRestart(tour()), new GuidedLocalSearch(tour()), new TabuSearch(tour()),
				new GeneticAlgorithm(GRAPH));
		for (Algorithm alg : algorithms) {
			AbstractAnimationPanel panel = AnimationPanelFactory.getAnimationPanel(alg);
			// One step marks the algorithm as started, so the setters called by initialise must
			// then throw.
			alg.step();
			assertThrows(AlgorithmStartedException.class, panel::initialise, alg.getName());
		}
	}

	/** Paints c, as Swing does, over an image filled with magenta and counts the magenta left. */
	private static int pixelsLeftFromBefore(JComponent c) {
		// The component is sized to the image, so painting must cover all 200 × 150 = 30000
		// pixels.
		c.setSize(200, 150);
		BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.MAGENTA);
		g.fillRect(0, 0, 200, 150);
		// This mirrors Swing, which hands paint a Graphics already set to the component's
		// foreground.
		g.setColor(c.getForeground());
		c.paint(g);
		g.dispose();
		int left = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 150; y++) {
				// Only pixels still exactly magenta are counted, so 0 means everything was painted
				// over.
				left += image.getRGB(x, y) == Color.MAGENTA.getRGB() ? 1 : 0;
			}
		}
		return left;
	}

	@Test
	void graphAndHistoryPanelsPaintOverWhatWasDrawnBefore() {
		Tour tour = tour();
		List<GraphPanel> graphPanels = List.of(new GraphPanel(), new TabuGraphPanel(), new GLSGraphPanel(),
				new GeneticGraphPanel());
		for (GraphPanel panel : graphPanels) {
			panel.setTSPInstance(GRAPH);
			panel.setPath(tour);
			assertEquals(0, pixelsLeftFromBefore(panel), panel.getClass().getSimpleName());
		}

		CostGraph costs = new CostGraph();
		TemperatureGraph temperatures = new TemperatureGraph(20);
		// This adds costs 2000, 1500 and 1000, and temperatures 20, 15 and 10 against the maximum
		// of 20.
		for (double d : new double[] {20, 15, 10}) {
			costs.addCost(d * 100);
			temperatures.addTemperature(d);
		}
		assertEquals(0, pixelsLeftFromBefore(costs));
		assertEquals(0, pixelsLeftFromBefore(temperatures));
	}
}
