/*
 * Castor field handler that RecordSetDescriptor attaches to the Record element, which must occur
 * at least once. Unmarshalling gets each Record from newInstance, fills it, and then appends it to
 * the RecordSet through setValue. Marshalling reads all records through getValue.
 */
package info.bix.tokai.bixpp;

    /**
 * Class RecordListFieldHandler.
 */
class RecordListFieldHandler extends org.exolab.castor.xml.XMLFieldHandler {
    private final RecordSetDescriptor descriptor;

    RecordListFieldHandler(RecordSetDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Method getValue.
     * 
     * @param object
     */
    public java.lang.Object getValue(java.lang.Object object)
        throws java.lang.IllegalStateException
    {
        RecordSet target = (RecordSet) object;
        // The no-argument getRecord copies the list into a new array, so the result is a snapshot
        // of the set when this is called.
        return target.getRecord();
    } //-- java.lang.Object getValue( java.lang.Object )

    /**
     * Method newInstance.
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        return new info.bix.tokai.bixpp.Record();
    } //-- java.lang.Object newInstance(java.lang.Object)

    /**
     * Method setValue.
     * 
     * @param object
     * @param value
     */
    public void setValue(java.lang.Object object, java.lang.Object value)
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            RecordSet target = (RecordSet) object;
            // addRecord appends to the end of the set's list, so records keep the order in which
            // they arrive. A non-Record value fails the cast and becomes an IllegalStateException.
            target.addRecord( (info.bix.tokai.bixpp.Record) value);
        } catch (java.lang.Exception ex) {
            throw new java.lang.IllegalStateException(ex.toString());
        }
    } //-- void setValue(java.lang.Object, java.lang.Object)

}
