/*
 * Shows one image in a Swing panel, either at its natural size or scaled down to fit the panel.
 * The image can be set directly, or loaded from a URL or a file on a background thread that passes
 * its result to setImage(Image). setImage sets the image and the imageUpdated flag under lock and
 * then repaints. paintComponent reads those fields under the same lock. In fit mode a scaled copy
 * is rebuilt only when the panel size has changed or a new image has arrived since the last build.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.apache.commons.io.IOUtils;

public class ImagePanel extends JPanel {

	private static final long serialVersionUID = -8486696943805883716L;

	private Image image;

	// サイズ調節後の画像.
	private Image fittedImage;
	// サイズ調節フラグ.
	private boolean fitting;

	// サイズ調節後の画像を作成したときのパネルの高さと幅.
	private int panelHeight;
	private int panelWidth;

	// 画像が変わったことを表すフラグ.
	private boolean imageUpdated = false;

	private int timeout = 20000;	// 接続タイムアウト(ms)
	private int retry = 10;			// リトライ回数

	/**
	 * Guards image and imageUpdated, which loader threads write and the painting thread reads.
	 */
	private Object lock = new Object();
	/**
	 * Only the latest loader is kept here; an older one is cancelled but not joined, so it may
	 * still be running.
	 */
	private DownloadThread downloadThread;

	private class DownloadThread extends Thread {
		/**
		 * Volatile so that a cancel() call from another thread is seen by the checks in run().
		 */
		volatile boolean cancel = false;
		private URL url;

		public DownloadThread(URL url) {
			super();
			this.url = url;
		}

		/**
		 * 実行する
		 */
		public void run() {
			InputStream is = null;
			Image image = null;
			URLConnection connection;
			try {
				try {
					connection = url.openConnection();
				} catch (IOException ie) {
					return;
				}
				// The same limit applies to connecting and to reading, 20000 ms by default.
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				// Only a SocketTimeoutException is retried, up to retry times. Any other failure
				// clears the image, unless the download has been cancelled.
				for (int i = 0; i < retry; i++) {
					if (cancel) {
						return;
					}
					try {
						is = connection.getInputStream();
						break;
					} catch (SocketTimeoutException se) {
						// With retry = 10, timeouts on attempts 0 to 8 try again. A timeout on
						// attempt 9 clears the image unless the load was cancelled.
						if (i < (retry - 1) && !cancel) {
							continue;
						} else {
							if (!cancel) {
								ImagePanel.this.setImage((Image) null);
							}
							return;
						}
					} catch (Exception e) {
						if (!cancel) {
							ImagePanel.this.setImage((Image) null);
						}
						return;
					}
				}
				try {
					image = ImageIO.read(is);
				} catch (Exception e) {
					if (!cancel) {
						ImagePanel.this.setImage((Image) null);
					}
					return;
				}
				// A load cancelled while decoding drops its result, so it cannot overwrite the
				// image from a newer load.
				if (cancel) {
					return;
				}
				ImagePanel.this.setImage(image);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Also reached when no stream was opened; closeQuietly ignores a null stream.
				IOUtils.closeQuietly(is);
			}
		}

		/**
		 * 実行をキャンセルする
		 */
		public void cancel() {
			this.cancel = true;
		}
	}

	/**
	 * 表示する画像を返す
	 * @return 画像
	 */
	public Image getImage() {
		return this.image;
	}

	/**
	 * 表示する画像をセットする
	 * @param image 画像
	 */
	public void setImage(Image image) {
		synchronized (lock) {
			this.image = image;
			imageUpdated = true;
		}
		repaint();
	}

	/**
	 * fitフラグを返す
	 * @return fitフラグ
	 */
	public boolean isFitting() {
		return fitting;
	}

	/**
	 * fitフラグを設定する
	 * @param fitting fitフラグ
	 */
	public void setFitting(boolean fitting) {
		this.fitting = fitting;
		repaint();
	}

	/**
	 * 表示する画像をセットする
	 *
	 * @param url 画像のURL
	 */
	public void setImage(URL url) {
		if (null == url) {
			setImage((Image) null);
			return;
		}
		if (downloadThread != null) {
			downloadThread.cancel();
		}
		downloadThread = new DownloadThread(url);
		downloadThread.start();
	}

	/**
	 * 表示する画像をセットする
	 *
	 * @param file 画像ファイル
	 */
	public void setImage(File file) {
		if (file == null) {
			setImage((Image) null);
			return;
		}
		// As with URL downloads, the previous load is cancelled first, and a cancelled file load
		// drops its result.
		if (downloadThread != null) {
			downloadThread.cancel();
		}
		// The URL is null because this subclass overrides run() and reads the file instead.
		downloadThread = new DownloadThread(null) {

			public void run() {
				try {
					Image imgFromFile = ImageIO.read(file);
					if (!cancel) {
						setImage(imgFromFile);
					}
				} catch (IOException e) {
					if (!cancel) {
						setImage((Image) null);
					}
					e.printStackTrace();
				}
			}

		};
		downloadThread.start();
	}

	/**
	 * サイズ調節済みの画像を作成する.
	 *
	 * @return true:描画に成功した false:描画に失敗した
	 */
	private boolean updateFittedImage() {
		// 画像が無い場合はなにもしない.
		if (image == null) {
			return false;
		}

		// イメージパネルのサイズを取得しておく.
		panelHeight = getHeight();
		panelWidth = getWidth();

		// イメージの幅と高さを取得する
		double imageHeight = image.getHeight(this);
		double imageWidth = image.getWidth(this);

		// 縮小率.
		double rate = 0.0;

		// 画像またはパネルのサイズが0の場合はなにもしない.
		if ((imageHeight == 0 || imageWidth == 0) || (panelHeight == 0 || panelWidth == 0)) {
			return false;
		}

		// Cleared only once both sizes are known, so a failed attempt leaves the flag set and the
		// next paint tries again.
		imageUpdated = false;

		// 画像の大きさからパネルの大きさに合わせて縮小率を求める。
		if (imageHeight > panelHeight) {
			rate = (double) panelHeight / imageHeight;
			imageHeight = (int) (imageHeight * rate);
			imageWidth = (int) (imageWidth * rate);
		}
		if (imageWidth > panelWidth) {
			rate = (double) panelWidth / imageWidth;
			imageHeight = (int) (imageHeight * rate);
			imageWidth = (int) (imageWidth * rate);
		}

		// フィットさせた画像があれば新規に作る前に破棄する.
		if (fittedImage != null) {
			fittedImage.flush();
		}

		// 縮小の必要がない場合は原画像をそのまま使う.
		if (rate == 0.0) {
			fittedImage = image;
			return true;
		}

		// フィットさせた画像を作る.
		fittedImage = image.getScaledInstance((int) imageWidth,
				(int) imageHeight, Image.SCALE_FAST);
		return true;
	}

	/**
	 * カスタムのpaint()メゾット
	 *
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Shares the lock with setImage, so a loader cannot swap the image during a paint.
		synchronized (lock) {
			// イメージがない場合はなにもしない.
			if (image == null) {
				return;
			}

			if (fitting) {
				// フィット時の描画処理を行う.
				paintFittedImage(g);
			} else {
				paintImage(g);
			}
		}
	}

	/**
	 * フィット時の描画処理
	 *
	 * @param g 描画のグラフィックオブジェクト
	 */
	private void paintFittedImage(Graphics g) {

		// In fit mode the preferred size is reset to 0x0, so the layout sizes the panel rather
		// than the image. revalidate asks the container to lay it out again.
		if (getPreferredSize().height > 0 || getPreferredSize().width > 0) {
			setPreferredSize(new Dimension(0, 0));
			revalidate();
		}

		// パネルサイズが変わったり、画像が更新されたりしていたらフィットさせた画像を再作成する.
		if (panelHeight != getHeight() || panelWidth != getWidth()
				|| imageUpdated) {

			// 失敗したらあきらめる.
			if (!updateFittedImage()) {
				return;
			}
		}

		// フィット済み画像を表示する
		if (fittedImage != null) {
			// Only the area the scaled image covers is cleared before drawing.
			g.clearRect(0, 0, fittedImage.getWidth(this), fittedImage
					.getHeight(this));
			g.drawImage(fittedImage, 0, 0, this);
		}

	}

	/**
	 * フィットしない場合の描画処理
	 *
	 * @param g 描画のグラフィックオブジェクト
	 */
	private void paintImage(Graphics g) {
		// イメージがあったら表示する.
		if (image != null) {
			int imageHeight = image.getHeight(this);
			int imageWidth = image.getWidth(this);

			// When the panel's current size differs from the image size, the preferred size is set
			// to the image size and the container is asked to lay out again.
			if (getHeight() != imageHeight || getWidth() != imageWidth) {
			setPreferredSize(new Dimension(imageWidth, imageHeight));
			revalidate();
			}

			g.clearRect(0, 0,imageWidth, imageHeight);
			g.drawImage(image, 0, 0, this);
		}
	}
}
