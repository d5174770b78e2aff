/*
 * Holds an ordered list of Cultivation objects for a Swing list and shows each one as its plant
 * name followed by its plant count. Every change goes through the methods here, which update the
 * backing list first and then fire the matching added or removed interval, so attached views
 * repaint the right rows. Null elements are rejected with Validate before they reach the list.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.Cultivation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;

import org.apache.commons.lang.Validate;

/**
 * BIX-pp栽培情報管理のためのListModel.
 */
public class CultivationListModel extends AbstractListModel {
    private static final long serialVersionUID = -5809573943989469498L;

    /**
     * Backing store. Its order is the row order, and both getSize() and cultivationSize() report
     * its size.
     */
    private List<Cultivation> cultivationList;

    /**
     * コンストラクタ.
     */
    public CultivationListModel() {
        super();
        cultivationList = new ArrayList<Cultivation>();
    }

    /*
     * (非 Javadoc)
     *
     * @see javax.swing.ListModel#getSize()
     */
    public int getSize() {
        return cultivationList.size();
    }

    /*
     * (非 Javadoc)
     *
     * @see javax.swing.ListModel#getElementAt(int)
     */
    public Object getElementAt(int index) {
        // Out-of-range rows give null instead of an exception.
        if (index < 0 || index >= getSize()) {
            return null;
        }

        Cultivation cul = cultivationList.get(index);
        // A cultivation of a plant named Tomato with 3 plants shows as "Tomato x 3".
        // String.valueOf turns a null name into "null".
        return new StringBuilder(String.valueOf(cul.getPlant().getName())).append(" x ").append(cul.getNumberOfPlant()).toString();
    }

    /**
     * 栽培情報の追加.
     *
     * @param o 栽培情報
     * @return 栽培情報追加が成功した場合はtrue、そうでない場合はfalse
     */
    public boolean addCultivation(Cultivation o) {
        Validate.notNull(o);
        boolean result = cultivationList.add(o);
        // After the add, the new element is the last row, so the interval is size-1 to size-1. For
        // example, it is 4 to 4 when the list grows to 5.
        fireIntervalAdded(this, getSize() - 1, getSize() - 1);
        return result;
    }

    /**
     * 栽培情報の追加.
     *
     * @param index   追加対象のインデックス
     * @param element 栽培情報
     */
    public void addCultivation(int index, Cultivation element) {
        Validate.notNull(element);
        // index may range from 0 to the current size. Outside that range, List.add throws
        // IndexOutOfBoundsException and no event is fired.
        cultivationList.add(index, element);
        fireIntervalAdded(this, index, index);
    }

    /**
     * 複数の栽培情報の追加.
     *
     * @param c 追加対象のコレクション
     * @return 追加に成功した場合はtruee、そうでない場合はfalse
     */
    public boolean addAllCultivation(Collection<? extends Cultivation> c) {
        Validate.noNullElements(c);
        // Appends at the end by inserting at the current size.
        return addAllCultivation(getSize(), c);
    }

    /**
     * 複数の栽培情報の追加.
     *
     * @param index 追加対象のインデックス
     * @param c     追加対象のコレクション
     * @return 追加に成功した場合はtruee、そうでない場合はfalse
     */
    public boolean addAllCultivation(int index, Collection<? extends Cultivation> c) {
        Validate.noNullElements(c);
        boolean result = cultivationList.addAll(index, c);
        if (result) {
            // addAll returns false for an empty collection, so no event fires in that case.
            // Otherwise, adding 3 items at index 2 reports rows 2 to 4.
            fireIntervalAdded(this, index, index + c.size() - 1);
        }
        return result;
    }

    /**
     * 全栽培情報の削除.
     */
    public void clearCultivation() {
        // The size is read before clearing because getSize() is 0 afterwards. An already empty
        // list fires nothing.
        int size = getSize();
        cultivationList.clear();
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }

    /**
     * 指定インデクス番号の栽培情報の取得.
     *
     * @param index インデクス番号
     * @return 栽培情報
     */
    public Cultivation getCultivation(int index) {
        // Unlike getElementAt, an out-of-range index throws IndexOutOfBoundsException.
        return cultivationList.get(index);
    }

    /**
     * 栽培情報の削除.
     *
     * @param index 削除対象のインデクス番号
     * @return 削除した栽培情報
     */
    public Cultivation removeCultivation(int index) {
        Cultivation cul = cultivationList.remove(index);
        // Fired only after a successful remove; a bad index throws before this point.
        fireIntervalRemoved(this, index, index);
        return cul;
    }

    /**
     * 栽培情報の削除.
     *
     * @param o 削除対象の栽培情報
     * @return 削除に成功した場合はtrue、そうでない場合はfalse
     */
    public boolean removeCultivation(Object o) {
        // indexOf matches with equals, and only the first equal element is removed.
        int index = cultivationList.indexOf(o);
        if (index < 0) {
            return false;
        }
        removeCultivation(index);
        return true;
    }

    /**
     * 栽培情報数の取得.
     *
     * @return 栽培情報の数
     */
    public int cultivationSize() {
        return cultivationList.size();
    }

    /**
     * 栽培情報の取得.
     *
     * @return 栽培情報を格納した配列
     * @see java.util.List#toArray()
     */
    public Cultivation[] getCultivation() {
        // Returns a new array, so changing it does not change the list, though the elements are
        // the same objects.
        return cultivationList.toArray(new Cultivation[0]);
    }
}
