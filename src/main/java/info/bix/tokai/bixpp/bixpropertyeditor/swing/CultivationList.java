package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.Cultivation;
import info.bix.tokai.bixpp.bixpropertyeditor.event.CultivationSelectionEvent;
import info.bix.tokai.bixpp.bixpropertyeditor.event.CultivationSelectionListener;

import java.util.Collection;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * CultivationListModelを標準装備させたJList.<br>
 * リスト選択イベント時に選択状況通知イベントを発行する.
 */
public class CultivationList extends JList implements ListSelectionListener {
    private static final long serialVersionUID = 3807913336778457309L;

    /**
     * This field hides the listenerList inherited from JComponent. Cultivation listeners are
     * therefore kept apart from the list's own Swing listeners and are reached only through
     * fireCultivationSelectionEvent.
     */
    private EventListenerList listenerList = new EventListenerList();

    private CultivationListModel cultivationListModel;

    /**
     * コンストラクタ.
     */
    public CultivationList() {
        super();
        cultivationListModel = new CultivationListModel();
        this.setModel(cultivationListModel);
        // The list listens to its own selection and turns each change into a cultivation selection
        // event.
        this.addListSelectionListener(this);

        // Single selection means getSelectedIndex identifies the one cultivation carried by the
        // event.
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * CultivationSelectionListenerの登録.
     *
     * @param cultivationSelectionListener 栽培情報選択状況通知イベントリスナ
     */
    public void addCultivationSelectionListener(CultivationSelectionListener cultivationSelectionListener) {
        listenerList.add(CultivationSelectionListener.class, cultivationSelectionListener);
    }

    /**
     * CultivationSelectionListenerの登録解除.
     *
     * @param cultivationSelectionListener 栽培情報選択状況通知イベントリスナ
     */
    public void removeCultivationSelectionListener(CultivationSelectionListener cultivationSelectionListener) {
        listenerList.remove(CultivationSelectionListener.class, cultivationSelectionListener);
    }

    /**
     * リスト値のイベント通知処理. list選択時、CultivationSelectionListenerを通じで栽培情報のイベント通知を発行する。
     *
     * @param e listSelectionListener選択イベント
     */
    public void valueChanged(ListSelectionEvent e) {
        // Events sent while the selection is still moving, such as during a mouse drag, are
        // skipped. Listeners get one notification, for the final selection.
        if (this.getValueIsAdjusting()) {
            return;
        }
        // With nothing selected, the listeners get null.
        int index = this.getSelectedIndex();
        Cultivation cul = (index < 0) ? null : this.getCultivation(index);
        this.fireCultivationSelectionEvent(new CultivationSelectionEvent(this, cul));
    }

    /**
     * 栽培情報選択イベント通知.
     *
     * @param cultivationSelectionEvent 栽培情報選択状況イベント
     */
    private void fireCultivationSelectionEvent(CultivationSelectionEvent cultivationSelectionEvent) {
        CultivationSelectionListener[] csListener = listenerList.getListeners(CultivationSelectionListener.class);
        // Each listener is called directly, on the thread that changed the selection, before
        // valueChanged returns.
        for (CultivationSelectionListener listener : csListener) {
            listener.cultivationSelected(cultivationSelectionEvent);
        }
    }

    /**
     * CultivationListModelのaddAllCultivation(java.util.Collection<? extends info.bix.tokai.bixpp
     * .binding.Cultivation>) メソッド.
     *
     * @param c 追加対象のコレクション
     * @return 追加に成功した場合はtruee、そうでない場合はfalse
     * @see CultivationListModel#addAllCultivation(Collection)
     */
    public boolean addAllCultivation(Collection<? extends Cultivation> c) {
        // The data methods below forward to the model that was installed in the constructor, so
        // the rows shown and the cultivations stored stay the same list.
        return cultivationListModel.addAllCultivation(c);
    }

    /**
     * CultivationListModelのaddAllCultivation(int, java.util.Collection<? extends info.bix.tokai.bixpp
     * .binding.Cultivation>) メソッド.
     *
     * @param index 追加対象のインデックス
     * @param c     追加対象のコレクション
     * @return 追加に成功した場合はtruee、そうでない場合はfalse
     * @see CultivationListModel#addAllCultivation(int, Collection)
     */
    public boolean addAllCultivation(int index, Collection<? extends Cultivation> c) {
        return cultivationListModel.addAllCultivation(index, c);
    }

    /**
     * CultivationListModelのaddCultivation(info.bix.tokai.bixpp.binding.Cultivation) メソッ
     * ド.
     *
     * @param o 栽培情報
     * @return 追加が成功した場合はtrue、そうでない場合はfalse
     * @see CultivationListModel#addCultivation(Cultivation o)
     */
    public boolean addCultivation(Cultivation o) {
        return cultivationListModel.addCultivation(o);
    }

    /**
     * CultivationListModelのaddCultivation(int, info.bix.tokai.bixpp.binding.Cultivation)
     * メソッド.
     *
     * @param index   追加対象のインデックス
     * @param element 追加対象の栽培情報
     * @see CultivationListModel#addCultivation(int, Cultivation)
     */
    public void addCultivation(int index, Cultivation element) {
        cultivationListModel.addCultivation(index, element);
    }

    /**
     * CultivationListModelのclearCultivation() メソッド.
     */
    public void clearCultivation() {
        cultivationListModel.clearCultivation();
    }

    /**
     * CultivationListModelのcultivationSize() メソッド.
     *
     * @return サイズ数
     * @see CultivationListModel#cultivationSize()
     */
    public int cultivationSize() {
        return cultivationListModel.cultivationSize();
    }

    /**
     * CultivationListModelのgetCultivation(int) メソッド.
     *
     * @param index インデクス番号
     * @return 栽培情報
     * @see CultivationListModel#getCultivation(int)
     */
    public Cultivation getCultivation(int index) {
        return cultivationListModel.getCultivation(index);
    }

    /**
     * CultivationListModelのremoveCultivation(int) メソッド.
     *
     * @param index 削除対象のインデクス番号
     * @return 削除した栽培情報
     * @see CultivationListModel#removeCultivation(int)
     */
    public Cultivation removeCultivation(int index) {
        return cultivationListModel.removeCultivation(index);
    }

    /**
     * CultivationListModelのremoveCultivation(java.lang.Object) メソッド.
     *
     * @param o 削除対象の栽培情報
     * @return 削除に成功した場合はtrue、そうでない場合はfalse
     * @see CultivationListModel#removeCultivation(Object)
     */
    public boolean removeCultivation(Object o) {
        return cultivationListModel.removeCultivation(o);
    }

    /**
     * CultivationListModelのgetCultivation() メソッド
     *
     * @return 栽培情報を格納した配列
     * @see CultivationListModel#getCultivation()
     */
    public Cultivation[] getCultivation() {
        return cultivationListModel.getCultivation();
    }
}
