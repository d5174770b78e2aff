package info.bix.tokai.bixpp;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class RecordingDefinition.
 */
public class RecordingDefinition implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dataItemList.
     */
    private java.util.Vector _dataItemList;

    /**
     * Field _vectorItemList.
     */
    private java.util.Vector _vectorItemList;

    /**
     * Field _imageItemList.
     */
    private java.util.Vector _imageItemList;

    /**
     * Field _soundItemList.
     */
    private java.util.Vector _soundItemList;

    /**
     * Field _eventItemList.
     */
    private java.util.Vector _eventItemList;


      //----------------/
     //- Constructors -/
    //----------------/

    public RecordingDefinition() {
        // Holds five independent lists, one per item kind. Each list has the same add, get, set,
        // remove and enumerate methods, and no list is checked against another.
        super();
        // All five lists start empty, so the counts are zero and the array getters return empty
        // arrays before anything is added.
        _dataItemList = new java.util.Vector();
        _vectorItemList = new java.util.Vector();
        _imageItemList = new java.util.Vector();
        _soundItemList = new java.util.Vector();
        _eventItemList = new java.util.Vector();
    } //-- info.bix.tokai.bixpp.RecordingDefinition()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDataItem.
     * 
     * @param vDataItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDataItem(
            final info.bix.tokai.bixpp.DataItem vDataItem)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null item is stored as given.
        _dataItemList.addElement(vDataItem);
    } //-- void addDataItem(info.bix.tokai.bixpp.DataItem) 

    /**
     * Method addDataItem.
     * 
     * @param index
     * @param vDataItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDataItem(
            final int index,
            final info.bix.tokai.bixpp.DataItem vDataItem)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before the item at index and shifts later items up. An index equal to the count
        // appends; outside 0..count it throws.
        _dataItemList.insertElementAt(vDataItem, index);
    } //-- void addDataItem(int, info.bix.tokai.bixpp.DataItem) 

    /**
     * Method addEventItem.
     * 
     * @param vEventItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEventItem(
            final info.bix.tokai.bixpp.EventItem vEventItem)
    throws java.lang.IndexOutOfBoundsException {
        // Appends to the event list only; the other four lists are unaffected.
        _eventItemList.addElement(vEventItem);
    } //-- void addEventItem(info.bix.tokai.bixpp.EventItem) 

    /**
     * Method addEventItem.
     * 
     * @param index
     * @param vEventItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEventItem(
            final int index,
            final info.bix.tokai.bixpp.EventItem vEventItem)
    throws java.lang.IndexOutOfBoundsException {
        // Same rules as the other index inserts: 0..count is allowed, and later items shift up.
        _eventItemList.insertElementAt(vEventItem, index);
    } //-- void addEventItem(int, info.bix.tokai.bixpp.EventItem) 

    /**
     * Method addImageItem.
     * 
     * @param vImageItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addImageItem(
            final info.bix.tokai.bixpp.ImageItem vImageItem)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null item is stored as given.
        _imageItemList.addElement(vImageItem);
    } //-- void addImageItem(info.bix.tokai.bixpp.ImageItem) 

    /**
     * Method addImageItem.
     * 
     * @param index
     * @param vImageItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addImageItem(
            final int index,
            final info.bix.tokai.bixpp.ImageItem vImageItem)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before index; an index equal to the count appends.
        _imageItemList.insertElementAt(vImageItem, index);
    } //-- void addImageItem(int, info.bix.tokai.bixpp.ImageItem) 

    /**
     * Method addSoundItem.
     * 
     * @param vSoundItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSoundItem(
            final info.bix.tokai.bixpp.SoundItem vSoundItem)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null item is stored as given.
        _soundItemList.addElement(vSoundItem);
    } //-- void addSoundItem(info.bix.tokai.bixpp.SoundItem) 

    /**
     * Method addSoundItem.
     * 
     * @param index
     * @param vSoundItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSoundItem(
            final int index,
            final info.bix.tokai.bixpp.SoundItem vSoundItem)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before index; an index equal to the count appends, and later items shift up.
        _soundItemList.insertElementAt(vSoundItem, index);
    } //-- void addSoundItem(int, info.bix.tokai.bixpp.SoundItem) 

    /**
     * Method addVectorItem.
     * 
     * @param vVectorItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addVectorItem(
            final info.bix.tokai.bixpp.VectorItem vVectorItem)
    throws java.lang.IndexOutOfBoundsException {
        // VectorItem is the item type. The list holding it is a java.util.Vector like the other
        // four lists.
        _vectorItemList.addElement(vVectorItem);
    } //-- void addVectorItem(info.bix.tokai.bixpp.VectorItem) 

    /**
     * Method addVectorItem.
     * 
     * @param index
     * @param vVectorItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addVectorItem(
            final int index,
            final info.bix.tokai.bixpp.VectorItem vVectorItem)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before index; an index equal to the count appends.
        _vectorItemList.insertElementAt(vVectorItem, index);
    } //-- void addVectorItem(int, info.bix.tokai.bixpp.VectorItem) 

    /**
     * Method enumerateDataItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateDataItem(
    ) {
        // Enumerates the live list, not a copy.
        return _dataItemList.elements();
    } //-- java.util.Enumeration enumerateDataItem() 

    /**
     * Method enumerateEventItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateEventItem(
    ) {
        // Enumerates the live event list, not a copy.
        return _eventItemList.elements();
    } //-- java.util.Enumeration enumerateEventItem() 

    /**
     * Method enumerateImageItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateImageItem(
    ) {
        // Enumerates the live image list, not a copy.
        return _imageItemList.elements();
    } //-- java.util.Enumeration enumerateImageItem() 

    /**
     * Method enumerateSoundItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateSoundItem(
    ) {
        // Enumerates the live sound list, not a copy.
        return _soundItemList.elements();
    } //-- java.util.Enumeration enumerateSoundItem() 

    /**
     * Method enumerateVectorItem.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateVectorItem(
    ) {
        // Enumerates the live list, not a copy.
        return _vectorItemList.elements();
    } //-- java.util.Enumeration enumerateVectorItem() 

    /**
     * Method getDataItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the info.bix.tokai.bixpp.DataItem at
     * the given index
     */
    public info.bix.tokai.bixpp.DataItem getDataItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _dataItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast holds as long as items enter only through the typed methods.
        return (info.bix.tokai.bixpp.DataItem) _dataItemList.elementAt(index);
    } //-- info.bix.tokai.bixpp.DataItem getDataItem(int) 

    /**
     * Method getDataItem.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public info.bix.tokai.bixpp.DataItem[] getDataItem(
    ) {
        // Copies into a new array. The array can be changed freely, but the DataItem objects are
        // shared with this definition.
        int size = _dataItemList.size();
        info.bix.tokai.bixpp.DataItem[] array = new info.bix.tokai.bixpp.DataItem[size];
        for (int index = 0; index < size; index++) {
            array[index] = (info.bix.tokai.bixpp.DataItem) _dataItemList.elementAt(index);
        }
        return array;
    } //-- info.bix.tokai.bixpp.DataItem[] getDataItem() 

    /**
     * Method getDataItemCount.
     * 
     * @return the size of this collection
     */
    public int getDataItemCount(
    ) {
        return _dataItemList.size();
    } //-- int getDataItemCount() 

    /**
     * Method getEventItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the info.bix.tokai.bixpp.EventItem at
     * the given index
     */
    public info.bix.tokai.bixpp.EventItem getEventItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _eventItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (info.bix.tokai.bixpp.EventItem) _eventItemList.elementAt(index);
    } //-- info.bix.tokai.bixpp.EventItem getEventItem(int) 

    /**
     * Method getEventItem.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public info.bix.tokai.bixpp.EventItem[] getEventItem(
    ) {
        // Copies into a new array that is independent of the list; the EventItem objects are
        // shared.
        int size = _eventItemList.size();
        info.bix.tokai.bixpp.EventItem[] array = new info.bix.tokai.bixpp.EventItem[size];
        for (int index = 0; index < size; index++) {
            array[index] = (info.bix.tokai.bixpp.EventItem) _eventItemList.elementAt(index);
        }
        return array;
    } //-- info.bix.tokai.bixpp.EventItem[] getEventItem() 

    /**
     * Method getEventItemCount.
     * 
     * @return the size of this collection
     */
    public int getEventItemCount(
    ) {
        return _eventItemList.size();
    } //-- int getEventItemCount() 

    /**
     * Method getImageItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the info.bix.tokai.bixpp.ImageItem at
     * the given index
     */
    public info.bix.tokai.bixpp.ImageItem getImageItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _imageItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (info.bix.tokai.bixpp.ImageItem) _imageItemList.elementAt(index);
    } //-- info.bix.tokai.bixpp.ImageItem getImageItem(int) 

    /**
     * Method getImageItem.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public info.bix.tokai.bixpp.ImageItem[] getImageItem(
    ) {
        // Copies into a new array that is independent of the list; the ImageItem objects are
        // shared.
        int size = _imageItemList.size();
        info.bix.tokai.bixpp.ImageItem[] array = new info.bix.tokai.bixpp.ImageItem[size];
        for (int index = 0; index < size; index++) {
            array[index] = (info.bix.tokai.bixpp.ImageItem) _imageItemList.elementAt(index);
        }
        return array;
    } //-- info.bix.tokai.bixpp.ImageItem[] getImageItem() 

    /**
     * Method getImageItemCount.
     * 
     * @return the size of this collection
     */
    public int getImageItemCount(
    ) {
        return _imageItemList.size();
    } //-- int getImageItemCount() 

    /**
     * Method getSoundItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the info.bix.tokai.bixpp.SoundItem at
     * the given index
     */
    public info.bix.tokai.bixpp.SoundItem getSoundItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _soundItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (info.bix.tokai.bixpp.SoundItem) _soundItemList.elementAt(index);
    } //-- info.bix.tokai.bixpp.SoundItem getSoundItem(int) 

    /**
     * Method getSoundItem.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public info.bix.tokai.bixpp.SoundItem[] getSoundItem(
    ) {
        // Copies into a new array that is independent of the list; the SoundItem objects are
        // shared.
        int size = _soundItemList.size();
        info.bix.tokai.bixpp.SoundItem[] array = new info.bix.tokai.bixpp.SoundItem[size];
        for (int index = 0; index < size; index++) {
            array[index] = (info.bix.tokai.bixpp.SoundItem) _soundItemList.elementAt(index);
        }
        return array;
    } //-- info.bix.tokai.bixpp.SoundItem[] getSoundItem() 

    /**
     * Method getSoundItemCount.
     * 
     * @return the size of this collection
     */
    public int getSoundItemCount(
    ) {
        return _soundItemList.size();
    } //-- int getSoundItemCount() 

    /**
     * Method getVectorItem.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the info.bix.tokai.bixpp.VectorItem at
     * the given index
     */
    public info.bix.tokai.bixpp.VectorItem getVectorItem(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _vectorItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (info.bix.tokai.bixpp.VectorItem) _vectorItemList.elementAt(index);
    } //-- info.bix.tokai.bixpp.VectorItem getVectorItem(int) 

    /**
     * Method getVectorItem.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public info.bix.tokai.bixpp.VectorItem[] getVectorItem(
    ) {
        // Copies into a new array that is independent of the list; the VectorItem objects are
        // shared.
        int size = _vectorItemList.size();
        info.bix.tokai.bixpp.VectorItem[] array = new info.bix.tokai.bixpp.VectorItem[size];
        for (int index = 0; index < size; index++) {
            array[index] = (info.bix.tokai.bixpp.VectorItem) _vectorItemList.elementAt(index);
        }
        return array;
    } //-- info.bix.tokai.bixpp.VectorItem[] getVectorItem() 

    /**
     * Method getVectorItemCount.
     * 
     * @return the size of this collection
     */
    public int getVectorItemCount(
    ) {
        return _vectorItemList.size();
    } //-- int getVectorItemCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any schema violation becomes false. Runtime exceptions from validation still
            // propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Writes all five lists as XML. A definition that breaks the schema can raise
        // ValidationException here.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same as the Writer form, but the output goes to SAX events.
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllDataItem.
     */
    public void removeAllDataItem(
    ) {
        // Empties only the data list; the other four keep their items.
        _dataItemList.removeAllElements();
    } //-- void removeAllDataItem() 

    /**
     * Method removeAllEventItem.
     */
    public void removeAllEventItem(
    ) {
        // Empties only the event list.
        _eventItemList.removeAllElements();
    } //-- void removeAllEventItem() 

    /**
     * Method removeAllImageItem.
     */
    public void removeAllImageItem(
    ) {
        // Empties only the image list.
        _imageItemList.removeAllElements();
    } //-- void removeAllImageItem() 

    /**
     * Method removeAllSoundItem.
     */
    public void removeAllSoundItem(
    ) {
        // Empties only the sound list.
        _soundItemList.removeAllElements();
    } //-- void removeAllSoundItem() 

    /**
     * Method removeAllVectorItem.
     */
    public void removeAllVectorItem(
    ) {
        // Empties only the vector item list.
        _vectorItemList.removeAllElements();
    } //-- void removeAllVectorItem() 

    /**
     * Method removeDataItem.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public info.bix.tokai.bixpp.DataItem removeDataItem(
            final int index) {
        // Reads before removing so the removed item can be returned. Vector throws for an index
        // outside 0..count-1.
        java.lang.Object obj = _dataItemList.elementAt(index);
        _dataItemList.removeElementAt(index);
        return (info.bix.tokai.bixpp.DataItem) obj;
    } //-- info.bix.tokai.bixpp.DataItem removeDataItem(int) 

    /**
     * Method removeEventItem.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public info.bix.tokai.bixpp.EventItem removeEventItem(
            final int index) {
        // Reads, then removes, so the removed item can be returned. Later items shift down by one.
        java.lang.Object obj = _eventItemList.elementAt(index);
        _eventItemList.removeElementAt(index);
        return (info.bix.tokai.bixpp.EventItem) obj;
    } //-- info.bix.tokai.bixpp.EventItem removeEventItem(int) 

    /**
     * Method removeImageItem.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public info.bix.tokai.bixpp.ImageItem removeImageItem(
            final int index) {
        // Reads, then removes. Later items shift down by one.
        java.lang.Object obj = _imageItemList.elementAt(index);
        _imageItemList.removeElementAt(index);
        return (info.bix.tokai.bixpp.ImageItem) obj;
    } //-- info.bix.tokai.bixpp.ImageItem removeImageItem(int) 

    /**
     * Method removeSoundItem.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public info.bix.tokai.bixpp.SoundItem removeSoundItem(
            final int index) {
        // Reads, then removes. Later items shift down by one.
        java.lang.Object obj = _soundItemList.elementAt(index);
        _soundItemList.removeElementAt(index);
        return (info.bix.tokai.bixpp.SoundItem) obj;
    } //-- info.bix.tokai.bixpp.SoundItem removeSoundItem(int) 

    /**
     * Method removeVectorItem.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public info.bix.tokai.bixpp.VectorItem removeVectorItem(
            final int index) {
        // Reads, then removes. Later items shift down by one.
        java.lang.Object obj = _vectorItemList.elementAt(index);
        _vectorItemList.removeElementAt(index);
        return (info.bix.tokai.bixpp.VectorItem) obj;
    } //-- info.bix.tokai.bixpp.VectorItem removeVectorItem(int) 

    /**
     * Method setDataItem.
     * 
     * @param index
     * @param vDataItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDataItem(
            final int index,
            final info.bix.tokai.bixpp.DataItem vDataItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _dataItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; the count and the other items' positions do not change.
        _dataItemList.setElementAt(vDataItem, index);
    } //-- void setDataItem(int, info.bix.tokai.bixpp.DataItem) 

    /**
     * Method setDataItem.
     * 
     * @param dataItemArray
     */
    public void setDataItem(
            final info.bix.tokai.bixpp.DataItem[] dataItemArray) {
        //-- copy array
        _dataItemList.removeAllElements();
        // The list was cleared just above, so afterwards it holds exactly the array's items in
        // array order. A null array throws only after the old items are gone.
        for (int i = 0; i < dataItemArray.length; i++) {
            _dataItemList.addElement(dataItemArray[i]);
        }
    } //-- void setDataItem(info.bix.tokai.bixpp.DataItem[]) 

    /**
     * Method setEventItem.
     * 
     * @param index
     * @param vEventItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEventItem(
            final int index,
            final info.bix.tokai.bixpp.EventItem vEventItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _eventItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the count.
        _eventItemList.setElementAt(vEventItem, index);
    } //-- void setEventItem(int, info.bix.tokai.bixpp.EventItem) 

    /**
     * Method setEventItem.
     * 
     * @param eventItemArray
     */
    public void setEventItem(
            final info.bix.tokai.bixpp.EventItem[] eventItemArray) {
        //-- copy array
        _eventItemList.removeAllElements();
        // Refills the cleared list in array order. A null array leaves it empty and throws.
        for (int i = 0; i < eventItemArray.length; i++) {
            _eventItemList.addElement(eventItemArray[i]);
        }
    } //-- void setEventItem(info.bix.tokai.bixpp.EventItem[]) 

    /**
     * Method setImageItem.
     * 
     * @param index
     * @param vImageItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setImageItem(
            final int index,
            final info.bix.tokai.bixpp.ImageItem vImageItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _imageItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the count.
        _imageItemList.setElementAt(vImageItem, index);
    } //-- void setImageItem(int, info.bix.tokai.bixpp.ImageItem) 

    /**
     * Method setImageItem.
     * 
     * @param imageItemArray
     */
    public void setImageItem(
            final info.bix.tokai.bixpp.ImageItem[] imageItemArray) {
        //-- copy array
        _imageItemList.removeAllElements();
        // Refills the cleared list in array order. A null array leaves it empty and throws.
        for (int i = 0; i < imageItemArray.length; i++) {
            _imageItemList.addElement(imageItemArray[i]);
        }
    } //-- void setImageItem(info.bix.tokai.bixpp.ImageItem[]) 

    /**
     * Method setSoundItem.
     * 
     * @param index
     * @param vSoundItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSoundItem(
            final int index,
            final info.bix.tokai.bixpp.SoundItem vSoundItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _soundItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the count.
        _soundItemList.setElementAt(vSoundItem, index);
    } //-- void setSoundItem(int, info.bix.tokai.bixpp.SoundItem) 

    /**
     * Method setSoundItem.
     * 
     * @param soundItemArray
     */
    public void setSoundItem(
            final info.bix.tokai.bixpp.SoundItem[] soundItemArray) {
        //-- copy array
        _soundItemList.removeAllElements();
        // Refills the cleared list in array order. A null array leaves it empty and throws.
        for (int i = 0; i < soundItemArray.length; i++) {
            _soundItemList.addElement(soundItemArray[i]);
        }
    } //-- void setSoundItem(info.bix.tokai.bixpp.SoundItem[]) 

    /**
     * Method setVectorItem.
     * 
     * @param index
     * @param vVectorItem
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setVectorItem(
            final int index,
            final info.bix.tokai.bixpp.VectorItem vVectorItem)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _vectorItemList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the count.
        _vectorItemList.setElementAt(vVectorItem, index);
    } //-- void setVectorItem(int, info.bix.tokai.bixpp.VectorItem) 

    /**
     * Method setVectorItem.
     * 
     * @param vectorItemArray
     */
    public void setVectorItem(
            final info.bix.tokai.bixpp.VectorItem[] vectorItemArray) {
        //-- copy array
        _vectorItemList.removeAllElements();
        // Refills the cleared list in array order. A null array leaves it empty and throws.
        for (int i = 0; i < vectorItemArray.length; i++) {
            _vectorItemList.addElement(vectorItemArray[i]);
        }
    } //-- void setVectorItem(info.bix.tokai.bixpp.VectorItem[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled info.bix.tokai.bixpp.RecordingDefinition
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast checks the root type, but the declared return type is Object, so callers must
        // cast again.
        return (info.bix.tokai.bixpp.RecordingDefinition) Unmarshaller.unmarshal(info.bix.tokai.bixpp.RecordingDefinition.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Validator checks this object through its class descriptor.
        validator.validate(this);
    } //-- void validate() 

}
