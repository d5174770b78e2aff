package info.bix.tokai.bixpp.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * URLからストリームを開く静的ファクトリメソッドを提供するクラス
 * 
 */
final class InputStreamCreator {

	/**
	 * Only static use is intended.
	 */
	private InputStreamCreator() {
	}

	public static InputStream openStream(URL url) throws IOException {

		// nullなら例外を投げる
		if (url == null) {
			// Rejected up front so that a null URL is not reported as a connection failure
			// returning null.
			throw new IllegalArgumentException();
		}

		// タイムアウトの値とリトライの値
		int timeout = 5000, retry = 5;

		// ストリーム
		InputStream stream = null;
		URLConnection urlc;

		try {
			urlc = url.openConnection();
			urlc.setConnectTimeout(timeout);
			urlc.setReadTimeout(timeout);
			// ストリームを取得する（タイムアウト時はリトライ）
			for (int i = 0; i < retry; i++) {
				try {
					stream = urlc.getInputStream();
					break;
				} catch (SocketTimeoutException e) {
					if (i < (retry - 1)) {
						continue;
					} else {
						// Returns null once all attempts time out, so callers must check for null.
						return null;
					}
				} catch (IOException e) {
					// Passed to the outer catch, which also turns it into null.
					throw e;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return stream;
	}
}
