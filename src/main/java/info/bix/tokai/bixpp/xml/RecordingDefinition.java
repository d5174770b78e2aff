/*
 * Stores every definition item of a recording in one ordered list and offers per-kind views of it
 * for data, event, image, sound and vector items. The kind-specific getters, counters and clearers
 * all go through two private helpers that walk the list and test each element with
 * Class.isInstance. Those views therefore keep the list's relative order and also match subclasses
 * of the requested kind. Nothing is cached, so each filtered call rescans the whole list.
 */
package info.bix.tokai.bixpp.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RecordingDefinition implements java.io.Serializable {
	private static final long serialVersionUID = -1100327319327370L;
	/**
	 * Holds items of mixed kinds side by side; the typed views never store anything separately.
	 */
	private java.util.ArrayList<DefinitionItem> definitionItemList;
	

	public RecordingDefinition() {
		super();
		definitionItemList = new ArrayList<DefinitionItem>();
	}

	public void addDefinitionItem(DefinitionItem definitionItem){
		definitionItemList.add(definitionItem);
	}
	
	public void addDefinitionItem(int index, DefinitionItem definitionItem){
		definitionItemList.add(index, definitionItem);
	}
	
	public boolean addAllDefinitionItem(Collection<? extends DefinitionItem> c){
		return definitionItemList.addAll(c);
	}
	
	public void setDefinitionItem(int index, DefinitionItem vDefinitionItem){
		definitionItemList.set(index, vDefinitionItem);
	}
	
	public void setDefinitionItem(DefinitionItem [] definitionItemArray){
		definitionItemList.clear();
		definitionItemList.addAll(Arrays.asList(definitionItemArray));
	}
	
	public void clearDefinitionItem(){
		definitionItemList.clear();
	}
	
	public boolean removeDefinitionItem(DefinitionItem vDefinitionItem){
		return definitionItemList.remove(vDefinitionItem);
	}
	
	/**
	 * Removes through the iterator rather than the list, since calling list.remove while iterating
	 * would raise ConcurrentModificationException. With [DataItem a, EventItem e, DataItem b],
	 * clearDefinitionItem(DataItem.class) leaves [e].
	 */
	@SuppressWarnings("unchecked")
	private void clearDefinitionItem(Class clazz){
		Iterator i = definitionItemList.iterator();
		while(i.hasNext()){
			DefinitionItem definitionItem = (DefinitionItem)i.next();
			if(clazz.isInstance(definitionItem)){
				i.remove();
			}
		}
	}
	
	public void clearDataItem(){
		clearDefinitionItem(DataItem.class);
	}

	public void clearEventItem(){
		clearDefinitionItem(EventItem.class);
	}
	
	public void clearImageItem(){
		clearDefinitionItem(ImageItem.class);
	}
	
	public void clearSoundItem(){
		clearDefinitionItem(SoundItem.class);
	}
	
	public void clearVectorItem(){
		clearDefinitionItem(VectorItem.class);
	}

	/**
	 * Returns a fresh list, so callers cannot change definitionItemList through it. With [DataItem
	 * a, EventItem e, DataItem b] and DataItem.class it returns [a, b].
	 */
	@SuppressWarnings("unchecked")
	private List getDefinitionItem(Class clazz){
		java.util.ArrayList<DefinitionItem> r = new ArrayList<DefinitionItem>();
		Iterator i = definitionItemList.iterator();
		while(i.hasNext()){
			DefinitionItem definitionItem = (DefinitionItem)i.next();
			if(clazz.isInstance(definitionItem)){
				r.add(definitionItem);
			}
		}
		return r;
	}
	
	/**
	 * Passing a zero-length array lets toArray allocate one of the exact size and element type.
	 */
	public DefinitionItem[] getDefinitionItem(){
		return (DefinitionItem[]) definitionItemList.toArray(new DefinitionItem[0]);
	}
	
	public int getDefinitionItemCount(){
		return definitionItemList.size();
	}
	public DefinitionItem getDefinitionItem(int arrayIndex){
		return definitionItemList.get(arrayIndex);
	}
	
	
	public DataItem[] getDataItem(){
		Class clazz = DataItem.class;
		return (DataItem[]) getDefinitionItem(clazz).toArray(new DataItem[0]);
	}
	
	/**
	 * Builds the filtered list only to read its size, so the cost grows with the total item count,
	 * not with the data item count.
	 */
	public int getDataItemCount(){
		Class clazz = DataItem.class;
		return getDefinitionItem(clazz).size();
	}
	
	public EventItem[] getEventItem(){
		Class clazz = EventItem.class;
		return (EventItem[]) getDefinitionItem(clazz).toArray(new EventItem[0]);
	}
	
	public int getEventItemCount(){
		Class clazz = EventItem.class;
		return getDefinitionItem(clazz).size();
	}
	
	
	public ImageItem[] getImageItem(){
		Class clazz = ImageItem.class;
		return (ImageItem[]) getDefinitionItem(clazz).toArray(new ImageItem[0]);
	}
	
	public int getImageItemCount(){
		Class clazz = ImageItem.class;
		return getDefinitionItem(clazz).size();
	}
	
	public SoundItem[] getSoundItem(){
		Class clazz = SoundItem.class;
		return (SoundItem[]) getDefinitionItem(clazz).toArray(new SoundItem[0]);
	}
	
	public int getSoundItemCount(){
		Class clazz = SoundItem.class;
		return getDefinitionItem(clazz).size();
	}
	
	public VectorItem[] getVectorItem(){
		Class clazz = VectorItem.class;
		return (VectorItem[]) getDefinitionItem(clazz).toArray(new VectorItem[0]);
	}
	
	public int getVectorItemCount(){
		Class clazz = VectorItem.class;
		return getDefinitionItem(clazz).size();
	}
}
