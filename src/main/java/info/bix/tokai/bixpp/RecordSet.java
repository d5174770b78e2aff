package info.bix.tokai.bixpp;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class RecordSet.
 */
public class RecordSet implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _recordList.
     */
    private java.util.Vector _recordList;


      //----------------/
     //- Constructors -/
    //----------------/

    public RecordSet() {
        // A list of Record objects that marshals as the "RecordSet" element. The schema needs at
        // least one Record. validate checks that rule, but the mutators do not.
        super();
        // Starts empty, so a new set fails validate until a Record is added.
        _recordList = new java.util.Vector();
    } //-- info.bix.tokai.bixpp.RecordSet()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addRecord.
     * 
     * @param vRecord
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addRecord(
            final info.bix.tokai.bixpp.Record vRecord)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null Record is stored as given.
        _recordList.addElement(vRecord);
    } //-- void addRecord(info.bix.tokai.bixpp.Record) 

    /**
     * Method addRecord.
     * 
     * @param index
     * @param vRecord
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addRecord(
            final int index,
            final info.bix.tokai.bixpp.Record vRecord)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before the element at index and shifts later ones up. index may equal the count,
        // which appends; an index outside 0..count throws.
        _recordList.insertElementAt(vRecord, index);
    } //-- void addRecord(int, info.bix.tokai.bixpp.Record) 

    /**
     * Method enumerateRecord.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateRecord(
    ) {
        // Enumerates the live list, not a copy.
        return _recordList.elements();
    } //-- java.util.Enumeration enumerateRecord() 

    /**
     * Method getRecord.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the info.bix.tokai.bixpp.Record at the
     * given index
     */
    public info.bix.tokai.bixpp.Record getRecord(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _recordList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (info.bix.tokai.bixpp.Record) _recordList.elementAt(index);
    } //-- info.bix.tokai.bixpp.Record getRecord(int) 

    /**
     * Method getRecord.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public info.bix.tokai.bixpp.Record[] getRecord(
    ) {
        // Copies into a new array, so changing the array does not change this set. The Record
        // objects themselves are shared.
        int size = _recordList.size();
        info.bix.tokai.bixpp.Record[] array = new info.bix.tokai.bixpp.Record[size];
        for (int index = 0; index < size; index++) {
            array[index] = (info.bix.tokai.bixpp.Record) _recordList.elementAt(index);
        }
        return array;
    } //-- info.bix.tokai.bixpp.Record[] getRecord() 

    /**
     * Method getRecordCount.
     * 
     * @return the size of this collection
     */
    public int getRecordCount(
    ) {
        return _recordList.size();
    } //-- int getRecordCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any schema violation, such as an empty set, becomes false. Runtime exceptions from
            // validation still propagate.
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
        // Writes this set as XML. A set that breaks the schema, such as an empty one, can raise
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
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllRecord.
     */
    public void removeAllRecord(
    ) {
        // Leaves the set empty and so invalid until a Record is added again.
        _recordList.removeAllElements();
    } //-- void removeAllRecord() 

    /**
     * Method removeRecord.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public info.bix.tokai.bixpp.Record removeRecord(
            final int index) {
        // Reads before removing so the removed element can be returned. Vector throws for an index
        // outside 0..count-1.
        java.lang.Object obj = _recordList.elementAt(index);
        _recordList.removeElementAt(index);
        return (info.bix.tokai.bixpp.Record) obj;
    } //-- info.bix.tokai.bixpp.Record removeRecord(int) 

    /**
     * Method setRecord.
     * 
     * @param index
     * @param vRecord
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setRecord(
            final int index,
            final info.bix.tokai.bixpp.Record vRecord)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _recordList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; the count and the other elements' positions do not change.
        _recordList.setElementAt(vRecord, index);
    } //-- void setRecord(int, info.bix.tokai.bixpp.Record) 

    /**
     * Method setRecord.
     * 
     * @param recordArray
     */
    public void setRecord(
            final info.bix.tokai.bixpp.Record[] recordArray) {
        //-- copy array
        _recordList.removeAllElements();
        // The list was cleared just above, so afterwards it holds exactly the array's elements in
        // array order. A null array throws only after the old contents are gone.
        for (int i = 0; i < recordArray.length; i++) {
            _recordList.addElement(recordArray[i]);
        }
    } //-- void setRecord(info.bix.tokai.bixpp.Record[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled info.bix.tokai.bixpp.RecordSet
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast checks the root type, but the declared return type is Object, so callers must
        // cast again.
        return (info.bix.tokai.bixpp.RecordSet) Unmarshaller.unmarshal(info.bix.tokai.bixpp.RecordSet.class, reader);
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
        // Validator checks this object through its class descriptor, including the minimum of one
        // Record.
        validator.validate(this);
    } //-- void validate() 

}
