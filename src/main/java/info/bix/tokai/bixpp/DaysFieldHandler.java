/*
 * Castor field handler that RecordDescriptor attaches to the required Days element. It moves a
 * Record's double days value to and from boxed Double objects during marshalling and
 * unmarshalling.
 */
package info.bix.tokai.bixpp;

    /**
 * Class DaysFieldHandler.
 */
class DaysFieldHandler extends org.exolab.castor.xml.XMLFieldHandler {
    private final RecordDescriptor descriptor;

    DaysFieldHandler(RecordDescriptor descriptor) {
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
        // When no days value has been set, null is returned, so the field reads as absent instead
        // of boxing a default number.
        if (!target.hasDays()) { return null; }
        return new java.lang.Double(target.getDays());
    } //-- java.lang.Object getValue( java.lang.Object )

    /**
     * Method newInstance.
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        // Days is a primitive double, so there is no child object to create.
        return null;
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
            // A null value leaves the Record unchanged. Any other value must be a Double, or the
            // cast fails and is rethrown as IllegalStateException carrying only the original
            // exception's text.
            if (value == null) { return; }
            target.setDays( ((java.lang.Double)value).doubleValue());
        } catch (java.lang.Exception ex) {
            throw new java.lang.IllegalStateException(ex.toString());
        }
    } //-- void setValue(java.lang.Object, java.lang.Object)

}
