package info.bix.tokai.bixpp;

/**
 * Class RecordSetDescriptor.
 */
public class RecordSetDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public RecordSetDescriptor() {
        // Maps RecordSet to the "RecordSet" element: a sequence of one or more Record elements in
        // the class's namespace.
        super();
        xmlName = "RecordSet";
        nsURI = "http://w3.fb.u-tokai.ac.jp/BIX-pp/XMLSchema";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;

        //-- set grouping compositor
        setCompositorAsSequence();

        //-- initialize element descriptors

        //-- _recordList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(info.bix.tokai.bixpp.Record.class, "_recordList", "Record", org.exolab.castor.xml.NodeType.Element);
        // The handler moves whole Record objects in and out of the set, one per Record element.
        handler = new RecordListFieldHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://w3.fb.u-tokai.ac.jp/BIX-pp/XMLSchema");
        // Required together with minOccurs 1 below means a RecordSet with no Record fails
        // validation.
        desc.setRequired(true);
        // This field holds many values, so Castor reads every Record and adds them one at a time
        // when reading XML.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _recordList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- info.bix.tokai.bixpp.RecordSetDescriptor()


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
        // No access mode is specified for RecordSet.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extended "class" descriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // RecordSet is not described as extending another class.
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
        // identity is never assigned in this class, so this always returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return info.bix.tokai.bixpp.RecordSet.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned here, so no fixed prefix is asked for.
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
