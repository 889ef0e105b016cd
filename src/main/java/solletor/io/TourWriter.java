/*
 * Writes a Tour as a TSPLIB-style tour file: a header with the file name and city count, then each
 * city's 1-based index in tour order, ended by -1 and EOF. Output is buffered until close is
 * called.
 */
package solletor.io;

import solletor.graph.AbstractCity;
import solletor.graph.Tour;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class TourWriter {

    private File file;
    private Tour tour;
    private PrintWriter pw;
    
    public TourWriter(Tour t, File f)
	throws FileNotFoundException{
		file = f;
		pw = new PrintWriter(f);
		tour = t;
    }

    public void write() {
		pw.println("NAME: " + file.getName());
		pw.println("COMMENT: Created with algorithm animator application.");
		pw.println("TYPE: TOUR");
		pw.println("DIMENSION: " + tour.size());
		pw.println("TOUR_SECTION");
		for(AbstractCity c: tour) {
			pw.println(c.getIndex()+1);
		}
		pw.println("-1");
		pw.println("EOF");
    }
    
    public void close() {
		pw.close();
    }
}
