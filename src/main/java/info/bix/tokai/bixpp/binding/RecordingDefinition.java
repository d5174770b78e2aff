package info.bix.tokai.bixpp.binding;

import org.apache.commons.lang.Validate;

/**
 * 記録構造定義をまとめたクラス。
 */
public class RecordingDefinition implements java.io.Serializable {

    private static final long serialVersionUID = -1100327319327370L;

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field definitionItemList
     */
    private java.util.ArrayList definitionItemList;


    //----------------/
    //- Constructors -/
    //----------------/

    public RecordingDefinition() {
        super();
        definitionItemList = new java.util.ArrayList();
    } //-- RecordingDefinition()

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method addDefinitionItem
     *
     *
     * @param item
     */
    public void addDefinitionItem(final DefinitionItem item) {
    	// Null items are refused so the type filters and the getIndex() lookup below never meet a
    	// null element.
    	Validate.notNull(item);
        definitionItemList.add(item);
    } //-- void addDefinitionItem(DefinitionItem) 

    /**
     * Method addDefinitionItem
     *
     *
     * @param i
     * @param item
     */
    public void addDefinitionItem(final int i, final DefinitionItem item) {
    	Validate.notNull(item);
        definitionItemList.add(i, item);
    } //-- void addDefinitionItem(int, DefinitionItem) 

    /**
     * Method addAllDefinitionItem
     *
     *
     * @param c
     * @return boolean
     */
    public boolean addAllDefinitionItem(final java.util.Collection c) {
    	 Validate.notNull(c);
        // Elements of c are not checked; a null or non-DefinitionItem element is stored and makes
        // later casts to DefinitionItem or calls to getIndex() fail.
        return definitionItemList.addAll(c);
    } //-- boolean addAllDefinitionItem(java.util.Collection) 

    /**
     * Method setDefinitionItem
     *
     *
     * @param i
     * @param item
     */
    public void setDefinitionItem(final int i, final DefinitionItem item) {
       	Validate.notNull(item);
        // There is no bounds check of its own; ArrayList.set throws IndexOutOfBoundsException for
        // i outside 0 to count-1.
        definitionItemList.set(i, item);
    } //-- void setDefinitionItem(int, DefinitionItem) 

    /**
     * Method setDefinitionItem
     *
     *
     * @param definitionItemArray
     */
    public void setDefinitionItem(final DefinitionItem[] definitionItemArray) {
    	// Checked before clearing, so a null array leaves the current items unchanged; elements of
    	// the array are not checked for null.
    	Validate.notNull(definitionItemArray);
        definitionItemList.clear();
        definitionItemList.addAll(java.util.Arrays.asList(definitionItemArray));
    } //-- void setDefinitionItem(DefinitionItem[]) 

    /**
     * Method clearDefinitionItem
     *
     */
    public void clearDefinitionItem() {
        definitionItemList.clear();
    } //-- void clearDefinitionItem() 

    /**
     * Method removeDefinitionItem
     *
     *
     * @param item
     * @return boolean
     */
    public boolean removeDefinitionItem(final DefinitionItem item) {
        return definitionItemList.remove(item);
    } //-- boolean removeDefinitionItem(DefinitionItem) 

