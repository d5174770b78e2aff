package info.bix.tokai.bixpp.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Class for making <code>InputStream</code> from the given URL.
 * 
 */
final class InputStreamCreator {

	private InputStreamCreator() {
		// Do nothing
	}
	
	/**
	 * Make <code>InputStream</code> object from the given URL.
	 * 
	 * @param url URL
	 * @return <code>InputStream</code> created, or <code>null</code> if it
	 *         could not be opened
	 */
	public static InputStream openStream(URL url) throws IOException {

		if (url == null) {
			throw new IllegalArgumentException();
		}
		
		// Connect and read each time out after 5000 ms. Only a timeout while opening the input
		// stream is retried, up to 5 attempts in all.
		int timeout = 5000, retry = 5;
		InputStream stream = null;
		try {
			URLConnection connection;
			try {
				connection = url.openConnection();
			} catch (IOException e) {
				throw e;
			}

			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);

			for (int i = 0; i < retry; i++) {
				try {
					stream = connection.getInputStream();
					break;
				} catch (SocketTimeoutException e) {
					if (i < retry - 1) {
						continue;
					} else {
						// After the last timed-out attempt the result is null, not an exception.
						return null;
					}
				} catch (IOException e) {
					throw e;
				}
			}
		} catch (Exception e) {
			// Every failure, including the IOExceptions rethrown above, is printed here. The
			// method then returns null, so callers must expect null rather than an IOException.
			e.printStackTrace();
		}
		
		return stream;
		
	}

}
