/*
 * Holds the BIXpp data through a BIXppManager, keeps a list of direct input items, and owns the
 * managers that run the application. Those managers are created in initialize and each is given a
 * reference back to this controller. Configuration is saved to and loaded from config.xml by
 * marshalling the controller itself with a Castor mapping found on the classpath. BIXpp data is
 * read from and written to bixppPath, and a schedule built in the constructor calls saveBIXpp each
 * time it fires. updateDefinitionItem rebuilds the recording definition from field-server objects
 * and direct inputs, filling unassigned indices from getEmptyIndex, then fires a
 * controller-changed event.
 */
package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.RecordingDefinition;
import info.bix.tokai.bixpp.bixfrs.directinput.DataInputItem;
import info.bix.tokai.bixpp.bixfrs.directinput.DirectInputItem;
import info.bix.tokai.bixpp.bixfrs.directinput.EventInputItem;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.logging.LogManager;
import info.bix.tokai.bixpp.bixfrs.message.Messages;
import info.bix.tokai.bixpp.bixfrs.schedule.HourSelectSchedule;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleAdapter;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleListener;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleManager;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.io.CSVImporter;
import info.bix.tokai.bixpp.utility.BIXppManager;
import info.bix.tokai.bixpp.xml.XMLException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * BIX-FRSのコントローラー
 *
 */
