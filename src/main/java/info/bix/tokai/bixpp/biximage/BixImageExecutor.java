/*
 * Plays through the images of an opened BIX-pp record set as a time lapse. bixppOpened stores the
 * record set and base path, fills the item list and slider labels, and selects the first item.
 * That selection fires valueChanged, which builds a table holding one image URL per record for the
 * chosen item and resizes the slider to match. The play/pause/stop/back/next buttons, the slider
 * and a Swing Timer all move the shared index imageCnt, and each move ends in changeImage, which
 * shows the image with its shooting date and elapsed days. bixppOpened must run before any list
 * selection, because valueChanged reads bixpp, path and imageItems.
 */
package info.bix.tokai.bixpp.biximage;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.binding.RecordSet;
import info.bix.tokai.bixpp.swing.BIXppSliderLabelTable;
import info.bix.tokai.bixpp.swing.DateControllPanel;
import info.bix.tokai.bixpp.swing.FastImagePanel;
import info.bix.tokai.bixpp.swing.ImageItemListModel;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateControllEvent;
import info.bix.tokai.bixpp.swing.event.DateControllListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens to the image list, the date-control buttons, the slider, its own timer and
 * file-open events, all wired in the constructor except the open event.
 */
public class BixImageExecutor implements ListSelectionListener,
        DateControllListener, ChangeListener, ActionListener,
        BixppOpenListener {

    private JComboBox chooseSamplingRateComboBox;

    private BIXppSliderLabelTable labelTable;

    /* URI型 */
    private URI path;

    /**
     * Elapsed days of the last record, rounded up at one decimal and then truncated, e.g. 12.34
     * becomes 12.4 and then 12.
     */
    private int maxDays = 0;

    private ImageItem[] imageItems = null;

    private DateControllPanel imageControllPanel;

    private JSlider slider;

    private JList list;

    private FastImagePanel imagePanel;

    private File userDir = new File(System.getProperty("user.dir"));

    private GregorianCalendar calendar = new GregorianCalendar();

    /**
     * Index of the record currently shown; each mover keeps it within 0..imageUrls.size()-1, and
     * it doubles as the slider value.
     */
    private volatile int imageCnt;

    /**
     * One slot per record, in record order; a slot stays null when that record has no item
     * matching the selected image item.
     */
    private Vector imageUrls;

    private BixImagePanel bixImagePanel;

    private BIXpp bixpp;

    private BufferedImage bi;

    private Timer timer;

    /**
     * Timer delay in milliseconds, 100 until delayChanged replaces it.
     */
    private int interval = 100;

    private ImageItemListModel bixppImageListModel;

    public BixImageExecutor(BixImagePanel bixImagePanel,
            FastImagePanel panel, JList list, JSlider slider,
            DateControllPanel imageControllPanel,
            JComboBox chooseSamplingRateComboBox) {

        this.bixImagePanel = bixImagePanel;
        this.imagePanel = panel;
        this.list = list;
        this.slider = slider;
        this.imageControllPanel = imageControllPanel;
        this.chooseSamplingRateComboBox = chooseSamplingRateComboBox;

        list.addListSelectionListener(this);

        bixppImageListModel = new ImageItemListModel();

        list.setModel(bixppImageListModel);
        imageControllPanel.addDateControllListener(this);
        slider.addChangeListener(this);

        // The control panel starts with the same delay as the timer below.
        imageControllPanel.setDelay(interval);

        labelTable = new BIXppSliderLabelTable();

        // Once play starts it, the timer calls actionPerformed on this object every interval
        // milliseconds.
        timer = new Timer(interval, this);
        imageUrls = new Vector();
        
    }

    /**
     * イメージリストの選択時にここで初期化
     * 
     * @param eve
     */
    public void valueChanged(ListSelectionEvent eve) {
        // Ignores the intermediate events sent while a selection is still being changed.
        if (eve.getValueIsAdjusting()) {
            return;
        }

        RecordSet recordSet = bixpp.getRecordSet();

        // 最後のレコードの日数を取得
        double maxDaysDouble = recordSet
                .getRecord(recordSet.getRecordCount() - 1).getDays();

        BigDecimal bigDecimal = new BigDecimal(maxDaysDouble);

        // 小数第1位に切り上げて整数化
        maxDays = (bigDecimal.setScale(1, BigDecimal.ROUND_UP)).intValue();

        // Clearing and then resizing leaves one null slot per record, so slot j always belongs to
        // record j.
        imageUrls.clear();
        imageUrls.setSize(recordSet.getRecordCount());
        
        // With no image items or no selection, every slot stays null.
        if (imageItems.length > 0 && list.getSelectedIndex() >= 0) {
            // Each record's items are scanned for this index; the first match fills slot j, and
            // the break skips the rest of that record.
            double index = imageItems[list.getSelectedIndex()].getIndex();

            for (int j = 0; j < recordSet.getRecordCount(); j++) {
                Record record = recordSet.getRecord(j);
                for (int k = 0; k < record.getItemCount(); k++) {

                    if (index != record.getItem(k).getIndex()) {
                        continue;
                    }

                    try {

                        try {
                            // The image link is resolved against the opened file's URI, so
                            // relative links work; a failure is printed and leaves the slot null.
                            imageUrls.setElementAt(path.resolve(
                                    record.getItem(k).getImage().getLink().getURI()).toURL(), j);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable t) {
                    }

                    break;
                }
            }
        }

        // Rewinds to the first record when the new table is shorter than the current position.
        if (imageCnt > imageUrls.size() - 1) {
            imageCnt = 0;
        }

        // A span of 0..size-1 makes each slider value equal a record index.
        bixImagePanel.setSliderSpan(0, imageUrls.size() - 1);
        // Given after the span, because a new maximum makes the slider put its own number labels
        // back.
        slider.setLabelTable(labelTable);

        changeImage();
    }

    private synchronized void changeImage() {
        if (imageUrls.size() <= 0) {
            return;
        }

        // Relies on imageCnt already lying within the table.
        URL url = (URL) imageUrls.get(imageCnt);

        if (url != null) {
            imagePanel.setImage(url);
        } else {
            // A record without an image clears the panel and shows an empty file name.
            imagePanel.clearImage();
        }

        String fileName;
        if(url != null) {
            fileName = url.toString();
        } else {
            fileName = "";
        }

        // 開始日に経過日数を足して撮影日を求める
        int days = (int) Math.floor(bixpp.getRecordSet().getRecord(imageCnt).getDays());
        calendar.setTime(bixpp.getStart());
        calendar.add(GregorianCalendar.DATE, days);

        // MONTH is zero-based, so 1 is added; the date is written as year年month月day日.
        bixImagePanel.setInformation( fileName,
            new StringBuilder(String.valueOf(calendar.get(GregorianCalendar.YEAR))).append("年").append(calendar.get(GregorianCalendar.MONTH) + 1).append("月").append(calendar.get(GregorianCalendar.DATE)).append("日").toString(),
            new StringBuilder(String.valueOf(days)).append("日").toString());

        // This fires stateChanged, which does nothing because imageCnt already equals the value.
        slider.setValue(imageCnt);
        bixImagePanel.repaint();
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.DateControllListener#playButtonPressed(info.bix.tokai.bixpp.swing.event.DateControllEvent)
     */
    public void playButtonPressed(DateControllEvent e) {
        timer.start();
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.DateControllListener#stopButtonPressed(info.bix.tokai.bixpp.swing.event.DateControllEvent)
     */
    public void stopButtonPressed(DateControllEvent e) {
        timer.stop();
        // Stopping, unlike pausing, rewinds to the first record.
        imageCnt = 0;
        changeImage();
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.DateControllListener#pauseButtonPressed(info.bix.tokai.bixpp.swing.event.DateControllEvent)
     */
    public void pauseButtonPressed(DateControllEvent e) {
        timer.stop();
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.DateControllListener#backButtonPressed(info.bix.tokai.bixpp.swing.event.DateControllEvent)
     */
    public void backButtonPressed(DateControllEvent e) {
        backImage();
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.DateControllListener#nextButtonPressed(info.bix.tokai.bixpp.swing.event.DateControllEvent)
     */
    public void nextButtonPressed(DateControllEvent e) {
        nextImage();
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.DateControllListener#delayChanged(info.bix.tokai.bixpp.swing.event.DateControllEvent)
     */
    public void delayChanged(DateControllEvent e) {
        interval = e.getDelay();
        timer.setDelay(interval);
    }

    /**
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        int value = ((JSlider) e.getSource()).getValue();
        // The equality check stops a redraw loop with the setValue call in changeImage.
        if (imageCnt != value) {
            imageCnt = value;
            changeImage();
        }
    }

    /**
     * Timerのイベント処理
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // At the last record, playback stops and rewinds to record 0 instead of wrapping and
        // continuing.
        if (imageCnt >= imageUrls.size() - 1) {
            timer.stop();
            imageCnt = 0;
            changeImage();
        } else {
            imageCnt++;
            changeImage();
        }
    }

    private void nextImage() {
        // Next and back do nothing at the ends, so neither wraps.
        if (imageCnt < imageUrls.size() - 1) {
            imageCnt++;
            changeImage();
        }         
    }

    private void backImage() {
        if (imageCnt > 0) {
            imageCnt--;
            changeImage();
        }
    }

    /**
     * @see info.bix.tokai.bixpp.swing.event.BixppOpenListener#bixppOpened(info.bix.tokai.bixpp.swing.event.BIXppOpenEvent)
     */
    public void bixppOpened(BIXppOpenEvent e) {
        // The path is kept so that relative image links can be resolved in valueChanged.
        bixpp = e.getBixpp();
        path = e.getPath();

        imageItems = bixpp.getRecordingDefinition().getImageItem();

        // The list model is refreshed before any item is selected below.
        bixppImageListModel.bixppOpened(e);

        labelTable.createLabel(bixpp);
        
        slider.repaint();

        // Cleared first, so that selecting item 0 fires even when item 0 of the previous file was
        // selected, and the URL table and slider span are rebuilt for this file.
        list.clearSelection();
        list.setSelectedIndex(0);
    }
}
