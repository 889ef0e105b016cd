/*
 * Runs a Swing window in which a travelling-salesman instance is opened or generated, an algorithm
 * is picked, and the algorithm's progress is animated. Menu handlers such as openGraph,
 * generateGraph and openTour stop the current worker, replace it with an idle one, and call
 * setAlgorithm. setAlgorithm builds the Algorithm from a name string, gets a matching animation
 * panel from AnimationPanelFactory and rebuilds the content pane. The Start and Step buttons
 * launch an AlgorithmWorker, which steps the shared alg off the event thread and calls updateView
 * on the event thread after each step. When the run ends, updateView reports the cost and stores
 * the final path through setTour, so that it can be saved or reused as a starting tour.
 */
package solletor.ui;

import solletor.algorithm.Algorithm;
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
import solletor.io.GraphReader;
import solletor.io.GraphWriter;
import solletor.io.TourReader;
import solletor.io.TourWriter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

/**
 * Class which encapsulates the main window of the algorithm animator application.
 *
 */
public class AlgorithmViewer extends JFrame {

	/**
	 * Runs the current algorithm off the event thread. A SwingWorker executes only once, so a
	 * fresh instance is built for every Start or Step. Panels, buttons and dialogs are handled on
	 * the event thread, which the worker waits for.
	 */
	private class AlgorithmWorker extends SwingWorker<Void, Void> {

		/**
		 * Checked before each step, so after Pause the loop ends once the step in progress
		 * finishes. Volatile, because Pause sets it on the event thread.
		 */
		private volatile boolean proceed;

		/**
		 * A fresh worker is set to run, so that Start or Step works without any further setup;
		 * only Pause, a reset or a failed initialise clears the flag.
		 */
		AlgorithmWorker() {
			proceed = true;
		}

		@Override
		protected Void doInBackground() throws Exception {
			// doStep is set by the Step button just before execute, which selects a single step;
			// otherwise the loop below runs until completion or Pause.
			if (doStep) {
				// The panel is initialised lazily before the first step, on the event thread
				// through invokeAndWait, so this thread waits for it. If initialise throws
				// IllegalArgumentException, its message is shown, the buttons come back and
				// proceed is cleared.
				if (!alg.started()) {
					SwingUtilities.invokeAndWait(() -> {
						try {
							viewer.initialise();
						} catch (IllegalArgumentException iae) {
							JOptionPane.showMessageDialog(getAlgorithmViewer(), iae.getMessage());
							setControlButtonsEnabled(true);
							proceed = false;
						}
					});
					// Read after invokeAndWait returns, so a flag cleared inside the lambda above
					// is seen here and no step runs on an uninitialised panel.
					if (!proceed) {
						return null;
					}
				}
				// The step runs here, and the view is updated on the event thread before this
				// thread goes on, so each redraw shows the state of exactly one step.
				alg.step();
				SwingUtilities.invokeAndWait(AlgorithmViewer.this::updateView);
				// Cleared so that a later Start, which does not reset the flag, takes the looping
				// branch.
				doStep = false;
				// Start and Step were disabled for the step. They come back unless it completed the
				// algorithm.
				if (!alg.complete()) {
					SwingUtilities.invokeLater(() -> setControlButtonsEnabled(true));
				}
			} else {
				// The loop reads the outer alg field on every pass, not a captured copy, so
				// proceed is what stops it; it is checked once per step.
				while (!alg.complete() && proceed) {
					// Checked inside the loop, so after Reset or Clear has built a fresh
					// algorithm, the first pass initialises its panel again.
					if (!alg.started()) {
						SwingUtilities.invokeAndWait(() -> {
							try {
								viewer.initialise();
							} catch (IllegalArgumentException iae) {
								JOptionPane.showMessageDialog(getAlgorithmViewer(), iae.getMessage());
								setControlButtonsEnabled(true);
								proceed = false;
							}
						});
						if (!proceed) {
							return null;
						}
					}
					alg.step();
					SwingUtilities.invokeAndWait(AlgorithmViewer.this::updateView);
					// Skips the sleep when Pause arrived during the step, so the loop exits at
					// once.
					if (proceed) {
						try {
							// A higher slider value gives a shorter sleep: for example, with a
							// maximum of 100 and a delay of 70, this sleeps (100 - 70) * 2 = 60
							// ms, and at a delay equal to the maximum it does not pause at all. An
							// interrupt only ends the sleep early, and the loop then goes on.
							Thread.sleep((controlP.getSlider().getMaximum() - controlP.getDelay()) * 2);
						} catch (InterruptedException e) {
						}	
					}
				}
			}
			return null;
		}

