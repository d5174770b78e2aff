package com.mindprod.hunkio;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

/** 
 * dump \n to a PrintWriter trapping \ns and replacing with
 * system's native line separator.
 *
 */

public class PrintWriterPlus extends PrintWriter {

    /**
     * dump a char to a PrintWriter trapping \ns and replacing with system's
     * native line separator.
     */
    public void emit( char c ) {
	if ( c == '\n' ) {
	    write( lineSeparator );
	} else {
	    write( c );
	}
    }

    /**
     * dump a string to a PrintWriter trapping \ns and replacing with
     * system's native line separator.
     */
    public void emit( String s ) {
	int start = 0;
	while ( true ) {
	    // Each pass writes the text before one \n, then the separator, and resumes just past it.
	    // For example, "a\n\nb" writes "a", separator, separator, "b".
	    int place = s.indexOf( '\n', start );
	    if ( place < 0 ) {
		break;
	    }
	    // s[start..(place-1)] is from start to before the \n
	    // place = position of the \n
	    // prefix sans \n runs from index: start length: place-start
	    int length = place - start;
	    // Zero when the \n is at the start or follows another \n, so no empty write is made.
	    if ( length > 0 ) {
		// some chars since previous end of line to dump
		write( s, start, length );
	    }
	    write( lineSeparator );
	    start = place + 1;
	}
	// we found no more \ns or we ate the last one
	// dump the remaining chars.
	int length = s.length() - start;
	// Zero when s is empty or ends in \n.
	if ( length > 0 ) {
	    write( s, start, length );
	}
    }

    /**
     * dump a char to a PrintWriter trapping \ns and replacing with system's
     * native line separator and write line separator.
     */
    public void emitln( char c ) {
	// A \n argument gives two separators: one replacing the character and one ending the line.
	if ( c == '\n' ) {
	    write( lineSeparator );
	    write( lineSeparator );
	} else {
	    write( c );
	    write( lineSeparator );
	}
    }

    /**
     * dump a string to a PrintWriter trapping \ns and replacing with system's
     * native line separator and write line separator.
     */
    public void emitln( String s ) {
	emit( s );
	write( lineSeparator );
    }

    public void setLineSeparator( String lineSeparator ) {
	this.lineSeparator = lineSeparator;
    }

    public PrintWriterPlus( OutputStream out ) {
	super( out );
    }

    public PrintWriterPlus( OutputStream out, boolean autoFlush ) {
	super( out, autoFlush );
    }

    public PrintWriterPlus( Writer out ) {
	super( out );
    }

    public PrintWriterPlus( Writer out, boolean autoFlush ) {
	super( out, autoFlush );
    }

    private final static boolean DEBUGGING = false;

    public static void main( String [] args ) {
    }

    /**
     * Starts as the system line separator. setLineSeparator changes it for later emit calls only.
     * Inherited println never reads this private field.
     */
    private String lineSeparator = System.getProperty( "line.separator" );
}
