/*
 * Builds the Algorithm menu and records which algorithm the user last chose. Each algorithm item
 * reports back to this menu, which stores a name string that getAlgorithm returns. Reset and Clear
 * Stored Tour have no listener here; every item is exposed through a getter so outside code can
 * react to clicks. The hill-climb variants sit in a Hill Climb submenu.
 */
package solletor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AlgorithmMenu extends JMenu 
    implements ActionListener {

    private JMenuItem reset = new JMenuItem("Reset");
    private JMenuItem clear = new JMenuItem("Clear Stored Tour");
    private JMenuItem randomSearch = new JMenuItem("Random Construction");
    private JMenuItem randomTourSearch = new JMenuItem("Random Search");
    private JMenuItem nn = new JMenuItem("Nearest Neighbour");
    
    private JMenuItem hillClimb;
    private JMenuItem hillClimbRFA;
    private JMenuItem hillClimbSA;
    private JMenuItem hillClimbRR;
    private JMenuItem fi;
    private JMenuItem ni;
    private JMenuItem gls;
	private JMenuItem tabu;
	private JMenuItem genetic;
    /**
     * Holds the name getAlgorithm returns; it starts as "Nearest Neighbour" and changes only in
     * actionPerformed.
     */
    private String selected;
    private JMenu hillClimbMenu = new JMenu("Hill Climb");
    
    public AlgorithmMenu() {
    	super("Algorithm");
	
		hillClimb = new JMenuItem("Hill Climb");
		hillClimbRFA = new JMenuItem("Hill Climb w/ Random First Accept");
		hillClimbSA = new JMenuItem("Simulated Annealing");
		hillClimbRR = new JMenuItem("Hill Climb w/ Random Restarts");
		fi = new JMenuItem("Furthest Insertion");
		ni = new JMenuItem("Nearest Insertion");
		gls = new JMenuItem("Guided Local Search");
		tabu = new JMenuItem("Tabu Search");
		genetic = new JMenuItem("Genetic Algorithm");
	
		selected = "Nearest Neighbour";

		// Reset and Clear get no listener from this menu, so choosing them leaves the selected
		// name unchanged.
		add(reset);
		add(clear);
		addSeparator();
    	add(randomTourSearch);
		randomTourSearch.addActionListener(this);
		add(randomSearch);
		randomSearch.addActionListener(this);
		add(nn);
		nn.addActionListener(this);
		add(ni);
		ni.addActionListener(this);
		add(fi);
		fi.addActionListener(this);
		addSeparator();
		// Plain hill climb and its random first accept and random restart forms go in the submenu,
		// while simulated annealing, though its field is named like them, is added directly to the
		// top menu.
		hillClimbMenu.add(hillClimb);
		hillClimb.addActionListener(this);
		hillClimbMenu.add(hillClimbRFA);
		hillClimbRFA.addActionListener(this);
		hillClimbMenu.add(hillClimbRR);
		hillClimbRR.addActionListener(this);
		add(hillClimbMenu);
		add(hillClimbSA);
		hillClimbSA.addActionListener(this);
		add(gls);
		gls.addActionListener(this);
		add(tabu);
		tabu.addActionListener(this);
		add(genetic);
		genetic.addActionListener(this);

    }

    /**
     * Returns the stored name string, not the item label.
     */
    public String getAlgorithm() {
		return selected;
    }
    
    public JMenuItem getResetItem() {
		return reset;
    }
    
    public JMenuItem getClearItem() {
		return clear;
    }

	public JMenuItem getRandomSearchItem() {
		return randomSearch;
	}
	
	public JMenuItem getRandomTourSearchItem() {
		return randomTourSearch;
	}
    
    public JMenuItem getNearestNeighbourItem() {
		return nn;
    }
    
    public JMenuItem getHillClimbItem() {
		return hillClimb;
    }
    
    public JMenuItem getNearestInsertionItem() {
		return ni;
    }

    public JMenuItem getFurthestInsertionItem() {
		return fi;
    }

    public JMenuItem getHillClimbRandomFirstAcceptItem() {
		return hillClimbRFA;
    }

    public JMenuItem getHillClimbSimulatedAnnealingItem() {
		return hillClimbSA;
    }

    public JMenuItem getHillClimbRandomRestartItem() {
		return hillClimbRR;
    }

    public JMenuItem getGuidedLocalSearchItem() {
		return gls;
    }

	public JMenuItem getTabuSearchItem(){
		return tabu;
	}

	public JMenuItem getGeneticAlgorithmItem(){
		return genetic;
	}
    
    /**
     * Matches the event source by identity against each item and stores its name; the names need
     * not equal the item labels, e.g. the item labelled Random Construction stores "Random Search"
     * and the one labelled Random Search stores "Random Tour Search". Events from any other source
     * leave the name as it was.
     */
    public void actionPerformed(ActionEvent ae) {
		if(ae.getSource() == randomSearch) {
		    selected = "Random Search";
		} else if (ae.getSource() == randomTourSearch) {
		    selected = "Random Tour Search";
		} else if (ae.getSource() == nn) {
		    selected = "Nearest Neighbour";
		} else if (ae.getSource() == hillClimb) {
		    selected = "Hill Climb";
		} else if (ae.getSource() == hillClimbRFA) {
		    selected = "Hill Climb Random First Accept";
		} else if (ae.getSource() == hillClimbSA) {
		    selected = "Hill Climb Simulated Annealing";
		} else if (ae.getSource() == fi) {
		    selected = "Furthest Insertion";
		} else if (ae.getSource() == ni) {
		    selected = "Nearest Insertion";
		} else if (ae.getSource() == hillClimbRR) {
		    selected = "Hill Climb Random Restart";
		} else if (ae.getSource() == gls) {
		    selected = "Guided Local Search";
		} else if (ae.getSource() == tabu){
			selected = "Tabu";
		} else if (ae.getSource() == genetic){
			selected = "Genetic Algorithm";
		}
    }

}
