package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.binding.DefinitionItem;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;

import java.util.List;

/**
 * Source of definitions for the Controller. The Controller calls updateDefinitionItem before
 * reading definitions from getFieldServerObjectList. It uses isEmptyIndex when choosing free
 * indexes and getDefinitionItemList when importing CSV data. isEmptyIndex must return false for
 * every index the server already uses, or getEmptyIndex may hand out a duplicate.
 */
public interface FieldServer {

	public void update();

    /**
     * {@link Schedule}で指定したスケジュールが実行される直前に処理を行います。
     */
    public void scheduleChanged(ScheduleEvent e);

    /**
     * {@link Schedule}開始時に処理を行います。
     */
    public void scheduleStarted(ScheduleEvent e);

    /**
     * {@link Schedule}停止時に処理を行います。
     */
    public void scheduleStopped(ScheduleEvent e);

    /**
     * コメントを取得します。
     *
     * @return
     */
    public String getComment();

    /**
     * デバイス名を取得します。
     *
     * @return
     */
    public String getName();

    /**
     * コメントを設定します。
     *
     * @param comment
     */
    public void setComment(String comment);

    /**
     * デバイス名を設定します。
     *
     * @param name
     */
    public void setName(String name);

    /**
     * @param controller 設定する controller
     */
    public void setController(Controller controller);

    /**
     * @return controller
     */
    public Controller getController();

    /**
     * このFieldServerに記録設定されたDefinitionItemを返します。
     *
     * @return
     */
    public List<DefinitionItem> getDefinitionItemList();

    /**
     * 指定されたインデックスのDefinitionItemが無いか調べます。
     *
     * @param index
     * @return
     */
    public boolean isEmptyIndex(long index);

    /**
     * fieldServerObjectから記録設定されたDefinitionItemを取得します。
     */
    public void updateDefinitionItem();

    /**
     * @return fieldServerObjectList
     */
    public List<FieldServerObject> getFieldServerObjectList();

    /**
     * @param fieldServerObjectList 設定する fieldServerObjectList
     */
    public void setFieldServerObjectList(List<FieldServerObject> fieldServerObjectList);

    /**
     * 新しいFieldServerObjectを最後尾に追加します。
     *
     * @param object
     */
    public void addFieldServerObject(FieldServerObject object);

    /**
     * 指定した位置のFieldServerObjectを削除して返します。
     *
     * @param index
     * @return
     */
    public FieldServerObject removeFieldServerObject(int index);

    /**
     * 指定されたFieldServerObjectをリストから削除します。
     *
     * @param object
     * @return
     */
    public boolean removeFieldServerObject(FieldServerObject object);

    /**
     * 保持しているFieldServerObjectの件数を返します。
     *
     * @return
     */
    public int fieldServerObjectSize();

    /**
     * 指定した位置のFieldServerObjectを取得します。
     *
     * @param index
     * @return
     */
    public FieldServerObject getFieldServerObject(int index);

    /**
     * FieldServerObjectを全件削除します。
     */
    public void clearFieldServerObject();

    /**
     * Controllerとリンクしているリストなどを初期化します。
     */
    public void initialize();

    public void added();

    public void removed();

}
