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
 * Panel that loads one image from a URL with ImageIO, optionally subsampled by samplingRate. It
 * follows item, record and rate events, and fires a rate event when auto-resize picks a new rate.
 */
public class FastImagePanel extends JPanel implements ImageItemSelectionListener, BixppOpenListener, DateChangeListener, SamplingRateSelectionListener, SamplingRateSelectable {

	private static final long serialVersionUID = 6807160331565747001L;

	private Vector listeners = new Vector();
	private ImageItem imageItem = null;
	private int imageItemIndex;
	private int imageIndex = 0;
	private URI path = null;
	private BIXpp bixpp = null;

	private Dimension baseSize = new Dimension(160,120);	// 自動表示倍率変更のさいの基準となる表示領域
	private boolean autoResize = false;		// 自動表示倍率変更を行う場合はtrue
	private URL url = null;
	private volatile int samplingRate = 1;	// 表示倍率
	private boolean resizeFlag = false;		// イメージをサイズに合わせて拡大縮小する場合はtrue
	private Image bufferedImage = null;
	private File userDir = new File(System.getProperty("user.dir"));
	private String suffix = "";
	private Iterator readers = null;
	private ImageInputStream stream = null;
	private ImageReader reader = null;
	private Dimension dimension = new Dimension(0, 0);

	private Vector imageUrls = new Vector();

	public FastImagePanel() {
		initialize();
	}

