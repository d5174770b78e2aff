/*
 * Opens input streams from URLs with one value used as both connect and read timeout. One variant
 * makes a single attempt and reports any failure to get the stream as a timeout; the other retries
 * timeouts and reports progress through a supplied log4j Logger.
 */
package info.bix.tokai.bixpp.bixfrs.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Logger;

public class InputStreamCreator {

  /**
   * 指定の URL からインプットストリームを生成し返します。
   * @param url
   * @param timeoutMillis 接続タイムアウト
   * @return
   * @throws SocketTimeoutException 接続タイムアウトになった場合
   * @throws IOException その他入出力例外
   */
  public static InputStream getInputStream(URL url, int timeoutMillis) throws SocketTimeoutException, IOException {
    URLConnection con = null;
    try {
      con = url.openConnection();
    } catch (IOException e) {
      throw e;
    }
    con.setReadTimeout(timeoutMillis);
    con.setConnectTimeout(timeoutMillis);
    
    try {
      return con.getInputStream();
    } catch (SocketTimeoutException e) {
      throw e;
    } catch (Exception e) {
      // Any other failure from getInputStream, such as an unreachable host or an HTTP error, is
      // rethrown as a new SocketTimeoutException without its cause.
      throw new SocketTimeoutException();
    }
  }
  
  /**
   * 指定の URL からインプットストリームを生成し返します。
   * @param url
   * @param timeoutMillis 接続タイムアウト
   * @param retry タイムアウト時の再接続試行回数
   * @param logger タイムアウト通知を行う {@link Logger} 
   * @param retryText 再接続時にタイムアウトを通知する際のログメッセージ（<code>null</code> の場合は通知しない）
   * @param retryEndText 再接続試行の制限回数に到達した際のログメッセージ（<code>null</code> の場合は通知しない）
   * @return
   * @throws IOException 
   */
  public static InputStream getInputStream(URL url, int timeoutMillis, int retry, Logger logger, String retryText, String retryEndText) throws IOException {
    URLConnection con = null;
    
    // Each attempt opens a new connection. With retry 3, attempts 0 to 2 run and the end message
    // follows the third failure; a retry of 0 or less makes no attempt and returns null.
    for (int i = 0; i < retry; i++) {
      try {
        con = url.openConnection();        
      } catch (IOException e) {
        throw e;
      }
      con.setReadTimeout(timeoutMillis);
      con.setConnectTimeout(timeoutMillis);
      
      try {
		InputStream in = con.getInputStream();
        if (in != null) {
          return in;
        }
      } catch (SocketTimeoutException e) {
        logger.debug(null, e);
        if (retryText != null) {
          logger.warn(retryText);
        }
      } catch (IOException e) {
        // Other I/O errors end the retries at once and propagate; timeouts and non-I/O exceptions
        // are logged and retried.
        throw e;
      } catch (Exception e) {
        logger.debug(null, e);
        if (retryText != null) {
          logger.warn(retryText);
        }
      }
      
      if ((i == retry - 1) && (retryEndText != null)) {
        logger.error(retryEndText);
      }
    }
    // Reached when every attempt failed, so callers must handle null.
    return null;
  }
}
