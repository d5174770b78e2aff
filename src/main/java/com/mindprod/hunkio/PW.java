package com.mindprod.hunkio;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/** 
 ** Open utility file handle.
 *
 */

public class PW
    {

    /**
     * Output reaches the file only when the 4096-char buffer fills or the caller flushes or closes
     * the returned writer.
     */
    public static PrintWriter openPrintWriter( String filename ) throws IOException
	{
	FileOutputStream fos = new FileOutputStream(filename);
	// platform default encoding
	OutputStreamWriter eosw = new OutputStreamWriter(fos);
	BufferedWriter bw = new BufferedWriter(eosw, 4096);
	// no automatic flushing on println
	return new PrintWriter( bw, false );
	}

    }
