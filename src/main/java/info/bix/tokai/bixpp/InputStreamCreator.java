/*
 * Opens an input stream for a URL with connect and read timeouts of 5000 ms. Timeouts are retried,
 * and every other failure ends in null instead of an exception. Only a null URL escapes, as an
 * IllegalArgumentException thrown before the try block.
 */
package info.bix.tokai.bixpp;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * このクラスは{@link InputStream InputStream}を作成する場合に共通する操作をまとめたクラスです。
 */
final class InputStreamCreator {

	//******************************
	//コンストラクタ
	//******************************
	
	/**
	 * staticメソッドしか必要ないのでコンストラクタはprivateです。
	 */
	private InputStreamCreator() {}
	
	
	//******************************
	//パブリック関数
	//******************************

	/**
	 * 指定されたURLの{@link InputStream InputStream}を返します。
	 * タイムアウトした場合は再接続し、接続できなかった場合はnullを返します。
	 * @param url 接続先のURL
	 */
	public static InputStream openStream(URL url) throws IOException{
		if(url == null) throw new IllegalArgumentException();
		URLConnection connection;
		
		//接続タイムアウト時間
		final int timeout = 5000;
		
		//再接続の回数
		final int retry = 5;
		
		//戻り値
		InputStream stream = null;
		
		try {
			try {
				connection = url.openConnection();
			} catch(IOException e) {
				// This rethrow is caught by the outer handler, which prints it and returns null.
				throw e;
			}
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			
			//接続
			for(int i = 0; i < retry; i++) {
				try {
					// Only SocketTimeoutException leads to another attempt, up to five attempts on
					// the same connection object.
					stream = connection.getInputStream();
					break;
				} catch(SocketTimeoutException e) {
					if(i >= retry - 1) {
						// After the fifth timeout the caller gets null rather than an exception.
						return null;
					}
				} catch (IOException e) {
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
