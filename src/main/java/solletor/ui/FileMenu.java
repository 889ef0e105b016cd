package solletor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** 
* @class FileMenu
*
* FileMenu provides the 'File' menu on the menu bar
*/
public class FileMenu extends JMenu implements ActionListener {

  ///Menu item used to open a graph
  JMenuItem open;
  ///Menu item used to open a tour
  JMenuItem tour;
  ///Menu item used to generate a graph
  JMenuItem random;
  ///Menu item used to save loaded or generated graphs
  JMenuItem saveG;
  ///Menu item used to save the current animated solution
  JMenuItem saveS;
  ///Menu item used to exit application
  JMenuItem exit;

  /**
  * Constructor
  *
  */
  public FileMenu() {
    // Only Exit is handled by this menu. The other items are exposed through getters so the owner
    // can attach its own listeners.
    super("File");
    open = new JMenuItem("Open graph");
    tour = new JMenuItem("Open tour");
    random = new JMenuItem("Generate graph");
    saveG = new JMenuItem("Save graph");
    saveS = new JMenuItem("Save solution");
    exit = new JMenuItem("Exit");
    // Items are grouped as graph sources, tour loading, saving, then exit, with separators between
    // the groups.
    add(open);
    add(random);
    addSeparator();
    add(tour);
    addSeparator();
    add(saveG);
    add(saveS);
    addSeparator();
    add(exit);
    exit.addActionListener(this);
  }

  /**
  * Gets the Open graph menu item
  */
  public JMenuItem getOpenGraphItem() {
    return open;
  }

  /**
  * Gets the Open Tour menu item
  *
  */
  public JMenuItem getOpenTourItem() {
    return tour;
  }

  /**
  * Returns the Generate random graph menu item
  *
  * @return Generate random graph menu item
  */
  public JMenuItem getRandomGraphItem() {
    return random;
  }

  /**
  * Gets the saveGraph menu item
  *
  * @return Save graph menu item
  */
  public JMenuItem getSaveGraphItem() {
    return saveG;
  }

  /**
  * Gets the save solution menu item
  *
  */
  public JMenuItem getSaveSolutionItem() {
    return saveS;
  }

  /**
  * Listens for and responds to notifications on this component
  *
  * @param ae action performed 
  */
  @Override
  public void actionPerformed(ActionEvent ae) {
    // Exit ends the JVM at once with status 0, without prompting or saving.
    if (ae.getSource() == exit) {
      System.exit(0);
    }
  }

}
