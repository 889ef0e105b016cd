/*
 * Reads a TSPLIB-style tour file for a given TSPInstance: header lines are scanned up to
 * TOUR_SECTION, checking TYPE and taking DIMENSION, then one city number per line is appended to
 * an InverseArrayTour. The constructor opens the file, getTour consumes it, and close releases it.
 */
package solletor.io;

import solletor.graph.InverseArrayTour;
import solletor.graph.TSPInstance;
import solletor.graph.Tour;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TourReader {
    
    private BufferedReader br;
    private TSPInstance graph;
    
    
    public TourReader(TSPInstance tsp,
		      File f) throws FileNotFoundException{
		FileReader fr = new FileReader(f);
		br = new BufferedReader(fr);
		graph = tsp;
    }
    
    public Tour getTour() throws IOException, IncorrectFileTypeException{
		int size = 0;
		String line = br.readLine();
		while(line != null && !line.trim().equals("TOUR_SECTION")) {

			if(line.matches("TYPE.*")) {
				if(!line.matches(".*TOUR.*"))
					throw new IncorrectFileTypeException(
					   "File is not of type: TOUR.");
			} else if (line.matches("DIMENSION.*")) {
				String[] dim;
				try {
					dim = line.split("\\s*:\\s*");
					size = Integer.parseInt(dim[1]);
				} catch(Exception e) {
					throw new IncorrectFileTypeException("Cannot parse file.");
				}
			}
			line = br.readLine();
		}
		if(line == null)
			throw new IncorrectFileTypeException("File has no TOUR_SECTION.");
		// The tour must list exactly as many cities as the instance; a missing DIMENSION leaves
		// size 0 and fails here for any non-empty instance.
		if(graph.size() != size) {
			throw new IncorrectFileTypeException("Problem instance and tour"+
							 " have differing number of cities");
		}
		InverseArrayTour tour = new InverseArrayTour(graph);
		for(int i = 0; i < graph.size(); i++) {
			line = br.readLine();
			line = line.trim();

			// File numbers are 1-based, so city "1" maps to index 0; lines after the last city,
			// such as -1, are not read.
			tour.addToEnd(Integer.parseInt(line)-1);
		} 
		return tour;
    }
    
    public void close() throws IOException{
		br.close();
    }
}