    /**
     * Method clearDefinitionItem
     *
     *
     * @param itemClass
     */
    private void clearDefinitionItem(final Class itemClass) {
        for (java.util.Iterator iterator = definitionItemList.iterator(); iterator.hasNext();) {
            DefinitionItem item = (DefinitionItem) iterator.next();
            // isInstance also matches subclasses, so clearing one type removes items of its
            // subtypes too.
            if (itemClass.isInstance(item)) {
                // Removal goes through the iterator; calling definitionItemList.remove here would
                // make the next next() throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    } //-- void clearDefinitionItem(Class) 

    /**
     * Method clearDataItem
     *
     */
    public void clearDataItem() {
        clearDefinitionItem(DataItem.class);
    } //-- void clearDataItem() 

    /**
     * Method clearEventItem
     *
     */
    public void clearEventItem() {
        clearDefinitionItem(EventItem.class);
    } //-- void clearEventItem() 

    /**
     * Method clearImageItem
     *
     */
    public void clearImageItem() {
        clearDefinitionItem(ImageItem.class);
    } //-- void clearImageItem() 

    /**
     * Method clearSoundItem
     *
     */
    public void clearSoundItem() {
        clearDefinitionItem(SoundItem.class);
    } //-- void clearSoundItem() 


    /**
     * Method clearVectorItem
     *
     */
    public void clearVectorItem() {
        clearDefinitionItem(VectorItem.class);
    } //-- void clearVectorItem() 

    /**
     * Method getDefinitionItem
     *
     *
     * @param definitionClass
     * @return java.util.List
     */
    private java.util.List getDefinitionItem(final java.lang.Class definitionClass) {
    	// A new list is built on every call, so each typed getter and each typed count scans the
    	// whole item list again.
    	java.util.ArrayList list = new java.util.ArrayList();
    	for (java.util.Iterator iterator = definitionItemList.iterator(); iterator.hasNext();) {
    		DefinitionItem item = (DefinitionItem) iterator.next();
            if (definitionClass.isInstance(item)) {
            	list.add(item);
            }
    	}
    	return list;
    } //-- java.util.List getDefinitionItem(Class) 

    /**
     * Method getDefinitionItem
     *
     *
     * @return DefinitionItem[]
     */
    public DefinitionItem[] getDefinitionItem() {
        // The typed empty array makes toArray return a DefinitionItem[]; the no-argument toArray
        // returns Object[], and this cast would throw ClassCastException.
        return (DefinitionItem[])definitionItemList.toArray(new DefinitionItem[0]);
    } //-- DefinitionItem[] getDefinitionItem() 

    /**
     * Method getDefinitionItemCount
     *
     *
     * @return int
     */
    public int getDefinitionItemCount() {
        return definitionItemList.size();
    } //-- int getDefinitionItemCount() 

    /**
     * Method getDefinitionItem
     *
     *
     * @param arrayIndex
     * @return DefinitionItem
     */
    public DefinitionItem getDefinitionItem(final int arrayIndex){
        // There is no bounds check of its own; ArrayList.get throws IndexOutOfBoundsException for
        // arrayIndex outside 0 to count-1.
        return (DefinitionItem) definitionItemList.get(arrayIndex);
    } //-- DefinitionItem getDefinitionItem(int) 

    /**
     * Method getDataItem
     *
     *
     * @return DataItem[]
     */
    public DataItem[] getDataItem() {
        // Items keep their relative order from the full list, e.g. [Data a, Event b, Data c] gives
        // [a, c].
        return (DataItem[])getDefinitionItem(DataItem.class).toArray(new DataItem[0]);
    } //-- DataItem[] getDataItem() 

    /**
     * Method getDataItemCount
     *
     *
     * @return int
     */
    public int getDataItemCount() {
        return getDefinitionItem(DataItem.class).size();
    } //-- int getDataItemCount() 

    /**
     * Method getEventItem
     *
     *
     * @return EventItem[]
     */
    public EventItem[] getEventItem() {
        return (EventItem[])getDefinitionItem(EventItem.class).toArray(new EventItem[0]);
    } //-- EventItem[] getEventItem() 

    /**
     * Method getEventItemCount
     *
     *
     * @return int
     */
    public int getEventItemCount() {
        return getDefinitionItem(EventItem.class).size();
    } //-- int getEventItemCount() 

    /**
     * Method getImageItem
     *
     *
     * @return ImageItem[]
     */
    public ImageItem[] getImageItem() {
        return (ImageItem[])getDefinitionItem(ImageItem.class).toArray(new ImageItem[0]);
    } //-- ImageItem[] getImageItem() 

    /**
     * Method getImageItemCount
     *
     *
     * @return int
     */
    public int getImageItemCount() {
        return getDefinitionItem(ImageItem.class).size();
    } //-- int getImageItemCount() 

    /**
     * Method getSoundItem
     *
     *
     * @return SoundItem[]
     */
    public SoundItem[] getSoundItem() {
        return (SoundItem[])getDefinitionItem(SoundItem.class).toArray(new SoundItem[0]);
    } //-- SoundItem[] getSoundItem() 

    /**
     * Method getSoundItemCount
     *
     *
     * @return int
     */
    public int getSoundItemCount() {
        return getDefinitionItem(SoundItem.class).size();
    } //-- int getSoundItemCount() 


    /**
     * Method getVectorItem
     *
     *
     * @return VectorItem[]
     */
    public VectorItem[] getVectorItem() {
        return (VectorItem[])getDefinitionItem(VectorItem.class).toArray(new VectorItem[0]);
    } //-- VectorItem[] getVectorItem() 

    /**
     * Method getVectorItemCount
     *
     *
     * @return int
     */
    public int getVectorItemCount() {
        return getDefinitionItem(VectorItem.class).size();
    } //-- int getVectorItemCount() 
    

    /**
     * Method getDescriptionItem
     *
     *
     * @return DescriptionItem[]
     */
    public DescriptionItem[] getDescriptionItem() {
        return (DescriptionItem[])getDefinitionItem(DescriptionItem.class).toArray(new DescriptionItem[0]);
    } //-- DescriptionItem[] getDescriptionItem() 

    /**
     * Method getDescriptionItemCount
     *
     *
     * @return int
     */
    public int getDescriptionItemCount() {
        return getDefinitionItem(DescriptionItem.class).size();
    } //-- int getDescriptionItemCount() 

    /**
     * インデックス番号をキーとして定義項目を取り出す。
     * @param anIndex
     * @return anIndexに該当するDefinitionItem。なければnull
     */
    public DefinitionItem getDefinitionItemByIndex(long anIndex) {
    	for (java.util.Iterator iDef = definitionItemList.iterator(); iDef.hasNext();){
    		DefinitionItem definitionItem = (DefinitionItem)iDef.next();
    		// The first item in list order whose index equals anIndex wins; later items with the
    		// same index are never returned.
    		if (definitionItem.getIndex() == anIndex) return definitionItem;
    	}
    	return null;
    }
}
