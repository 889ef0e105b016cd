/*
 * View menu with three items: opening a comparison tour, clearing it, and opening a tour in the
 * viewer.
 */
package solletor.ui;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ViewMenu extends JMenu {
    
    private JMenuItem loadCompTour;
    private JMenuItem clearCompTour;
    private JMenuItem tourViewer;
    
    public ViewMenu() {
        super("View");

        loadCompTour = new JMenuItem("Open comparison tour");
        clearCompTour = new JMenuItem("Clear comparison tour");
        tourViewer = new JMenuItem("Open tour in viewer");
        add(loadCompTour);
        add(clearCompTour);
        add(tourViewer);
        
    }
    
    /**
     * No actions are attached here; these getters let the owner of the menu add listeners to each
     * item.
     */
    public JMenuItem getLoadComparisonTour() {
        return loadCompTour;
    }
    
    public JMenuItem getClearComparisonTour() {
        return clearCompTour;
    }
    
    public JMenuItem getTourViewer() {
        return tourViewer;
    }
    
}
