/*
 * Builds an About menu with two items; only the application item is handled here, by showing an
 * author message dialog, while the algorithm item is exposed through its getter for other code to
 * attach a listener.
 */
package solletor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class AboutMenu extends JMenu implements ActionListener {

    private JMenuItem aboutAlg = new JMenuItem("About Algorithm");
    private JMenuItem about = new JMenuItem("About Application");

    public AboutMenu() {
		super("About");
		add(aboutAlg);
		add(about);
		about.addActionListener(this);
    }

    public JMenuItem getAboutAlgorithmItem() {
		return aboutAlg;
    }
    
    public JMenuItem getAboutApplicationItem() {
		return about;
    }
    
    public void actionPerformed(ActionEvent e) {
		if(e.getSource() == about) {
			JOptionPane.showMessageDialog(null,
				"Algorithm animator written by Alex Doe.");
		}
    }

}
