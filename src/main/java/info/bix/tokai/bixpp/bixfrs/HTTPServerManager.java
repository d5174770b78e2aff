/*
 * Serves files from a resource base directory over HTTP with the org.mortbay (Jetty) HttpServer.
 * initialize builds a socket listener on the configured port and a root context "/" holding a
 * resource handler and a not-found handler. start and stop set the running flag and setEnabled
 * sets the enabled flag; every one of these goes through changeRunning, which starts the server
 * only when both flags are true and stops it otherwise. Port and resource base set before
 * initialize are read by it; set afterwards, they are pushed into the live listener or context.
 */
package info.bix.tokai.bixpp.bixfrs;

import org.apache.log4j.Logger;
import org.mortbay.http.HttpContext;
import org.mortbay.http.HttpServer;
import org.mortbay.http.SocketListener;
import org.mortbay.http.handler.NotFoundHandler;
import org.mortbay.http.handler.ResourceHandler;

/**
 * ストレージからHTTPで取得するためのサーバーです。<br>
 */
public class HTTPServerManager extends AbstractManager {

	/**
	 * HTTPサーバ
	 */
	private HttpServer server;
	
	/**
	 * HTTPコンテキスト
	 */
	private HttpContext context;

	/**
	 * ソケットリスナ
	 */
	private SocketListener socketListener;
	
	/**
	 * ポート番号<br>
	 * デフォルトは8080
	 */
	private int port = 8080;
	
	/**
	 * リソースベースです。<br>
	 */
	private String resourceBase = "";

	/**
	 * 有効か
	 */
	private boolean enabled = true;

	/**
	 * 実行中か
	 */
	private boolean running = false;
	
	/**
	 * ロガー（log4j)
	 */
	private Logger logger = Logger.getLogger(BixFieldRecordServer.class);

	/**
	 * 有効か
	 * 
	 * @return 有効かを返却
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 有効か
	 * 
	 * @param enable
	 *            有効か
	 */
	public void setEnabled(boolean enable) {
		this.enabled = enable;
		// Applies the change at once: disabling a running server stops it, and re-enabling it
		// starts it again.
		changeRunning();
	}
	
	/**
	 * ポート番号を返します。<br>
	 * 
	 * @return ポート番号
	 */
	public int getPort() {
		return port;
	}

	/**
	 * ポート番号を設定します。
	 * 
	 * @param port
	 *            ポート番号
	 */
	public void setPort(int port) {
		this.port = port;
		// Before initialize there is no listener yet; the stored port is applied when initialize
		// creates one.
		if (socketListener != null) {
			socketListener.setPort(port);
		}

	}
	
	/**
	 * リソースベースを返します。<br>
	 * 
	 * @return リソースベース
	 */
	public String getResourceBase() {
		return resourceBase;
	}

	/**
	 * リソースベースを設定します。<br>
	 * コンテキストがあればコンテキストにも適用されます。
	 * 
	 * @param resourceBase
	 */
	public void setResourceBase(String resourceBase) {
		this.resourceBase = resourceBase;
		if( context != null ){
			context.setResourceBase(resourceBase);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see info.bix.tokai.bixpp.bixfrs.Manager#initialize()
	 */
	public void initialize() {
		socketListener = new SocketListener();
		socketListener.setPort(port);

		context = new HttpContext();
		context.setContextPath("/");
		context.setResourceBase(getResourceBase());
		// Handlers are tried in the order added, so requests for files under the resource base are
		// served first and anything else reaches NotFoundHandler.
		context.addHandler(new ResourceHandler());
		context.addHandler(new NotFoundHandler());

		// server 作成
		server = new HttpServer();
		server.addListener(socketListener);
		server.addContext(context);		
	}
	
	/**
	 * http file サーバを起動します。
	 */
	public void start()  {
		running = true;
		changeRunning();
	}
	
	/**
	 * http file サーバを停止します。
	 */
	public void stop() {
		running = false;
		changeRunning();
		logger.info("HTTPファイルサーバを停止しました。");
	}

	/**
	 * 実行中かつ有効な場合はサーバを起動し、それ以外は停止します。
	 */
	private void changeRunning() {
		// Before initialize there is nothing to start or stop; the flags are still stored and take
		// effect on the next call that comes here.
		if( server == null ){
			return;
		}
		// running and enabled starts the server; running but disabled stops it; not running stops
		// it whatever enabled is.
		if (running) {
			if (enabled) {
				try {
					this.server.start();
					logger.info("HTTPファイルサーバを起動しました。");
				} catch (Exception e) {
					e.printStackTrace();
					logger.error("HTTPファイルサーバの起動に失敗しました。");
				}
			} else {
				try {
					this.server.stop();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				this.server.stop();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
