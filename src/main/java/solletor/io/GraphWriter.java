/*
 * Writes a TSPInstance as a TSPLIB-style TSP file: a header with the file name, city count and
 * upper-cased edge weight type, then one line per city with its 1-based number, x and y, ended by
 * EOF. Output is buffered until close is called.
 */
package solletor.io;

import solletor.graph.TSPInstance;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class GraphWriter {

    private File file;
    private TSPInstance graph;
    private PrintWriter pw;
    
    public GraphWriter(TSPInstance tsp, File f)
	throws FileNotFoundException{
		file = f;
		pw = new PrintWriter(f);
		graph = tsp;
    }
    
    public void write() {
		pw.println("NAME: " + file.getName());
		pw.println("COMMENT: Created with algorithm animator application.");
		pw.println("TYPE: TSP");
		pw.println("DIMENSION: " + graph.size());
		pw.println("EDGE_WEIGHT_TYPE: " + graph.getType().toUpperCase());
		pw.println("NODE_COORD_SECTION");
		for(int i = 0; i < graph.size(); i++) {
			double x = graph.get(i).getX();
			double y = graph.get(i).getY();
			pw.println((i+1) + " " + x +
				   " " + y);
		}
		pw.println("EOF");
   
    }
    
    public void close() {
		pw.close();
    }
    
}
