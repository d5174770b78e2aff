package info.bix.tokai.bixpp;

/**
 * Class RecordDescriptor.
 */
public class RecordDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;


      //----------------/
     //- Constructors -/
    //----------------/

    public RecordDescriptor() {
        // Maps Record to and from the "Record" element. Its content is a sequence: one required
        // Days value, then any number of Item elements, all in the class's namespace.
        super();
        xmlName = "Record";
        nsURI = "http://w3.fb.u-tokai.ac.jp/BIX-pp/XMLSchema";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- set grouping compositor
        setCompositorAsSequence();

        //-- initialize element descriptors

        //-- _days
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_days", "Days", org.exolab.castor.xml.NodeType.Element);
        // Days is a primitive double, so this handler turns between the double and an object. It
        // reports an unset value as null, not as a number.
        handler = new DaysFieldHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://w3.fb.u-tokai.ac.jp/BIX-pp/XMLSchema");
        // Required together with minOccurs 1 below means validation rejects a Record whose Days
        // was never set.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _days
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.DoubleValidator typeValidator;
            // No range is set on this validator, so only the type is checked and any double
            // passes.
            typeValidator = new org.exolab.castor.xml.validators.DoubleValidator();
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _itemList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(info.bix.tokai.bixpp.Item.class, "_itemList", "Item", org.exolab.castor.xml.NodeType.Element);
        // This field holds many values. Castor reads the whole Item collection through this
        // handler and adds one Item per call when reading XML.
        handler = new ItemListFieldHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://w3.fb.u-tokai.ac.jp/BIX-pp/XMLSchema");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _itemList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 makes a Record with no Item elements valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- info.bix.tokai.bixpp.RecordDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is specified for Record.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extended "class" descriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Record is not described as extending another class, so no inherited fields are mapped.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so this always returns null: Record has no
        // identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return info.bix.tokai.bixpp.Record.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned here, so callers always get null and no fixed prefix is asked
        // for.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // This descriptor acts as the validator for its own class.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
