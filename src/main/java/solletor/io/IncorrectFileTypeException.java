/*
 * Checked error for input files of the wrong or unreadable format.
 */
package solletor.io;

public class IncorrectFileTypeException extends Exception{

    public IncorrectFileTypeException(){}
    
    public IncorrectFileTypeException(String s){
		super(s);
    }
}
