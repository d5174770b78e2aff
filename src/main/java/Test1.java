/*
 * Runs a CSV round trip through BIXppIO. It reads a sample document from a remote address and
 * merges test.csv into it. It then writes the result to test.xml and exports the document back to
 * test.csv. Failures are printed and the remaining steps are skipped.
 */
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.binding.BIXpp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import info.bix.tokai.bixpp.xml.XMLException;

public class Test1 {

	public static void main(String[] args) {
		
		try {
			BIXpp bixpp = BIXppIO.read(new URL("http://samples.example/bix-pp/samples/lettuce/lettuce-j.xml"));
			BIXppIO.importCSV(bixpp, new File("test.csv").toURL());
			BIXppIO.write(bixpp, new File("test.xml"));	
			// The export overwrites the same test.csv that was imported above, so the import has
			// to happen first.
			BIXppIO.exportCSV(bixpp, new File("test.csv"));
		} catch(XMLException e){
			System.out.println("XMLExceptionが発生");
		} catch (FileNotFoundException e) {
			// FileNotFoundException and MalformedURLException must come before their superclass
			// IOException, or those clauses would not compile.
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}