		/**
		 * Called on the event thread to stop a running loop; it takes effect only at the next
		 * check, so a step in progress still finishes.
		 */
		public void setProceed(boolean proceeding) {
			proceed = proceeding;
		}
	}

	/**
	 * Dispatches the control buttons by comparing the event source; every branch does nothing
	 * until setAlgorithm has created an algorithm.
	 */
	private class ControlListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == controlP.getButtonPanel().getStartButton()) {
				if (alg != null) {
					// A new worker each time, because a SwingWorker can execute only once.
					worker = new AlgorithmWorker();
					worker.execute();
					controlP.getButtonPanel().getStartButton().setEnabled(false);
					controlP.getButtonPanel().getStepButton().setEnabled(false);
				}
			} else if (ae.getSource() == controlP.getButtonPanel().getPauseButton()) {
				if (alg != null) {
					// Stops the running loop after its current step, then swaps in an idle worker
					// for the next Start or Step.
					worker.setProceed(false);
					worker = new AlgorithmWorker();
					controlP.getButtonPanel().getStartButton().setEnabled(true);
					controlP.getButtonPanel().getStepButton().setEnabled(true);
				}
			} else if (ae.getSource() == controlP.getButtonPanel().getStepButton()) {
				if (alg != null) {
					// Must be set before execute, since doInBackground reads it to choose the
					// single-step branch.
					doStep = true;
					worker = new AlgorithmWorker();
					worker.execute();
					// As for Start, Start and Step are disabled until the step is done, so no second
					// worker runs beside it.
					controlP.getButtonPanel().getStartButton().setEnabled(false);
					controlP.getButtonPanel().getStepButton().setEnabled(false);
					// The stored reference moves to an idle worker right after the step is
					// launched, so later setProceed calls reach this new worker, not the one doing
					// the step.
					worker = new AlgorithmWorker();
				}
			}
		}
	}
	/**
	 * Routes each menu item to its handler by comparing the event source; an unmatched source does
	 * nothing.
	 */
	private class MenuListener implements ActionListener {

		public MenuListener() {
		}

		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == fileMenu.getOpenGraphItem()) {
				openGraph();
			} else if (ae.getSource() == fileMenu.getRandomGraphItem()) {
				generateGraph();
			} else if (ae.getSource() == fileMenu.getSaveGraphItem()) {
				saveGraph();
			} else if (ae.getSource() == viewMenu.getLoadComparisonTour()) {
				openComparisonTour();
			} else if (ae.getSource() == viewMenu.getClearComparisonTour()) {
				clearComparisonTour();
			} else if (ae.getSource() == fileMenu.getSaveSolutionItem()) {
				saveTour();
			} else if (ae.getSource() == fileMenu.getOpenTourItem()) {
				openTour();
			} else if (ae.getSource() == viewMenu.getTourViewer()) {
				showTourViewer();
			} else if (ae.getSource() == aboutMenu.getAboutAlgorithmItem()) {
				// The description is only shown once an algorithm exists.
				if (alg != null) {
					JOptionPane.showMessageDialog(getAlgorithmViewer(), alg.getDescription());
				}
			} else if (ae.getSource() == aboutMenu.getAboutApplicationItem()) {
				JOptionPane.showMessageDialog(getAlgorithmViewer(), "Algorithm animator written by Alex Morgan.");
			}
		}
	}

	/**
	 * Handles the Algorithm menu. Reset rebuilds the current algorithm but keeps the stored tour,
	 * so tour-based algorithms start from it again. Clear drops the tour first, so getTour
	 * supplies a random one. Any other item only acts once both a graph and an algorithm exist.
	 */
	private class AlgorithmListener implements ActionListener {

		public AlgorithmListener() {
		}

		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == algMenu.getResetItem()) {
				// The old worker's loop reads the shared alg field, so without stopping it here,
				// it would go on to step the newly built algorithm.
				worker.setProceed(false);
				worker = new AlgorithmWorker();
				setControlButtonsEnabled(true);
				setAlgorithm(algMenu.getAlgorithm());
				setControlButtonsEnabled(true);
			} else if (ae.getSource() == algMenu.getClearItem()) {
				worker.setProceed(false);
				worker = new AlgorithmWorker();
				setControlButtonsEnabled(true);
				clearTour();
				setAlgorithm(algMenu.getAlgorithm());
				setControlButtonsEnabled(true);
			} else if (graph != null && alg != null) {
				worker.setProceed(false);
				worker = new AlgorithmWorker();
				// Each item maps to a name that must match a string tested in setAlgorithm
				// exactly, for example "Tabu" for the tabu search item.
				String algorithm = null;
				if (ae.getSource() == algMenu.getRandomSearchItem()) {
					algorithm = "Random Search";
				} else if (ae.getSource() == algMenu.getRandomTourSearchItem()) {
					algorithm = "Random Tour Search";
				} else if (ae.getSource() == algMenu.getNearestNeighbourItem()) {
					algorithm = "Nearest Neighbour";
				} else if (ae.getSource() == algMenu.getHillClimbItem()) {
					algorithm = "Hill Climb";
				} else if (ae.getSource() == algMenu.getFurthestInsertionItem()) {
					algorithm = "Furthest Insertion";
				} else if (ae.getSource() == algMenu.getNearestInsertionItem()) {
					algorithm = "Nearest Insertion";
				} else if (ae.getSource() == algMenu.getHillClimbSimulatedAnnealingItem()) {
					algorithm = "Hill Climb Simulated Annealing";
				} else if (ae.getSource() == algMenu.getHillClimbRandomRestartItem()) {
					algorithm = "Hill Climb Random Restart";
				} else if (ae.getSource() == algMenu.getGuidedLocalSearchItem()) {
					algorithm = "Guided Local Search";
				} else if (ae.getSource() == algMenu.getHillClimbRandomFirstAcceptItem()) {
					algorithm = "Hill Climb Random First Accept";
				} else if (ae.getSource() == algMenu.getTabuSearchItem()) {
					algorithm = "Tabu";
				} else if (ae.getSource() == algMenu.getGeneticAlgorithmItem()) {
					algorithm = "Genetic Algorithm";
				}
				setAlgorithm(algorithm);
			}
		}
	}
	/**
	 * Current instance; null until a graph is opened or generated.
	 */
	private TSPInstance graph = null;
	private Algorithm alg = null;
	/**
	 * Current solution tour, set when a run completes or a tour is opened; getTour hands it to
	 * tour-based algorithms as their starting point.
	 */
	private Tour tour = null;
	/**
	 * Tour loaded for visual and cost comparison; it is re-applied to each new panel by
	 * setAlgorithm.
	 */
	private Tour compTour = null;
	/**
	 * Panel for the current algorithm, replaced on every setAlgorithm call.
	 */
	private AbstractAnimationPanel viewer = null;
	private JMenuBar menuBar;
	private FileMenu fileMenu;
	private ViewMenu viewMenu;
	private AlgorithmMenu algMenu;
	private AboutMenu aboutMenu;
	private ControlPanel controlP;
	private ControlListener controlL;
	private MenuListener menuL;
	private AlgorithmListener algL;
	/**
	 * Never null after construction; between runs it holds an idle, unstarted worker, so
	 * setProceed can always be called on it.
	 */
	private AlgorithmWorker worker;
	/**
	 * Written by the Step button on the event thread, and read and cleared by the worker.
	 */
	private boolean doStep = false;
	private Container contentPane;
	private JFileChooser fileC;
	private JLabel algLabel = new JLabel();

	public AlgorithmViewer(String title) {
		super(title);

		// Set before any component is created, so the menus and panels built below use the system
		// look and feel.
		setLookAndFeel();
		getRootPane().setDoubleBuffered(true);

		fileC = new JFileChooser();

		menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		fileMenu = new FileMenu();
		viewMenu = new ViewMenu();
		algMenu = new AlgorithmMenu();
		aboutMenu = new AboutMenu();
		menuBar.add(fileMenu);
		menuBar.add(viewMenu);
		menuBar.add(algMenu);
		menuBar.add(aboutMenu);
		menuL = new MenuListener();
		fileMenu.getOpenGraphItem().addActionListener(menuL);
		fileMenu.getRandomGraphItem().addActionListener(menuL);
		// Items that need a graph, tour or algorithm start disabled; opening or generating a graph
		// and setAlgorithm enable them later.
		fileMenu.getOpenTourItem().setEnabled(false);
		fileMenu.getOpenTourItem().addActionListener(menuL);
		fileMenu.getSaveGraphItem().addActionListener(menuL);
		fileMenu.getSaveGraphItem().setEnabled(false);
		fileMenu.getSaveSolutionItem().addActionListener(menuL);
		fileMenu.getSaveSolutionItem().setEnabled(false);
		viewMenu.getClearComparisonTour().setEnabled(false);
		viewMenu.getLoadComparisonTour().addActionListener(menuL);
		viewMenu.getLoadComparisonTour().setEnabled(false);
		viewMenu.getClearComparisonTour().addActionListener(menuL);
		viewMenu.getTourViewer().addActionListener(menuL);
		viewMenu.getTourViewer().setEnabled(false);
		aboutMenu.getAboutAlgorithmItem().setEnabled(false);
		aboutMenu.getAboutAlgorithmItem().addActionListener(menuL);
		algL = new AlgorithmListener();
		algMenu.getResetItem().addActionListener(algL);
		algMenu.getResetItem().setEnabled(false);
		algMenu.getClearItem().addActionListener(algL);
		algMenu.getClearItem().setEnabled(false);
		algMenu.getRandomSearchItem().addActionListener(algL);
		algMenu.getRandomTourSearchItem().addActionListener(algL);
		algMenu.getNearestNeighbourItem().addActionListener(algL);
		algMenu.getHillClimbItem().addActionListener(algL);
		algMenu.getNearestInsertionItem().addActionListener(algL);
		algMenu.getFurthestInsertionItem().addActionListener(algL);
		algMenu.getHillClimbSimulatedAnnealingItem().addActionListener(algL);
		algMenu.getHillClimbRandomRestartItem().addActionListener(algL);
		algMenu.getGuidedLocalSearchItem().addActionListener(algL);
		algMenu.getHillClimbRandomFirstAcceptItem().addActionListener(algL);
		algMenu.getTabuSearchItem().addActionListener(algL);
		algMenu.getGeneticAlgorithmItem().addActionListener(algL);

		controlP = new ControlPanel(0, 100);
		// Start, Step and Pause stay disabled until setAlgorithm installs an algorithm.
		setControlButtonsEnabled(false);
		controlL = new ControlListener();
		controlP.getButtonPanel().getStartButton().addActionListener(controlL);
		controlP.getButtonPanel().getPauseButton().addActionListener(controlL);
		controlP.getButtonPanel().getStepButton().addActionListener(controlL);
		// An idle worker exists from the start, so handlers can call setProceed on it before any
		// run.
		worker = new AlgorithmWorker();

		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		// The centre region stays empty until setAlgorithm adds an animation panel.
		contentPane.add(algLabel, BorderLayout.PAGE_START);
		contentPane.add(controlP, BorderLayout.PAGE_END);
	}

	/**
	 * Gives inner classes and lambdas the frame as dialog parent, since this inside them refers to
	 * the inner object.
	 */
	public AlgorithmViewer getAlgorithmViewer() {
		return this;
	}

	/**
	 * Pause is switched together with Start and Step.
	 */
	private void setControlButtonsEnabled(boolean enabled) {
		controlP.getButtonPanel().getStartButton().setEnabled(enabled);
		controlP.getButtonPanel().getStepButton().setEnabled(enabled);
		controlP.getButtonPanel().getPauseButton().setEnabled(enabled);
	}

	public void setTour(Tour newTour) {
		tour = newTour;
		viewMenu.getTourViewer().setEnabled(true);
		fileMenu.getSaveSolutionItem().setEnabled(true);

	}

	public void clearTour() {
		tour = null;
		viewMenu.getTourViewer().setEnabled(false);
		fileMenu.getSaveSolutionItem().setEnabled(false);
	}

	/**
	 * When no tour is stored, a new random tour over the current graph is built on every call, so
	 * it needs a non-null graph.
	 */
	public Tour getTour() {
		if (tour != null) {
			return tour;
		} else {
			return InverseArrayTour.randomTour(graph);
		}
	}

	/**
	 * Sets the look and feel to the system look and feel.
	 *
	 */
	public void setLookAndFeel() {
		try {
			// On failure the default look and feel stays in place, since the exception is ignored.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}

	/**
	 * Opens and loads a graph from the file selected using a file chooser from
	 * the file menu.
	 *
	 */
	public void openGraph() {
		// Any exception, including one from reading the file, shows one generic message. Because
		// the assignment of graph is skipped when getGraph throws, the previous graph and
		// algorithm stay in place.
		try {
			int retVal = fileC.showOpenDialog(getAlgorithmViewer());

			if (retVal == JFileChooser.APPROVE_OPTION) {
				File f = fileC.getSelectedFile();
				GraphReader gr = new GraphReader(f);
				try {
					graph = gr.getGraph();
				} finally {
					gr.close();
				}
				fileMenu.getOpenTourItem().setEnabled(true);
				viewMenu.getLoadComparisonTour().setEnabled(true);
				fileMenu.getSaveGraphItem().setEnabled(true);

				// The order matters. The old loop is stopped first, and the tour and comparison
				// tour are dropped because they belong to the old graph. setAlgorithm then builds
				// the new panel, and only after that is the null comparison tour pushed to it.
				worker.setProceed(false);
				worker = new AlgorithmWorker();
				clearTour();
				compTour = null;
				setAlgorithm(algMenu.getAlgorithm());
				viewer.setComparisonTour(compTour);
				viewMenu.getClearComparisonTour().setEnabled(false);
				setControlButtonsEnabled(true);
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(getAlgorithmViewer(), "Error: Unable to open file.");
		}
	}

	/**
	 * Generates a random graph with n vertices. The number n is entered by the
	 * user using an input dialog.
	 *
	 */
	public void generateGraph() {
		// Returns null when the dialog is cancelled, in which case nothing changes.
		String inputString = JOptionPane.showInputDialog(getAlgorithmViewer(), "Nodes:\n" + "Please enter number of nodes");

		if (inputString != null) {
			try {
				int n;
				try {
					// Parse and range failures become an Exception whose message is shown by the
					// outer catch; for example, "abc" reports a non-integer, "3" is out of range,
					// and "2000" is accepted.
					n = Integer.parseInt(inputString);
				} catch (NumberFormatException nfe) {
					throw new Exception("Error, not an integer value.");
				}
				if (n < 4 || n > 2000) {
					throw new Exception("Error, graph size must be in range [4,2000].");
				}

				graph = TSPInstance.generateInstance(n);
				setAlgorithm(algMenu.getAlgorithm());
				fileMenu.getOpenTourItem().setEnabled(true);
				viewMenu.getLoadComparisonTour().setEnabled(true);
				fileMenu.getSaveGraphItem().setEnabled(true);

				// Same reset sequence as in openGraph, applied to the freshly generated instance.
				worker.setProceed(false);
				worker = new AlgorithmWorker();
				clearTour();
				compTour = null;
				setAlgorithm(algMenu.getAlgorithm());
				viewer.setComparisonTour(compTour);
				viewMenu.getClearComparisonTour().setEnabled(false);
				setControlButtonsEnabled(true);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(getAlgorithmViewer(), e.getMessage());
			}
		}
	}

	/**
	 * Saves a graph to the file selected using a file chooser. Called from the
	 * file menu.
	 *
	 */
	public void saveGraph() {
		// Does nothing until a graph exists.
		if (graph != null) {
			try {
				int retVal = fileC.showSaveDialog(getAlgorithmViewer());

				if (retVal == JFileChooser.APPROVE_OPTION) {
					File file = fileC.getSelectedFile();
					GraphWriter gw = new GraphWriter(graph, file);
					gw.write();
					gw.close();
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(getAlgorithmViewer(), "Error: Unable to write to file.");
			}
		}
	}

	/**
	 * Opens a comparison tour, used for visually comparing the results of an
	 * algorithm to find solution with the specified comparison tour.
	 *
	 */
	public void openComparisonTour() {
		try {
			int retVal = fileC.showOpenDialog(getAlgorithmViewer());

			if (retVal == JFileChooser.APPROVE_OPTION) {
				File f = fileC.getSelectedFile();
				// The tour is read against the current graph, so it is tied to the instance now
				// shown.
				TourReader tr = new TourReader(graph, f);
				try {
					compTour = tr.getTour();
				} finally {
					tr.close();
				}
				viewer.setComparisonTour(compTour);
				viewMenu.getClearComparisonTour().setEnabled(true);
				// A repaint is enough, since the panel itself is unchanged and only its comparison
				// overlay is replaced.
				repaint();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(getAlgorithmViewer(), "Error: Unable to open file.");
		}
	}

	/**
	 * Clears the comparison tour.
	 *
	 */
	public void clearComparisonTour() {
		viewMenu.getClearComparisonTour().setEnabled(false);
		// Loading a new comparison tour stays possible after clearing.
		viewMenu.getLoadComparisonTour().setEnabled(true);
		compTour = null;
		viewer.setComparisonTour(compTour);
		repaint();
	}

	/**
	 * Saves the current solution tour to the file chosen by the user
	 * through the file chooser.
	 *
	 */
	public void saveTour() {
		// Saving needs a completed run; tour then holds the final path that updateView stored.
		if (alg != null && alg.complete()) {
			try {
				int retVal = fileC.showSaveDialog(getAlgorithmViewer());

				if (retVal == JFileChooser.APPROVE_OPTION) {
					File file = fileC.getSelectedFile();
					TourWriter tw = new TourWriter(tour, file);
					tw.write();
					tw.close();
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(getAlgorithmViewer(), "Error: Unable to write to file.");
			}
		}
	}

	/**
	 * Opens a tour and set the current tour as the opened tour.
	 *
	 */
	public void openTour() {
		try {
			int retVal = fileC.showOpenDialog(getAlgorithmViewer());

			if (retVal == JFileChooser.APPROVE_OPTION) {
				File f = fileC.getSelectedFile();
				TourReader tr = new TourReader(graph, f);
				Tour tempTour;
				try {
					tempTour = tr.getTour();
				} finally {
					tr.close();
				}
				// Stored before setAlgorithm, so getTour returns the opened tour as the starting
				// point for tour-based algorithms.
				setTour(tempTour);
				// Stops the old worker, since its algorithm is replaced below.
				worker.setProceed(false);
				worker = new AlgorithmWorker();
				setControlButtonsEnabled(true);
				setAlgorithm(algMenu.getAlgorithm());
				// The content pane was rebuilt by setAlgorithm, so the frame is laid out and
				// repainted again.
				this.invalidate();
				this.validate();
				this.repaint();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(getAlgorithmViewer(), "Error: Unable to open file.");
		}
	}

	/**
	 * Shows the current solution tour.
	 *
	 */
	public void showTourViewer() {
		if (tour != null) {
			// Opens a separate window each time it is called.
			TourViewer tv = new TourViewer();
			tv.setTour(tour);
			tv.setSize(500, 300);
			tv.setVisible(true);
		}
	}

	/**
	 * Sets the current algorithm to be executed.
	 *
	 * @param algorithm is the identifier of the algorithm as a String object
	 */
	public void setAlgorithm(String algorithm) {
		// The name is matched exactly against the strings the Algorithm menu uses; an unmatched
		// name leaves alg unchanged. Construction algorithms take the graph, and improvement
		// algorithms take getTour, which is either the stored tour or a random one.
		if (algorithm.equals("Random Search")) {
			alg = new RandomConstruction(graph);
		} else if (algorithm.equals("Random Tour Search")) {
			alg = new RandomTourSearch(getTour());
		} else if (algorithm.equals("Nearest Neighbour")) {
			alg = new NearestNeighbour(graph);
		} else if (algorithm.equals("Furthest Insertion")) {
			alg = new FurthestInsertion(graph);
		} else if (algorithm.equals("Nearest Insertion")) {
			alg = new NearestInsertion(graph);
		} else if (algorithm.equals("Hill Climb")) {
			alg = new HillClimb(getTour());
		} else if (algorithm.equals("Hill Climb Simulated Annealing")) {
			alg = new SimulatedAnnealing(getTour());
		} else if (algorithm.equals("Hill Climb Random Restart")) {
			alg = new HillClimbRandomRestart(getTour());
		} else if (algorithm.equals("Guided Local Search")) {
			alg = new GuidedLocalSearch(getTour());
		} else if (algorithm.equals("Hill Climb Random First Accept")) {
			alg = new HillClimbRandomFirstAccept(getTour());
		} else if (algorithm.equals("Tabu")) {
			alg = new TabuSearch(getTour());
		} else if (algorithm.equals("Genetic Algorithm")) {
			alg = new GeneticAlgorithm(graph);
		}

		// The factory picks the panel type for this algorithm, and the panel replaces the old one.
		viewer = AnimationPanelFactory.getAnimationPanel(alg);
		algLabel.setText("Algorithm: " + alg.getName());
		// Each new panel starts without a comparison tour, so a loaded one has to be set on it
		// again.
		if (compTour != null) {
			viewer.setComparisonTour(compTour);
		}

		aboutMenu.getAboutAlgorithmItem().setEnabled(true);
		algMenu.getResetItem().setEnabled(true);
		algMenu.getClearItem().setEnabled(true);

		// All children are removed and added back, so the old panel leaves the centre region;
		// validate then lays out the new one.
		contentPane.removeAll();
		contentPane.add(algLabel, BorderLayout.PAGE_START);
		contentPane.add(viewer, BorderLayout.CENTER);
		contentPane.add(controlP, BorderLayout.PAGE_END);
		contentPane.invalidate();
		contentPane.validate();
		setControlButtonsEnabled(true);
		repaint();
	}

	/**
	 * Updates the view based on the current algorithm.
	 *
	 */
	private void updateView() {
		// Runs on the event thread through invokeAndWait, so the worker stays blocked while the
		// redraw and any completion dialog are open.
		if (alg != null && !alg.complete()) {
			viewer.updateView();
		} else if (alg != null && alg.complete()) {
			viewer.updateView();

			// At completion all three buttons are disabled; only Reset, Clear, a new algorithm or
			// a new graph enable them again.
			setControlButtonsEnabled(false);
			if (compTour != null) {
				// Positive means longer than the loaded tour; for example, a cost of 1050.5
				// against 1000 gives 50.5, shown as "50.50".
				double diff = alg.getCurrentPath().cost() - compTour.cost();
				// Fixed at exactly two decimals, for example 12.3 becomes "12.30"; grouping
				// separators follow the default locale.
				DecimalFormat df = new DecimalFormat();
				df.setMinimumFractionDigits(2);
				df.setMaximumFractionDigits(2);
				JOptionPane.showMessageDialog(getAlgorithmViewer(), "Algorithm has completed execution.\n" + "Tour cost is: "
						+ df.format(alg.getCurrentPath().cost()) + "\nTour is " + df.format(diff) + " from loaded tour.");
			} else {
				DecimalFormat df = new DecimalFormat();
				df.setMinimumFractionDigits(2);
				df.setMaximumFractionDigits(2);
				JOptionPane.showMessageDialog(getAlgorithmViewer(), "Algorithm has completed execution.\n" + "Tour cost is: "
						+ df.format(alg.getCurrentPath().cost()));
			}
			// The final path becomes the stored tour, which enables saving and viewing it and
			// makes it the start for the next tour-based algorithm.
			setTour((Tour) alg.getCurrentPath());
		}
	}

	/**
	 * main method for the application.
	 *
	 * @param args argument list
	 */
	public static void main(String[] args) {
		AlgorithmViewer av = new AlgorithmViewer("The Tourminator");
		// Closing the window ends the process.
		av.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		av.setSize(500, 500);
		av.setVisible(true);
	}
}
