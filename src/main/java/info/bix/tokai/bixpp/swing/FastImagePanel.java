package info.bix.tokai.bixpp.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.binding.RecordingDefinition;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionEvent;
import info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.FileCacheImageInputStream;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JPanel;

/**
 * このクラスは、画像を表示するパネルです。
 * <p>
 * 画像を表示するには、<code>setImage(URL)</code>メソッドに表示する画像のURLを指定してください。<br>
 * 画像は<code>ImageReader</code>で読み込み、パネルに直接描画します。<br>
 * <code>setSamplingRate(int)</code>でサンプリング係数を指定できます。
 * サンプリングを行わない場合は1、1/2で表示させる場合は2となります。<br>
 * <code>setAutoResize(boolean)</code>でtrueを指定すると、サンプリング係数は基準サイズから自動的に計算されます。
 * </p>
 */
public class FastImagePanel extends JPanel implements
		ImageItemSelectionListener, BixppOpenListener, DateChangeListener,
		SamplingRateSelectionListener, SamplingRateSelectable {

	/**
	 * This panel draws the image in paint() itself and only reads it from the URL given to
	 * setImage(URL).
	 */
	private static final long serialVersionUID = 6807160331565747001L;
	/**
	 * <code>SamplingRateSelectionListener</code> のリスナを保持するベクタです。
	 */
	private Vector listeners = new Vector();

	/**
	 * <code>ImageItem</code> を保持するインスタンスです。
	 */
	private ImageItem imageItem = null;

	/**
	 * 選択されている <code>ImageItem</code> のインデックスを保持する変数です。
	 */
	private int imageItemIndex;

	/**
	 * 表示するレコードのインデックスを保持する変数です。
	 */
	private int recordIndex = 0;

	/**
	 * 画像のリンクを解決する基準のパスを保持します。
	 */
	private URI path = null;

	/**
	 * <code>BIXpp</code> のインスタンスです。
	 */
	private BIXpp bixpp = null;

	/**
	 * 自動リサイズ時の基準の大きさを保持します。
	 */
	private Dimension baseSize = new Dimension(160, 120);

	/**
	 * このパネルが自動的にサイズを変更するかどうかの状態を保持する変数です。
	 */
	private boolean autoResize = false;

	/**
	 * 読み込まれた画像ファイルのURLを保持します。
	 */
	private URL url = null;

	/**
	 * 画像のサンプリング係数を保持します。
	 */
	private volatile int samplingRate = 1;

	/**
	 * リサイズされるかの状態を保持します。
	 */
	private boolean resizeFlag = false;

	/**
	 * パネルに描画する画像。
	 */
	private Image bufferedImage = null;

	/**
	 * 画像読み込み時のキャッシュに使うディレクトリ(user.dir)です。
	 */
	private File userDir = new File(System.getProperty("user.dir"));

	/**
	 * 現在の <code>reader</code> に対応するファイルの拡張子です。
	 */
	private String suffix = "";

	/**
	 * Image readers for the current suffix; the first one found is kept in reader.
	 */
	private Iterator readers = null;

	/**
	 * Stream over the current URL, cached in userDir and closed after each read.
	 */
	private ImageInputStream stream = null;

	/**
	 * If an <code>ImageReader</code> is found, it's stored in the
	 * <code>reader</code> attribute.
	 */
	private ImageReader reader = null;

	/**
	 * ImagePanel's dimensions.
	 */
	private Dimension dimension = new Dimension(0, 0);

	/**
	 * This is an image url list.
	 */
	private Vector imageUrls = new Vector();

	/**
	 * Default constructor.
	 */
	public FastImagePanel() {
		// initialize() does nothing here, so the panel starts with no image and a zero size.
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	void initialize() {

	}

	/**
	 * This method override paint method for performance. Image will be shown
	 * the <code>bufferedImage</code> parameter. 
	 * @param g
	 *            This parameter is a class whitch is hold Graphics property.
	 * @see java.awt.Graphics
	 */
	@Override
	public void paint(Graphics g) {
		// The background is painted first, then the image is drawn unscaled at the top-left
		// corner.
		super.paint(g);
		if (this.bufferedImage != null) {
			g.drawImage(bufferedImage, 0, 0, null);
		}
	}

	/**
	 * This method sets buffered images in <code>bufferedImage</code>. If the
	 * <code>resizeFlag</code> parameter force true, buffered images will be
	 * resize.
	 * @param bi
	 *            This param is set the buffered image which will be shown.
	 */
	public void setImage(BufferedImage bi) {
		// With resizeFlag set, the panel keeps its size and the image is fitted to it.
		if (this.resizeFlag) {

			// An image that already fits inside the panel is shown as it is.
			if ((bi.getWidth() <= this.getWidth())
					&& (bi.getHeight() <= this.getHeight())) {
				if (this.bufferedImage != null) {
					this.bufferedImage.flush();
				}
				this.bufferedImage = bi;
			} else {
				// A height of -1 keeps the aspect ratio, so the image takes the panel width and a
				// proportional height.
				this.bufferedImage = bi.getScaledInstance(getWidth(), -1,
						Image.SCALE_FAST);
			}
		} else {
			// Without resizeFlag, the panel takes the image's own size.
			this.setSize(new Dimension(bi.getWidth(), bi.getHeight()));
			this.setPreferredSize(new Dimension(bi.getWidth(), bi.getHeight()));
			this.bufferedImage = bi;
		}
	}

	/**
	 * This method set images in this panel.
	 * @param url
	 *            The value <code>url</code> is the file location which will
	 *            be shown this panel.
	 */
	public void setImage(URL url) {
		// clearImage() also clears url, so after a failed or null load getUrl() reflects the new
		// call, not the old image.
		clearImage();
		if (url != null) {
			this.url = url;

			// 拡張子が変わったときだけ ImageReader を探し直す
			String s = getSuffix(url.getFile());
			// The reader is kept while the suffix stays the same and is looked up again only when
			// it changes.
			if (!this.suffix.equals(s)) {
				this.readers = ImageIO.getImageReadersBySuffix(s);
				// A suffix without a reader leaves none, so the previous format's reader is not used.
				this.reader = null;
				if (this.readers.hasNext()) {
					this.reader = (ImageReader) this.readers
							.next();
				}
				this.suffix = s;
			}
			if (reader != null) {
				try {
					stream = new FileCacheImageInputStream(
							url.openStream(), userDir);
					reader.setInput(stream);
					// In auto-resize mode the rate is derived from baseSize, and listeners such as
					// the rate combo box are told only when it actually changes.
					if (this.autoResize) {
						int samplingRateTemp = getAutoSamplingRate(reader);
						if (this.samplingRate != samplingRateTemp) {
							this.samplingRate = samplingRateTemp;
							fireSelectSamplingRateEvent(this.samplingRate);
						}

					}
					// A rate of n keeps every n-th pixel in each direction, so a 640x480 image at
					// rate 2 is read as 320x240.
					if (this.samplingRate == 1) {
						bufferedImage = reader.read(0);
					} else {
						ImageReadParam param = reader
								.getDefaultReadParam();
						param.setSourceSubsampling(this.samplingRate,
								this.samplingRate, 0, 0);
						bufferedImage = reader.read(0, param);
					}
					setSizeIfImageSizeIsDifferent(bufferedImage.getWidth(this),
							bufferedImage.getHeight(this));
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					// Closing also deletes the cache file, after a failed read too.
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
						stream = null;
					}
				}
			}

		} else {
			// With no URL the panel shrinks to 1x1 instead of keeping the previous image's size.
			setSizeIfImageSizeIsDifferent(1, 1);
		}

		// Repaints at once if the panel is displayable; getGraphics() is null otherwise.
		Graphics g = this.getGraphics();
		if (g != null)
			update(g);

	}

	/**
	 * This method set sampling rate and reloads the current image, if one is
	 * loaded.
	 * @param rate
	 *            Sampling rate to be set <code>samplingRate</code>. Values
	 *            below 1 are treated as 1.
	 */
	public void setSamplingRate(int rate) {
		// The same rate returns before the reload. Values below 1 are stored as 1.
		if (rate == this.samplingRate)
			return;
		if (rate > 0) {
			this.samplingRate = rate;
		} else {
			this.samplingRate = 1;
		}
		// The current image is reloaded so the new rate takes effect.
		if (this.url != null) {
			setImage(this.url);
		}
	}

	/**
	 * This method set <code>resizeFlag</code>.
	 * @param flag
	 *            This boolean data is set <code>resizeFlag</code>.
	 */
	public void setResizeFlag(boolean flag) {
		this.resizeFlag = flag;
	}

	/**
	 * This method delete image what is held in <code>Image</code> attribute.
	 */
	public void clearImage() {
		if (bufferedImage != null) {
			bufferedImage.flush();
		}
		bufferedImage = null;
		url = null;
	}

	/**
	 * ファイル名の拡張子を小文字で返します。拡張子がない場合は空文字列を返します。
	 * @param filename
	 * @return 拡張子
	 */
	protected String getSuffix(String filename) {
		String s = "";
		int i = filename.lastIndexOf('.');
		if (i > 0 && i < filename.length() - 1) {
			s = filename.substring(i + 1).toLowerCase();
		}
		return s;
	}

	/**
	 * This method set <code>autoResize</code> parameter. If this parameter is
	 * true, this panel show image in the fixed size.
	 * @param autoResizeFlag
	 *            This parameter is used to fix size when showing images.
	 */
	public void setAutoResize(boolean autoResizeFlag) {
		this.autoResize = autoResizeFlag;
	}

	/**
	 * This method is set default size, if this panel show image, the sampling
	 * rate will be calculated to below.
	 * 
	 * <code>Image.getWidth() / sampling <= size.width<br>
	 * Image.getHeight() / sampling <= size.height</code><br>
	 * The sampling rate is the smallest value within the above formula.
	 * @param size
	 *            The default size will be involved only if <code>autoResize</code>
	 *            is selected.
	 */
	public void SetAutoResizeBaseSize(Dimension size) {
		// Sizes with a zero or negative side are ignored. The Dimension is stored as given, not
		// copied.
		if (size.width > 0 && size.height > 0) {
			this.baseSize = size;
			// Reloads only when auto-resize is on, because baseSize affects nothing otherwise.
			if ((this.url != null) & this.autoResize) {
				setImage(this.url);
			}
		}
	}

	/**
	 * This method call <code>SetAutoResizeBaseSize(Dimension)</code>.
	 * @param width
	 *            First parameter is panel's default width.
	 * @param height
	 *            Second parameter is panel's default height.
	 */
	public void SetAutoResizeBaseSize(int width, int height) {
		this.SetAutoResizeBaseSize(new Dimension(width, height));
	}

	// ###############################################################//
	// ImageItemSelectionListner
	// ###############################################################//
	/**
	 * @see info.bix.tokai.bixpp.swing.event.ImageItemSelectionListener#imageItemSelected(ImageItemSelectionEvent)
	 */
	public void imageItemSelected(ImageItemSelectionEvent e) {
		// Only the first selected item is shown, so the event must carry at least one item.
		setImageItem(e.getImageItems()[0]);
	}

	// ###############################################################//
	// BixppOpenListner
	// ###############################################################//
	/**
	 * 開かれた <code>BIXpp</code> とそのパスを保持します。
	 * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(BIXppOpenEvent)
	 */
	public void bixppOpened(BIXppOpenEvent e) {
		bixpp = e.getBixpp();
		this.path = e.getPath();
		// The record index of the previous file may be past the end of this one.
		recordIndex = 0;
	}

	// ###############################################################//
	// DateChangListner
	// ###############################################################//
	/**
	 * @see info.bix.tokai.bixpp.swing.event.DateChangeListener#recordIndexChanged(DateChangeEvent)
	 */
	public void recordIndexChanged(DateChangeEvent e) {
		this.setRecordIndex(e.getRecordIndex());
	}

	public void setRecordIndex(int index) {
		recordIndex = index;
		// index must be below the record count. Records without this image hold a null URL, which
		// leaves the panel at 1x1.
		setImage((URL) imageUrls.get(index));
	}

	/**
	 * This method set index of display image item
	 * @param index
	 *            index of display image item
	 */
	public void setImageItemIndex(int index) {
		if (this.bixpp != null) {
			// Ignored until a BIXpp has been opened. index must be valid for the definition's
			// image item array.
			this.setImageItem(bixpp.getRecordingDefinition().getImageItem()[index]);
		}

	}

	/**
	 * This method set parameter <code>imageItem</code> for store which image
	 * will be shown.
	 * @param imageItem
	 *            This parameter will be set <code>imageItem</code>.
	 */
	public void setImageItem(ImageItem imageItem) {
		this.imageItem = imageItem;
		// bixppOpened must have run first, because bixpp and path are used here.
		RecordingDefinition recordingDefinition = bixpp.getRecordingDefinition();
		for (int i = 0; i < recordingDefinition.getImageItemCount(); i++) {
			// Items are matched by identity, so imageItem must come from this bixpp's definition.
			if (recordingDefinition.getImageItem()[i] == imageItem) {
				this.imageItemIndex = i;
				break;
			}
		}

		// リストを一度クリア
		imageUrls.removeAllElements();
		// One slot per record. A slot stays null when the record has no matching item or its link
		// can't be resolved.
		imageUrls.setSize(bixpp.getRecordSet().getRecordCount());

		double index = imageItem.getIndex();
		// レコード(日付)毎
		for (int i = 0; i < bixpp.getRecordSet().getRecordCount(); i++) {
			// 目的の画像を探す
			Record record = bixpp.getRecordSet().getRecord(i);
			for (int j = 0; j < record.getItemCount(); j++) {
				// 目的の画像のインデックスを比較
				if (record.getItem(j).getIndex() == index) {
					// 一致
					try {
					// The link is resolved against the opened file's path, so relative links work.
					imageUrls.setElementAt(path.resolve(record
                                            .getItem(j).getImage().getLink().getURI())
                                            .toURL(),
                                            i);
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
					break;
				}
			}

		}

		// The same record index is reloaded, so switching items keeps the current date.
		setRecordIndex(recordIndex);
	}

	/**
	 * This method return selected image item.
	 * @return ImageItem This value is selected image item.
	 */
	public ImageItem getImageItem() {
		return imageItem;
	}

	/**
	 * This method return selected sampling rate.
	 * @return int This value is sampling rate.
	 */
	public int getSamplingRate() {
		return samplingRate;
	}

	/**
	 * This method return selected image item index.
	 * @return <code>imageIetmIndex</code> This value is selected image item
	 *         index.
	 * @see BIXpp#getRecordingDefinition
	 */
	public int getImageItemIndex() {
		return imageItemIndex;
	}

	/**
	 * @see info.bix.tokai.bixpp.swing.event.SamplingRateSelectionListener#samplingRateSelected(SamplingRateSelectionEvent)
	 */
	public void samplingRateSelected(SamplingRateSelectionEvent e) {
		this.setSamplingRate(e.getSamplingRate());
	}

	/**
	 * @see info.bix.tokai.bixpp.swing.SamplingRateSelectable#addSelectSamplingRateListener(SamplingRateSelectionListener)
	 */
	public void addSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		listeners.addElement(listener);
	}

	/**
	 * @see info.bix.tokai.bixpp.swing.SamplingRateSelectable#removeSelectSamplingRateListener(SamplingRateSelectionListener)
	 */
	public void removeSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * 登録されているリスナにサンプリング係数の変更を通知します。
	 * @param samplingRate 新しいサンプリング係数
	 */
	public void fireSelectSamplingRateEvent(int samplingRate) {
		SamplingRateSelectionEvent e = new SamplingRateSelectionEvent(this, samplingRate);
		// A copy is iterated, so listeners may add or remove listeners while being notified.
		Enumeration enums = ((Vector) listeners.clone())
				.elements();
		while (enums.hasMoreElements()) {
			SamplingRateSelectionListener l = (SamplingRateSelectionListener) enums
					.nextElement();
			l.samplingRateSelected(e);
		}

	}

	/**
	 * @return autoResize
	 */
	public boolean isAutoResize() {
		return autoResize;
	}

	/**
	 * @return url
	 */
	public URL getUrl() {
		return url;
	}

	/**
	 * Set the panel size, if it differs from the given size.
	 * @param width
	 * @param height
	 */

	private void setSizeIfImageSizeIsDifferent(int width, int height) {
		// The size is set only on change, to avoid needless layout work.
		if (this.dimension.getHeight() != height
				|| this.dimension.getWidth() != width) {
			this.dimension.setSize(width, height);
			setPreferredSize(this.dimension);
			setSize(this.dimension);
		}
	}

	/**
	 * This method is calculated sampling rate for autoResize.
	 * 
	 * @param reader
	 * @return the sampling rate, or 1 if the image size can't be read
	 */
	private int getAutoSamplingRate(ImageReader reader) {
		try {
			int width = reader.getWidth(0);
			int height = reader.getHeight(0);
			int samplingRateTemp = 1;
			// Integer division is used here. With base 160x120 and a 640x480 image, the width loop
			// stops at 4 (640/4 = 160), and the height check 480/4 = 120 also passes, so the
			// result is 4.
			while (this.baseSize.getWidth() < width / samplingRateTemp) {
				samplingRateTemp++;
			}
			while (this.baseSize.getHeight() < height / samplingRateTemp) {
				samplingRateTemp++;
			}
			return samplingRateTemp;
		} catch (IOException e) {
			return 1;
		}
	}
}