public class Controller {
    /**
     * Message texts are looked up from the bundle once, when the class loads; these five are used
     * by openBIXpp.
     */
    private static final String LOG_OPENBIXPP_FAILURE = Messages.getString("controller.log.openBIXpp.failure");
    private static final String LOG_OPENBIXPP_NOTVALID = Messages.getString("controller.log.openBIXpp.notValid");
    private static final String LOG_OPENBIXPP_SUCCESS = Messages.getString("controller.log.openBIXpp.success");
    private static final String LOG_OPENBIXPP_FILENOTFOUND = Messages.getString("controller.log.openBIXpp.fileNotFound");
    private static final String LOG_OPENBIXPP_START = Messages.getString("controller.log.openBIXpp.start");
    /**
     * Name of the classpath resource for the Castor mapping; the constructor resolves it to
     * mappingURL, which both configuration methods use.
     */
    private static final String CONFIGURATION_MAPPING_FILE = "configuration-mapping.xml";
    /**
     * A relative name, so config.xml is read and written in the process's current working
     * directory.
     */
    private static final String CONFIGURATION_FILE = "config.xml";
    /**
     * Full path of the BIXpp file; its parent directory also serves as the HTTP resource base and
     * as the directory that saveBIXpp creates. initialize supplies a default when it is null.
     */
    private String bixppPath;
    /**
     * Set and cleared only by startRecording and stopRecording; loadConfiguration does nothing
     * while it is true.
     */
    private boolean recording = false;
    /**
     * Replaced by the BIXpp's own start in openBIXpp and importCSV; it reaches bixppManager only
     * through setStart.
     */
    private Date start = new Date(System.currentTimeMillis());
    /**
     * Every add, remove and move method below calls updateDefinitionItem, so the recording
     * definition follows changes to this list.
     */
    private List<DirectInputItem> directInputItem = new ArrayList<DirectInputItem>();
    /**
     * Lowest index that getEmptyIndex hands out (via the reset in initialize) and the bound given
     * to the CSV importer; updateDefinitionItem only prunes definitions at or above it.
     */
    private long minIndex = 10000;
    /**
     * Null if the class loader cannot find the mapping resource.
     */
    private URL mappingURL;
    private HourSelectSchedule saveBIXppSchedule = new HourSelectSchedule();
    /**
     * An IOException from the scheduled save is printed and not passed on to the schedule.
     */
    private ScheduleListener saveBIXppScheduleListener = new ScheduleAdapter() {
        @Override
        public void schedulePerformed(ScheduleEvent e) {
            try {
                saveBIXpp();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    };
    private BIXppManager bixppManager;
    private HTTPServerManager httpServerManager;
    private LogManager logManager;
    private ScheduleManager scheduleManager;
    private ConfigurationManager configurationManager;
    private FieldServerManager fieldServerManager;
    private DirectInputManager directInputManager;
    private EventManager eventManager;
    /**
     * Search cursor for getEmptyIndex; initialize resets it to minIndex, and it only moves upward.
     */
    private long emptyIndex = 0;

    /**
     * Controllerを作成します。
     */
    public Controller(){
        // Starts with an empty BIXpp; openBIXpp or importCSV replace it.
        BIXpp bixpp = new BIXpp();
        bixppManager = new BIXppManager( bixpp );

        // Wires the save listener to the schedule here; the schedule is handed to the schedule
        // manager only in initialize.
        saveBIXppSchedule.setMinuteDelay(1);
        saveBIXppSchedule.addScheduleListener(saveBIXppScheduleListener);
        mappingURL = getClass().getClassLoader().getResource(
                CONFIGURATION_MAPPING_FILE);
    }

    /**
     * Controllerを初期化します。
     *
     */
    public void initialize(){
        // Default path, e.g. with user.dir set to /work it becomes /work/bixpp/bixpp.xml.
        if(bixppPath == null){
            bixppPath = new File(
                    new File(System.getProperty("user.dir"), "bixpp").toString(),    // TODO resourceの方がいいかもしれない
                    "bixpp.xml").toString();
        }

        // Only missing managers are created, so managers set beforehand (as loadConfiguration
        // does) are kept when initialize runs again.
        if(httpServerManager == null){
            httpServerManager = new HTTPServerManager();
        }
        if(logManager == null){
            logManager = new LogManager();
        }
        if(scheduleManager == null){
            scheduleManager = new ScheduleManager();
        }
        if(configurationManager == null){
            configurationManager = new ConfigurationManager(this);
        }
        if(fieldServerManager == null){
            fieldServerManager = new FieldServerManager();
        }
        if(directInputManager == null){
            directInputManager = new DirectInputManager();
        }
        if(eventManager == null){
            eventManager = new EventManager();
        }

        // bixppPath is non-null at this point, so the resource base is its parent directory.
        httpServerManager.setResourceBase(getWorkingDirectoryName());
        // Every manager gets the controller reference before any of them is initialized, so an
        // initialize that reaches back into the controller finds all managers present.
        httpServerManager.setController(this);
        logManager.setController(this);
        scheduleManager.setController(this);
        configurationManager.setController(this);
        fieldServerManager.setController(this);
        directInputManager.setController(this);
        eventManager.setController(this);

        httpServerManager.initialize();
        logManager.initialize();
        scheduleManager.initialize();
        configurationManager.initialize();
        fieldServerManager.initialize();
        directInputManager.initialize();
        eventManager.initialize();

        // Restarting the cursor at minIndex lets getEmptyIndex scan again from the bottom after a
        // reload.
        emptyIndex = minIndex;
        scheduleManager.replaceSchedule(saveBIXppSchedule, saveBIXppSchedule);
    }

    /**
     * 記録を開始します。
     */
    public void startRecording(){
        // The flag is set before the event below, so listeners already see isRecording true.
        recording = true;
        scheduleManager.start();
        httpServerManager.start();

        eventManager.fireControllerChanged(new ControllerEvent(this, this));
        getLogger().info(Messages.getString("controller.log.startRecording"));
    }

    /**
     * 記録を終了します。
     */
    public void stopRecording(){
        // Once this is false, loadConfiguration can run again.
        recording = false;
        scheduleManager.stop();
        httpServerManager.stop();

        eventManager.fireControllerChanged(new ControllerEvent(this, this));
        getLogger().info(Messages.getString("controller.log.stopRecording"));
    }

    /**
     * csvファイルを読み込んでBIXpp形式のデータに変換・インポートします。
     *
     * @param fileName
     */
    public void importCSV( final String fileName ){
        File file = new File(fileName);
        // A missing or unreadable file returns quietly with nothing changed.
        if( !file.exists() || !file.canRead() ){    // TODO エラーを記憶させる
            return;
        }

        BIXpp bixpp = bixppManager.getBixpp();
        // The importer is built on the current BIXpp, and its result replaces that BIXpp below.
        CSVImporter importer = new CSVImporter(bixpp);
        importer.setMinIndex(minIndex);
        // Definitions known before the import, from field servers and direct inputs; only its
        // length is used later, as the position where imported definitions start counting as new.
        List<DefinitionItem> preDefItemList = new ArrayList<DefinitionItem>();
        for( FieldServer fs: getFieldServerManager().getFieldServerList() ){
            preDefItemList.addAll(fs.getDefinitionItemList());
        }
        for( DirectInputItem diItem: directInputItem ){
            preDefItemList.add( diItem.getDefinitionItem() );
        }
        DefinitionItem[] preDefItems = preDefItemList.toArray( new DefinitionItem[0] );

        // On IOException the current BIXpp stays in place.
        try {
            bixpp = importer.importCSV(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        bixppManager.setBixpp(bixpp);
        // Assigns the field directly; bixppManager already holds the imported BIXpp with this
        // start.
        start = bixpp.getStart();

        DefinitionItem[] postDefItems = bixpp.getRecordingDefinition().getDefinitionItem();
        // An imported definition whose index matches a direct input refreshes that input's comment
        // and unit. One matching none, and at a position past preDefItems, becomes a new direct
        // input; with no direct inputs yet, the inner loop runs once with none to match.
        for( int i=0; i<postDefItems.length; i++ ){
            DefinitionItem defItem = postDefItems[i];
            // Example: with direct inputs at 10001 and 10002, and an imported 10005 at i=3 with
            // two pre-existing definitions, j=0 and j=1 both fail to match. At j=1 (the last), a
            // new item is added because 3>=2. The size is now 3, so j=2 meets the new item,
            // refreshes it and breaks.
            for( int j=0; j<Math.max(directInputItem.size(), 1); j++ ){
                DirectInputItem diItem = directInputItem.isEmpty() ? null : directInputItem.get(j);
                if( diItem == null || defItem.getIndex() != diItem.getIndex() ){
                    // Creation is considered only at the last direct input (or on the single pass
                    // with none), so an item is added only after every existing one has failed to
                    // match.
                    if( j >= directInputItem.size() -1 ){
                        // This test compares array positions, not indices; an imported definition
                        // at a position inside preDefItems never becomes a new direct input.
                        if( i >= preDefItems.length ){
                            // Definitions that are neither data nor event items are not turned
                            // into direct inputs.
                            if( defItem instanceof DataItem ){
                                DataInputItem dinItem = new DataInputItem();
                                dinItem.setDefinitionItem(defItem);
                                dinItem.setIndex(defItem.getIndex());
                                dinItem.setName(defItem.getName());
                                dinItem.setComment(defItem.getComment());
                                dinItem.setUnit(((DataItem)defItem).getUnit());
                                directInputItem.add( dinItem );
                            }else if( defItem instanceof EventItem ){
                                EventInputItem eiItem = new EventInputItem();
                                eiItem.setDefinitionItem(defItem);
                                eiItem.setIndex(defItem.getIndex());
                                eiItem.setName(defItem.getName());
                                eiItem.setComment(defItem.getComment());
                                directInputItem.add( eiItem );
                            }
                        }
                    }
                }else{
                    // On a match only the comment is refreshed, plus the unit when both sides are
                    // data items; the name is kept.
                    diItem.setComment(defItem.getComment());
                    if( defItem instanceof DataItem && diItem instanceof DataInputItem ){
                        ((DataInputItem)diItem).setUnit(((DataItem)defItem).getUnit());
                    }
                    break;
                }
            }
        }

        // Merges the new and refreshed direct inputs into the imported BIXpp's recording
        // definition.
        updateDefinitionItem();

        // A failed save after import is ignored; the imported data stays in memory.
        try {
            saveBIXpp();
        } catch (IOException e) {
        }
    }

    /**
     * 設定を保存します。
     *
     * @throws IOException
     */
    public synchronized void saveConfiguration() throws IOException{
        getLogger().info("設定の保存を開始します。");
        BufferedWriter writer = null;
        try {
            // Marshalled into memory first, so a failed marshal leaves config.xml as it was.
            StringWriter configuration = new StringWriter();
            // The controller itself is marshalled, so what is saved is whatever its properties the
            // mapping lists.
            Marshaller marshaller = new Marshaller(configuration);
            marshaller.setNamespaceMapping("xsi",
                    "http://www.w3.org/2001/XMLSchema-instance");
            Mapping mapping = new Mapping();
            mapping.loadMapping(mappingURL);
            marshaller.setMapping(mapping);
            marshaller.marshal(this);
            // The file is opened only after marshalling succeeds, and the text is written as
            // UTF-8.
            writer = new BufferedWriter(
                    new OutputStreamWriter(
                    new FileOutputStream(new File(CONFIGURATION_FILE)), "UTF-8")); // 現在のファイルに書き込む
            writer.write(configuration.toString());
            getLogger().info("設定の保存に成功しました。");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MappingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            getLogger().error("設定の保存に失敗しました。設定ファイルに書き込めません。");
            throw e;
        } catch (IOException e) {
            getLogger().error("設定の保存に失敗しました。設定ファイルに書き込めません。");
            throw e;
        } catch (MarshalException e) {
            getLogger().error("設定の保存に失敗しました。設定ファイルに書き込めません。");
            throw new IOException(e);
        } catch (ValidationException e) {
            getLogger().error("設定の保存に失敗しました。設定ファイルに書き込めません。");
            throw new IOException(e);
        } finally{
            // closeQuietly also copes with a writer that stayed null because failure came before
            // the file was opened.
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * 設定を読み込みます。
     *
     * @throws XMLException
     * @throws FileNotFoundException
     * @throws IOException
     */
    public synchronized void loadConfiguration() throws XMLException, FileNotFoundException, IOException{
        // Returns without reading while recording is on.
        if( isRecording() ){
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(
                    new FileInputStream(CONFIGURATION_FILE), "UTF-8"));
        } catch (FileNotFoundException e) {
            throw e;
        }

        try {
            Unmarshaller unmarshaller = new Unmarshaller();
            Mapping mapping = new Mapping();
            mapping.loadMapping(mappingURL);
            unmarshaller.setMapping(mapping);
            // The file becomes a second, temporary Controller, and only selected properties are
            // copied from it into this one.
            Controller c = (Controller)unmarshaller.unmarshal(reader);
            // setStart also pushes the start time into bixppManager, and setBixppPath moves the
            // HTTP resource base when the path changes.
            setStart(c.getStart());
            setBixppPath(c.getBixppPath());
            // Field-server, HTTP and log managers are taken from the file; the schedule,
            // configuration, direct-input and event managers are kept.
            setFieldServerManager(c.getFieldServerManager());
            setHttpServerManager(c.getHttpServerManager());
            setLogManager(c.getLogManager());
            // The same list object is refilled rather than replaced, so holders of
            // getDirectInputItem's list see the loaded items.
            getDirectInputItem().clear();
            getDirectInputItem().addAll(c.getDirectInputItem());
            // Running initialize again hands the copied managers this controller and initializes
            // them; the kept managers are initialized again too.
            initialize();

            c = null;
            System.gc();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MappingException e) {
            // Castor failures are rethrown as XMLException, while an encoding error is only
            // printed.
            throw new XMLException(e);
        } catch (MarshalException e) {
            throw new XMLException(e);
        } catch (ValidationException e) {
            throw new XMLException(e);
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }

    /**
     * 保存時の名前を取得します。
     *
     * @return
     */
    public String getSaveFileName(){
        // Last part of the path, e.g. /work/bixpp/bixpp.xml gives bixpp.xml.
        return new File(bixppPath).getName();
    }

    /**
     * 作業ディレクトリの名前を取得します。
     *
     * @return
     */
    public String getWorkingDirectoryName(){
        // Parent directory, e.g. /work/bixpp; File.getParent gives null for a bare name such as
        // bixpp.xml.
        return new File(bixppPath).getParent();
    }

    /**
     * @return bixppPath
     */
    public String getBixppPath() {
        return bixppPath;
    }

    /**
     * @param bixppPath 設定する bixppPath
     */
    public void setBixppPath(String bixppPath) {
        // An equal path changes nothing; a new one also moves the HTTP resource base once that
        // manager exists.
        if(this.bixppPath != null && this.bixppPath.equals(bixppPath)){
            return;
        }
        this.bixppPath = bixppPath;
        if(httpServerManager != null){
            httpServerManager.setResourceBase(getWorkingDirectoryName());
        }
    }

    /**
     * @return start
     */
    public Date getStart() {
        return start;
    }

    /**
     * @param start 設定する start
     */
    public void setStart(Date start) {
        // Keeps this field and bixppManager in step, unlike direct assignments to start elsewhere.
        this.start = start;
        bixppManager.setStart(start);
    }

    /**
     * BIXpp形式のファイルを開きます。
     * 既に開いているprojectのbixppと入れ替わります。
     *
     * @throws XMLException    xmlが不正な形式
     * @throws FileNotFoundException    ファイルが見つからない
     * @throws IOException    その他入出力の問題
     */
    public synchronized void openBIXpp() throws XMLException, FileNotFoundException, IOException{
        getLogger().info(LOG_OPENBIXPP_START);
        File file = new File(bixppPath);
        // Checked first, so a missing file gets its own log message and exception without a read
        // attempt.
        if( !file.exists() ){
            getLogger().error(LOG_OPENBIXPP_FILENOTFOUND);
            throw new FileNotFoundException();
        }
        try {
            // If the read throws, setBixpp is never called and the current BIXpp stays.
            bixppManager.setBixpp(BIXppIO.read(file));
            start = bixppManager.getBixpp().getStart();
            // Merges field-server and direct-input definitions into the loaded definition; this
            // fires its own event, so a successful open notifies listeners twice.
            updateDefinitionItem();
            getLogger().info(LOG_OPENBIXPP_SUCCESS);
        } catch (XMLException e) {
            getLogger().error(LOG_OPENBIXPP_NOTVALID);
            throw e;
        } catch (FileNotFoundException e) {
            getLogger().error(LOG_OPENBIXPP_FILENOTFOUND);
            throw e;
        } catch (IOException e) {
            getLogger().error(LOG_OPENBIXPP_FAILURE);
            throw e;
        }

        getEventManager().fireControllerChanged(new ControllerEvent(this, this));
    }

    /**
     * BIXpp形式でファイル保存します。
     *
     * @throws IOException
     */
    public synchronized void saveBIXpp() throws IOException{    // TODO mkdirs()が利用不可な場合の処理
        getLogger().info(Messages.getString("controller.log.saveBIXpp.start"));
        // Creates the directory of bixppPath if needed. If that fails, the save is skipped and
        // the caller gets an IOException.
        File file = new File(getWorkingDirectoryName());
        if( !file.exists() ){
            boolean mkdir = file.mkdirs();
            if( !mkdir ){
                getLogger().error(Messages.getString("controller.log.saveBIXpp.mkdirsFailure"));
                throw new IOException(Messages.getString("controller.log.saveBIXpp.mkdirsFailure"));
            }
        }
        file = new File(bixppPath);
        BIXpp bixpp = bixppManager.getBixpp();
        try {
            // The write holds the BIXpp object's monitor, so it cannot overlap any other block
            // synchronized on that same object.
            synchronized(bixpp){
                BIXppIO.write(bixpp, file);
                getLogger().info(Messages.getString("controller.log.saveBIXpp.success"));
            }
        } catch (Exception e) {
            getLogger().error(Messages.getString("controller.log.saveBIXpp.failure"));
            throw new IOException(e);
        }
    }

    /**
     * 記録中か否かを返します。
     *
     * @return
     */
    public boolean isRecording(){
        return recording;
    }

    /**
     * 各FieldServerObjectにあるDefinitionItemからControllerが保持しているDefinitionItemを更新します。
     */
    public synchronized void updateDefinitionItem(){
        // Both managers refresh their items first, so the lists read below are current.
        fieldServerManager.updateDefinitionItem();
        this.directInputManager.updateDefinitionItem();

        // Current definitions are collected here and added in one step after stale ones are
        // removed.
        List<DefinitionItem> defItems = new ArrayList<>();
        RecordingDefinition rd = bixppManager.getBixpp().getRecordingDefinition();
        for( FieldServer fs: fieldServerManager.getFieldServerList() ){
            for( FieldServerObject fso: fs.getFieldServerObjectList() ){
                for( DefinitionItem defItem: fso.getDefinitionItemList() ){
                    // Index 0 marks an unassigned item; it gets the next free index from
                    // getEmptyIndex.
                    if( defItem.getIndex() == 0 ){
                        defItem.setIndex(getEmptyIndex());
                    }
                    // Any existing definition with the same index is removed, so the current
                    // object replaces it rather than being added twice.
                    DefinitionItem tempItem = bixppManager.getDefinitionItem(defItem.getIndex());
                    if( tempItem != null ){
                        rd.removeDefinitionItem(tempItem);
                    }
                    defItems.add( defItem );
                }
            }
        }
        // Direct inputs get the same treatment, and their definition item is what gets added.
        for( DirectInputItem di: getDirectInputItem() ){
            if( di.getIndex() == 0 ){
                di.setIndex(getEmptyIndex());
            }
            DefinitionItem tempItem = bixppManager.getDefinitionItem(di.getIndex());
            if( tempItem != null ){
                rd.removeDefinitionItem(tempItem);
            }
            defItems.add( di.getDefinitionItem() );
        }

        // A remaining definition at or above minIndex stays only if some recorded item for its
        // index is non-null. For example, items [null, null] reach i=1 and are removed, [null, x]
        // break at i=1 and are kept, and an empty array is removed; lower indices are never
        // pruned.
        for( DefinitionItem defItem: rd.getDefinitionItem() ){
            if( defItem.getIndex() >= minIndex ){
                Item[] items = bixppManager.getItem(defItem.getIndex());
                if( items.length > 0 ){
                    for( int i=0; i<items.length; i++ ){
                        Item item = items[i];
                        if( item != null ){
                            break;
                        }
                        if( i >= items.length-1 ){
                            rd.removeDefinitionItem(defItem);
                        }
                    }
                }else{
                    rd.removeDefinitionItem(defItem);
                }
            }
        }

        // All collected definitions are added after pruning.
        rd.addAllDefinitionItem(defItems);

        getEventManager().fireControllerChanged(new ControllerEvent(this, this));
    }

    /**
     * @return directInputItem
     */
    public List<DirectInputItem> getDirectInputItem() {
        // Returns the live list; changes made through it skip updateDefinitionItem.
        return directInputItem;
    }

    /**
     * 指定したインデックスのDirectInputItemを取得します。
     *
     * @param index
     * @return
     */
    public DirectInputItem getDirectInputItem(int index){
        return directInputItem.get(index);
    }

    /**
     * DirectInputItemを削除します。
     *
     * @param item
     * @return
     */
    public boolean removeDirectInputItem(DirectInputItem item){
        // Each of these mutators rebuilds the recording definition and fires a controller event.
        boolean result = directInputItem.remove(item);
        updateDefinitionItem();
        return result;
    }

    /**
     * 指定した位置のDirectInputItemを削除します。
     *
     * @param index
     * @return
     */
    public DirectInputItem removeDirectInputItem(int index){
        DirectInputItem result = directInputItem.remove(index);
        updateDefinitionItem();
        return result;
    }

    /**
     * DirectInputItemを追加します。
     *
     * @param item
     * @return
     */
    public boolean addDirectInputItem(DirectInputItem item){
        boolean result = directInputItem.add(item);
        updateDefinitionItem();
        return result;
    }

    /**
     * 指定した位置にDirectInputItemを追加します。
     *
     * @param index
     * @param item
     */
    public void addDirectInputItem(int index, DirectInputItem item){
        directInputItem.add(index, item);
        updateDefinitionItem();
    }

    /**
     * DirectInputItemの要素数を返します。
     *
     * @return
     */
    public int directInputItemSize(){
        return directInputItem.size();
    }

    /**
     * 指定された位置にある項目を移動します。これによる変更はFieldServerEventを発行しません。
     *
     * @param oldIndex
     * @param newIndex
     */
    public void moveDirectInputItem(int oldIndex, int newIndex){
        // Out-of-range or equal positions return without any update.
        if( oldIndex < 0 || oldIndex >= directInputItemSize()
                || newIndex < 0 || newIndex >= directInputItemSize()
                || oldIndex == newIndex ){
            return;
        }
        // Remove, then insert at newIndex; e.g. [A,B,C] moved from 0 to 2 gives [B,C,A].
        DirectInputItem diItem = directInputItem.remove(oldIndex);
        directInputItem.add(newIndex, diItem);
        updateDefinitionItem();
    }

    /**
     * ファイルの拡張子を判別します。
     *
     * @param fileName
     * @param extention
     * @return
     */
    public boolean getExtentionTogether(String fileName, String extention){
        // Compares the text after the last dot exactly, case included: "data.CSV" with "csv" is
        // false, "a.tar.gz" with "gz" is true, and a name without a dot is false.
        int index = fileName.lastIndexOf('.');
        if( index == -1 ) return false;

        String extention2 = fileName.substring(index+1, fileName.length());
        if( extention.equals(extention2) ){
            return true;
        }

        return false;
    }

    /**
     * 空いているindexを取得します。
     *
     * @return
     */
    public long getEmptyIndex(){
        // Scans upward from the cursor for an index that bixppManager reports empty and that no
        // field server or direct input uses. The cursor is not moved past the result, so two calls
        // before the index is used return the same value. For example, with 10000 and 10001 taken
        // in the BIXpp, the result is 10002.
        while( true ){
            if( bixppManager.isEmptyIndex(emptyIndex) ){
                boolean empty = true;
                for( FieldServer fs: fieldServerManager.getFieldServerList() ){
                    if( !fs.isEmptyIndex(emptyIndex) ){
                        empty = false;
                        break;
                    }
                }
                if( empty ){
                    for( DirectInputItem diItem: getDirectInputItem() ){
                        if( diItem.getIndex() == emptyIndex ){
                            empty = false;
                            break;
                        }
                    }
                }
                if( empty ){
                    return emptyIndex;
                }
            }
            emptyIndex++;
        }
    }

    /**
     * Goes through logManager, so logging needs initialize (or setLogManager) to have run first.
     */
    private Logger getLogger(){
        return getLogManager().getLogger();
    }

    /**
     * @return the bixppManager
     */
    public BIXppManager getBixppManager() {
        return bixppManager;
    }

    /**
     * @return the directInputManager
     */
    public DirectInputManager getDirectInputManager() {
        return directInputManager;
    }

    /**
     * @return the eventManager
     */
    public EventManager getEventManager() {
        return eventManager;
    }

    /**
     * @return the fieldServerManager
     */
    public FieldServerManager getFieldServerManager() {
        return fieldServerManager;
    }

    /**
     * @return the httpServerManager
     */
    public HTTPServerManager getHttpServerManager() {
        return httpServerManager;
    }

    /**
     * @return the logManager
     */
    public LogManager getLogManager() {
        return logManager;
    }

    /**
     * @return the scheduleManager
     */
    public ScheduleManager getScheduleManager() {
        return scheduleManager;
    }

    /**
     * @param fieldServerManager the fieldServerManager to set
     */
    public void setFieldServerManager(FieldServerManager fieldServerManager) {
        // These setters neither set the controller nor initialize the manager; loadConfiguration
        // calls initialize afterwards for that.
        this.fieldServerManager = fieldServerManager;
    }

    /**
     * @param httpServerManager the httpServerManager to set
     */
    public void setHttpServerManager(HTTPServerManager httpServerManager) {
        this.httpServerManager = httpServerManager;
    }

    /**
     * @param logManager the logManager to set
     */
    public void setLogManager(LogManager logManager) {
        this.logManager = logManager;
    }

}
