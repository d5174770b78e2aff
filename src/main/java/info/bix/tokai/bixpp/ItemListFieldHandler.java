/*
 * Castor field handler that RecordDescriptor attaches to the repeated, optional Item element of a
 * Record. Unmarshalling creates each Item through newInstance and then passes it to the Record
 * with setValue. Marshalling reads the items back through getValue.
 */
package info.bix.tokai.bixpp;

    /**
 * Class ItemListFieldHandler.
 */
class ItemListFieldHandler extends org.exolab.castor.xml.XMLFieldHandler {
    private final RecordDescriptor descriptor;

    ItemListFieldHandler(RecordDescriptor descriptor) {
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
        Record target = (Record) object;
        return target.getItem();
    } //-- java.lang.Object getValue( java.lang.Object )

    /**
     * Method newInstance.
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        // A fresh Item per element gives the unmarshaller an object to fill before setValue hands
        // it to the Record.
        return new info.bix.tokai.bixpp.Item();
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
            Record target = (Record) object;
            // Each call passes exactly one Item to addItem. A value of another type fails the cast
            // and surfaces as IllegalStateException.
            target.addItem( (info.bix.tokai.bixpp.Item) value);
        } catch (java.lang.Exception ex) {
            throw new java.lang.IllegalStateException(ex.toString());
        }
    } //-- void setValue(java.lang.Object, java.lang.Object)

}
