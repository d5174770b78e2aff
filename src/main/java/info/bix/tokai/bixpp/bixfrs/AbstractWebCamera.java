/*
 * Saves a snapshot from a web camera each time a schedule fires and records it as a BIX-pp item.
 * On each event, if recording is allowed, a new thread builds a relative file name, downloads the
 * image from getImageURL() into the working directory, and then stores an Item linking to that
 * file. The item is stored at the definition item index picked by the schedule's count. saveImage
 * reports success through the update-successful flag rather than its return value. The thread
 * reads that flag right after the call, inside the same lock.
 */
package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.bixfrs.net.InputStreamCreator;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public abstract class AbstractWebCamera extends CameraObject {

    private static final String SLASH = "/";

    private static final String EMPTY = "";

    /**
     * Connection timeout and retry count passed to InputStreamCreator.getInputStream; the timeout
     * is presumably in milliseconds.
     */
    private int timeout = 20000;

    private int retry = 5;

    public void schedulePerformed(ScheduleEvent e) {
        if (!isRecordable()) {
            return;
        }
        final ScheduleEvent ev = e;
        // Read on the caller's thread, so the background thread uses the count from the moment the
        // event fired.
        final int count = ev.getSchedule().getCount();
        // Network and disk work runs on its own thread so the schedule caller is not blocked.
        // Events close together can run overlapping threads; their saves take turns below.
        Thread saveAndUploadThread = new Thread() {
            @Override
            public void run() {
                Controller controller = getFieldServer().getController();
                Logger logger = controller.getLogManager().getLogger();
                String header = getFieldServer().getName() + " > "
                        + getRecordingName() + " > ";
                logger.info(header + "画像の保存とBIX-ppファイルへの書き込みを開始します。");
                BIXppManager bixppManager = controller.getBixppManager();
                String directoryName = controller.getWorkingDirectoryName();
                StringBuilder builder = new StringBuilder();
                builder.append(getSaveDirectoryName());
                // Adds a slash only when there is a save directory. For example, directory "cam1",
                // formatted name "x" and extension "jpg" give "cam1/x.jpg"; an empty directory
                // gives "x.jpg".
                builder.append(getSaveDirectoryName().equals(EMPTY) ? EMPTY
                        : SLASH);
                builder.append(getFormattedFileName(ev.getDate()));
                builder.append('.');
                builder.append(getExtention());
                String fileName = builder.toString();
                // Overlapping threads save one at a time, so each reads the flag of its own save.
                synchronized (AbstractWebCamera.this) {
                    try {
                        saveImage(getImageURL(), new File(directoryName, fileName));
                    } catch (IOException e) {
                        // The fetch failure was already logged inside saveImage, so the thread
                        // just ends without writing to BIX-pp.
                        return;
                    }
                    // saveImage also returns normally when it cannot create the directory or copy
                    // the data, so this flag is the only sign of those failures.
                    if (!isUpdateSuccesful())
                        return;
                }

                logger.info(header + "BIX-ppへの書き込みを開始します。");
                URI uri = null;
                try {
                    uri = new URI(fileName);
                } catch (URISyntaxException e) {
                    logger.error(header
                            + "BIX-ppへの書き込みに失敗しました。画像ファイル名をURIとして解釈できません。ファイル名を指定しなおしてください。");
                    return;
                }
                // The file name is relative, and normalize removes "." and ".." segments, e.g.
                // "a/./b.jpg" becomes "a/b.jpg".
                uri = uri.normalize();
                Item item = new Item();
                Image image = new Image();
                image.setLink(new Link());
                image.getLink().setURI(uri);
                item.setImage(image);
                // The schedule count picks the definition item by its position, and that item's
                // index keys the BIX-pp entry.
                long index = getDefinitionItemList().get(count).getIndex();
                bixppManager.setItem(ev.getDate(), index, item);
                logger.info(header + "BIX-ppへの書き込みに成功しました。");
            }
        };
        saveAndUploadThread.start();
    }

    public void saveImage(URL url, File file) throws IOException {
        // Logs through the BixFieldRecordServer class logger, not the controller's logger used by
        // the schedule thread.
        Logger logger = Logger.getLogger(BixFieldRecordServer.class);
        String header = getFieldServer().getName() + " > "
                + getRecordingName() + " > ";
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Cleared first so that every early return leaves the flag false.
        setUpdateSuccesful(false);
        logger.info(header + "画像の保存を開始します。");
        File directory = file.getParentFile();
        // A bare file name has a null parent, and then no directory is created.
        if (directory != null && !directory.exists()) {
            boolean mkdirs = directory.mkdirs();
            if (!mkdirs) {
                logger.error(header
                        + "画像の保存に失敗しました。保存先ディレクトリを作成できません。正しい保存先を指定しなおしてください。");
                return;
            }
        }
        try {
            try {
                inputStream = InputStreamCreator.getInputStream(url, timeout, retry, logger,
                        header + "画像の保存を試みましたが、カメラへの接続がタイムアウトしました。リトライします。",
                        header + "画像の保存に失敗しました。カメラのURLが間違っている可能性があります。");
            } catch (IOException e) {
                logger.error(header + "画像の保存に失敗しました。カメラのURLが間違っている可能性があります。");
                // Rethrows after logging so the caller stops before the success check.
                throw e;
            }
            try {
                outputStream = new FileOutputStream(file);
                IOUtils.copy(inputStream, outputStream);
            } catch (Exception e) {
                logger.error(header + "画像の保存に失敗しました。");
                return;
            }
            logger.info(header + "画像の保存に成功しました。");
            setUpdateSuccesful(true);
        } finally {
            // Either stream may still be null here, and closeQuietly ignores null and any close
            // errors.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
    }
}
