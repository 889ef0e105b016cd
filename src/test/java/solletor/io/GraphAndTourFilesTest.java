/*
 * Writes small TSPLIB-style files into a JUnit temporary directory and reads them back through
 * GraphReader and TourReader. It also round-trips generated graphs and random tours through
 * GraphWriter and TourWriter. Each read helper takes its result before closing the reader. Every
 * test either compares the parsed values with what was written or expects an
 * IncorrectFileTypeException.
 */
package solletor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solletor.graph.AbstractCity;
import solletor.graph.InverseArrayTour;
import solletor.graph.TSPInstance;
import solletor.graph.Tour;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The File menu's graph and tour jobs: Generate graph, Open graph, Save graph, Open tour and Save
 * solution, through the readers and writers that AlgorithmViewer uses.
 */
class GraphAndTourFilesTest {

	/**
	 * JUnit creates a fresh directory for each test and injects it here, so files of the same name
	 * in different tests never meet.
	 */
	@TempDir
	File dir;

	/**
	 * Each string becomes one line of the file, in argument order.
	 */
	private File file(String name, String... lines) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), java.util.Arrays.asList(lines));
		return f;
	}

	private TSPInstance read(File f) throws IOException, IncorrectFileTypeException {
		GraphReader gr = new GraphReader(f);
		TSPInstance graph = gr.getGraph();
		gr.close();
		return graph;
	}

	private Tour readTour(TSPInstance graph, File f) throws IOException, IncorrectFileTypeException {
		TourReader tr = new TourReader(graph, f);
		Tour tour = tr.getTour();
		tr.close();
		return tour;
	}

	@Test
	void generatedGraphHoldsTheRequestedCitiesInsideTheBounds() {
		TSPInstance graph = TSPInstance.generateInstance(50);

		assertEquals(50, graph.size());
		assertEquals("EUC_2D", graph.getType());
		for (AbstractCity c : graph) {
			// The X and Y bounds are exclusive above and inclusive at zero.
			assertTrue(c.getX() >= 0 && c.getX() < TSPInstance.X_UPPER);
			assertTrue(c.getY() >= 0 && c.getY() < TSPInstance.Y_UPPER);
			// The stored distance to city 0 must equal the distance computed from the coordinates.
			assertEquals(c.calculateDistance(graph.get(0)), c.getDistance(0));
		}
	}

	@Test
	void readsEuc2dAndAttGraphs() throws Exception {
		// This file uses " : " as its header separator and the ATT file below uses ":", so both
		// spacings are exercised.
		TSPInstance euc = read(file("euc.tsp", "NAME : euc", "TYPE : TSP", "DIMENSION : 3",
				"EDGE_WEIGHT_TYPE : EUC_2D", "NODE_COORD_SECTION", "1 0 0", "2 3 4", "3 10.5 0", "EOF"));
		assertEquals(3, euc.size());
		// File ids start at 1 while get() counts from 0, so file city 3, at x = 10.5, is get(2).
		assertEquals(10.5, euc.get(2).getX());
		// Cities (0, 0) and (3, 4) are 5 apart.
		assertEquals(5.0, euc.get(0).getDistance(1));

		TSPInstance att = read(file("att.tsp", "TYPE: TSP", "DIMENSION: 3", "EDGE_WEIGHT_TYPE: ATT",
				"NODE_COORD_SECTION", "1 0 0", "2 10 0", "3 1 3", "EOF"));
		assertEquals("ATT", att.getType());
		// sqrt(100 / 10) = 3.16 rounds up to 4; sqrt(10 / 10) = 1 is exact and stays 1.
		assertEquals(4.0, att.get(0).getDistance(1));
		assertEquals(1.0, att.get(0).getDistance(2));
	}

	@Test
	void rejectsGraphsThatAreNotEuc2dOrAttTsp() throws Exception {
		// One file is rejected for TYPE: TOUR and the other for EDGE_WEIGHT_TYPE: GEO.
		File tour = file("a.tour", "TYPE: TOUR", "DIMENSION: 1", "EDGE_WEIGHT_TYPE: EUC_2D",
				"NODE_COORD_SECTION", "1 0 0");
		File geo = file("geo.tsp", "TYPE: TSP", "DIMENSION: 1", "EDGE_WEIGHT_TYPE: GEO",
				"NODE_COORD_SECTION", "1 0 0");

		assertThrows(IncorrectFileTypeException.class, () -> read(tour));
		assertThrows(IncorrectFileTypeException.class, () -> read(geo));
	}

	@Test
	void savedGraphOpensAsAnEqualGraph() throws Exception {
		TSPInstance graph = TSPInstance.generateInstance(20);
		File f = new File(dir, "saved.tsp");
		GraphWriter gw = new GraphWriter(graph, f);
		gw.write();
		gw.close();

		// The comparison goes through TSPInstance.equals on the original graph and the graph read
		// back.
		assertEquals(graph, read(f));
	}

	@Test
	void savedTourOpensInTheSameOrderWithTheSameCost() throws Exception {
		TSPInstance graph = TSPInstance.generateInstance(20);
		Tour tour = InverseArrayTour.randomTour(graph);
		File f = new File(dir, "saved.tour");
		TourWriter tw = new TourWriter(tour, f);
		tw.write();
		tw.close();

		Tour opened = readTour(graph, f);
		for (int i = 0; i < tour.size(); i++) {
			// The two tours are compared position by position by city index, so a rotated or
			// reversed order fails here.
			assertEquals(tour.get(i).getIndex(), opened.get(i).getIndex());
		}
		assertEquals(tour.cost(), opened.cost(), 1e-9);
	}

	@Test
	void rejectsATourOfAnotherDimension() throws Exception {
		// The tour lists 2 cities while the graph has 3, and the mismatch must be refused.
		File f = file("short.tour", "TYPE: TOUR", "DIMENSION: 2", "TOUR_SECTION", "1", "2", "-1", "EOF");

		assertThrows(IncorrectFileTypeException.class, () -> readTour(TSPInstance.generateInstance(3), f));
	}
}
