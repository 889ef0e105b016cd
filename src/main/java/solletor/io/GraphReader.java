/*
 * Reads a TSPLIB-style TSP instance: header lines are scanned up to NODE_COORD_SECTION for the
 * DIMENSION count and the EDGE_WEIGHT_TYPE, then that many coordinate lines become the points of a
 * TSPInstance. The constructor opens the file, getGraph consumes it, and close releases it.
 */
package solletor.io;

import solletor.graph.NoSuchCityTypeException;
import solletor.graph.TSPInstance;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class GraphReader {

    private BufferedReader br;

    public GraphReader(File f) throws FileNotFoundException{
		FileReader fr = new FileReader(f);
		br = new BufferedReader(fr);
    }

    public TSPInstance getGraph() throws
	IOException, IncorrectFileTypeException{
		int size = 0;
		String type = null;
		String line = br.readLine();
		while(line != null && !line.trim().equals("NODE_COORD_SECTION")) {

			if(line.matches("TYPE.*")) {
				if(!line.matches(".*TSP.*"))
					throw new IncorrectFileTypeException("File is not of type: TSP.");
			} else if (line.matches("DIMENSION.*")) {
				String[] dim;
				try {
					// "DIMENSION : 5" splits into ["DIMENSION", "5"], giving size 5; any split or
					// parse failure becomes IncorrectFileTypeException.
					dim = line.split("\\s*:\\s*");
					size = Integer.parseInt(dim[1]);
				} catch(Exception e) {
					throw new IncorrectFileTypeException("Cannot parse file");
				}
			} else if (line.matches("EDGE_WEIGHT_TYPE.*")) {
				// Only EUC_2D and ATT are accepted; otherwise the error quotes the text after the
				// first colon.
				if(line.matches(".*EUC_2D.*"))
					type = "EUC_2D";
				else if (line.matches(".*ATT.*"))
					type = "ATT";
				else throw new IncorrectFileTypeException(
						"Cannot open problem of type: " + line.substring(line.indexOf(':') + 1).trim());
			}
			line = br.readLine();
		}
		if(line == null)
			throw new IncorrectFileTypeException("File has no NODE_COORD_SECTION.");
		Point2D.Double[] points = new Point2D.Double[size];
		for(int i = 0; i < points.length; i++) {
			line = br.readLine();
			line = line.trim();
			// Field 0, the node number, is ignored, so "3 10.5 20" gives point (10.5, 20).
			String[] coords = line.split("\\s+");
			double x = Double.parseDouble(coords[1]);
			double y = Double.parseDouble(coords[2]);
			points[i] = new Point2D.Double(x, y);
		}
		TSPInstance graph;
		// A type that TSPInstance rejects is rethrown as a file type error naming that type.
		try {
			graph = new TSPInstance(points, type);
		} catch(NoSuchCityTypeException e) {
			throw new IncorrectFileTypeException(
					"Cannot open problem of type: " + type);
		}

		return graph;
    }

    public void close() throws IOException{
		br.close();
    }
}
