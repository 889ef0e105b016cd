/*
 * Base Swing panel whose subclasses must provide set-up, view refresh and a comparison Tour
 * setter.
 */
package solletor.ui;

import solletor.graph.Tour;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public abstract class AbstractAnimationPanel extends JPanel {

    public AbstractAnimationPanel(LayoutManager lm) {
		super(lm);
    }

    public abstract void initialise();
    
    public abstract void updateView();

	public abstract void setComparisonTour(Tour t);

}