	void initialize() {
		
	}
	/* (非 Javadoc)
	 * @see java.awt.Component#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (bufferedImage != null) {
			g.drawImage(bufferedImage, 0, 0, null);
		}
	}

	/**
	 * 表示するイメージを設定する
	 */
	public void setImage(BufferedImage bi) {
		// When fitting, an image no larger than the panel is drawn as-is. Otherwise it is scaled
		// to the panel width, and height -1 keeps the aspect ratio.
		if (resizeFlag) {
			if ((bi.getWidth() <= getWidth()) && (bi.getHeight() <= getHeight())) {
				if (bufferedImage != null) {
					bufferedImage.flush();
				}
				bufferedImage = bi;
			} else {
				bufferedImage = bi.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
			}
		} else {
			setSize(new Dimension(bi.getWidth(), bi.getHeight()));
			setPreferredSize(new Dimension(bi.getWidth(), bi.getHeight()));
			bufferedImage = bi;
		}
	}
	/**
	 * 表示するイメージを設定する
	 */
	public void setImage(URL url) {
		clearImage();
		if (url != null) {
			this.url = url;
			// リーダーの設定
			String s = getSuffix(url.getFile());
			// A reader is looked up only when the suffix changes; the same suffix reuses the
			// previous reader.
			if (! suffix.equals(s)) {
				readers = ImageIO.getImageReadersBySuffix(s);
				if (readers.hasNext()) {
					reader = (ImageReader)readers.next();
				}
				suffix = s;
			}
			if (reader != null) {
				try {
					// ストリームの設定
					stream = new FileCacheImageInputStream(url.openStream(), userDir);
					reader.setInput(stream);
					// 表示倍率の設定(自動表示倍率の場合のみ)
					if (this.autoResize) {
						// The auto rate comes from the header size the reader reports before
						// decoding. Listeners hear about it only when it actually changes.
						int samplingRateTemp = this.getAutoSamplingRate(reader);
						if (this.samplingRate != samplingRateTemp) {
							this.samplingRate = samplingRateTemp;
							fireSelectSamplingRateEvent(samplingRate);
						}
					}
					// イメージの読み込み
					if (samplingRate == 1) {
						bufferedImage = reader.read(0);
					} else {
						ImageReadParam param = reader.getDefaultReadParam();
						// Keeps every samplingRate-th pixel on both axes, e.g. rate 2 turns
						// 640x480 into 320x240.
						param.setSourceSubsampling(samplingRate, samplingRate, 0, 0);
						bufferedImage = reader.read(0 , param);
					}
					stream.close();
					// Resizes only when the image size differs, to avoid needless layout passes.
					setSizeIfImageSizeIsDifferent(bufferedImage.getWidth(this), bufferedImage.getHeight(this));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			// A null URL collapses the panel to 1x1.
			this.setSizeIfImageSizeIsDifferent(1, 1);
		}
		// getGraphics is null until the panel is displayable, so painting right away is skipped
		// then.
		Graphics g = getGraphics();
		if (g != null) {
			update(g);
		}
	}
	
	/**
	 * 表示倍率を設定する
	 * @param rate
	 */
	public void setSamplingRate(int rate) {
		// Returning on an unchanged rate ends the loop when a listener echoes the rate back.
		if (rate == this.samplingRate) {
			return;
		}
		// Zero or negative rates fall back to 1.
		if (rate > 0) {
			this.samplingRate = rate;
		} else {
			this.samplingRate = 1;
		}
		if (url != null) {
			setImage(url);
		}
	}

	/**
	 * 画像サイズをパネルサイズに合わせる
	 * @param b
	 */
	public void setResizeFlag(boolean b) {
		resizeFlag = b;
	}

	/**
	 * 画像を消去する
	 */
	public void clearImage() {
		if (bufferedImage != null) {
			bufferedImage.flush();
		}
		bufferedImage = null;
		url = null;
	}

	protected String getSuffix(String filename) {
		int i = filename.lastIndexOf('.');
		// The dot must be neither first nor last, e.g. "a.JPG" gives "jpg", while ".png" and "a."
		// give "".
		if ((i > 0) && (i < filename.length()-1)) {
			return filename.substring(i+1).toLowerCase();
		}
        return "";
	}
	
	/**
	 * 自動表示倍率変更を行う場合はtrueを設定する
	 */
	public void setAutoResize(boolean autoResizeFlag) {
		autoResize = autoResizeFlag;
	}

	/**
	 * 自動表示倍率変更の基準となるサイズ(画面に表示される領域)を設定する<br>
	 * 自動表示倍率を実行していないときは影響がない
	 * @param size
	 */
	public void SetAutoResizeBaseSize(Dimension size) {
		if ((size.width > 0) && (size.height > 0)) {
			this.baseSize = size;
			// Reloads only in auto mode, because the base size matters nowhere else.
			if (url != null & autoResize) {
				this.setImage(this.url);
			}
		}
	}

	public void SetAutoResizeBaseSize(int width, int height) {
		SetAutoResizeBaseSize(new Dimension(width, height));
	}

	public void imageItemSelected(ImageItemSelectionEvent e) {
		// Only the first selected item is shown; an empty array throws here.
		setImageItem(e.getImageItems()[0]);
	}

	public void bixppOpened(BIXppOpenEvent e) {
		bixpp = e.getBixpp();
		path = e.getPath();
	}

	public void recordIndexChanged(DateChangeEvent e) {
		this.setRecordIndex(e.getRecordIndex());
	}

	public void setRecordIndex(int index) {
		imageIndex = index;
		// The index must lie within imageUrls. A record without a matching item holds null, and
		// null clears the image.
		setImage((URL)imageUrls.get(index));
	}

	public void setImageItemIndex(int index) {
		if (this.bixpp != null) {
			setImageItem(this.bixpp.getRecordingDefinition().getImageItem()[index]);
		}
	}

	public void setImageItem(ImageItem imageItem) {
		this.imageItem = imageItem;
		// bixppOpened must have run first, since bixpp and path are used unchecked.
		RecordingDefinition recordingDefinition = this.bixpp.getRecordingDefinition();
		for (int i = 0; i < recordingDefinition.getImageItemCount(); i++) {
			if (recordingDefinition.getImageItem()[i] == imageItem) {
				imageItemIndex = i;
				break;
			}
		}

		imageUrls.removeAllElements();
		// Padding with nulls keeps list index i aligned with record i.
		imageUrls.setSize(bixpp.getRecordSet().getRecordCount());

		double index = imageItem.getIndex();
		for (int i = 0; i < bixpp.getRecordSet().getRecordCount(); i++) {
			Record r = bixpp.getRecordSet().getRecord(i);
			for (int j = 0; j < r.getItemCount(); j++) {
				// Record items are matched to the image item by their getIndex value.
				if (r.getItem(j).getIndex() == index) {
					try {
						imageUrls.setElementAt(path.resolve(r.getItem(j).getImage().getLink().getURI()).toURL(), i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
		// Shows the same record index under the newly chosen item.
		setRecordIndex(imageIndex);
	}

	public ImageItem getImageItem() {
		return imageItem;
	}

	public int getSamplingRate() {
		return this.samplingRate;
	}

	public int getImageItemIndex() {
		return this.imageItemIndex;
	}

	public void samplingRateSelected(SamplingRateSelectionEvent e) {
		setSamplingRate(e.getSamplingRate());
	}

	public void addSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		this.listeners.addElement(listener);
	}

	public void removeSelectSamplingRateListener(SamplingRateSelectionListener listener) {
		this.listeners.removeElement(listener);
	}

	public void fireSelectSamplingRateEvent(int samplingRate) {
		SamplingRateSelectionEvent e = new SamplingRateSelectionEvent(this, samplingRate);
		// Dispatching over a copy lets listeners add or remove themselves during the event.
		Enumeration enums = ((Vector)listeners.clone()).elements();
		while (enums.hasMoreElements()) {
			((SamplingRateSelectionListener)enums.nextElement()).samplingRateSelected(e);
		}
	}
	
	/**
	 * 自動表示倍率変更を行う場合はtrueを返す
	 * @return
	 */
	public boolean isAutoResize() {
		return this.autoResize;
	}

	public URL getUrl() {
		return url;
	}

	private void setSizeIfImageSizeIsDifferent(int width, int height) {
		if ((this.dimension.getHeight() != height) || (this.dimension.getWidth() != width)) {
			this.dimension.setSize(width, height);
			setPreferredSize(this.dimension);
			setSize(dimension);
		}
	}

	/**
	 * 自動表示倍率を取得する
	 * @param reader
	 * @return
	 */
	private int getAutoSamplingRate(ImageReader reader) {
		try {
			int width = reader.getWidth(0);
			int height = reader.getHeight(0);
			int samplingRateTemp = 1;
			// Smallest rate whose integer-divided size fits baseSize. The height loop continues
			// from the width result. With a 160x120 base, 640x480 yields 4; a read error yields 1.
			while (this.baseSize.getWidth() < (width / samplingRateTemp)) {
				samplingRateTemp++;
			}
			while (this.baseSize.getHeight() < (height / samplingRateTemp)) {
				samplingRateTemp++;
			}
			return samplingRateTemp;
		} catch (IOException e) {
		}
		return 1;
	}
}
