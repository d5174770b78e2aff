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
			// ストリームを取得する（タイムアウト時はリトライ）
			for (int i = 0; i < retry; i++) {
				try {
					// Each attempt opens a new connection, since a failed one does not connect again.
					urlc = url.openConnection();
					urlc.setConnectTimeout(timeout);
					urlc.setReadTimeout(timeout);
					stream = urlc.getInputStream();
					break;
				} catch (SocketTimeoutException e) {
					if (i < (retry - 1)) {
						continue;
					} else {
						// The last timeout reaches the caller once all attempts time out.
						throw e;
					}
				} catch (IOException e) {
					// Any other failure reaches the caller at once, without a retry.
					throw e;
				}
			}
		} catch (IOException e) {
			throw e;
		}
		return stream;
	}
}
