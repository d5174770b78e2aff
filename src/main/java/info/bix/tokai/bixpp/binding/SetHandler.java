package info.bix.tokai.bixpp.binding;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.mapping.ValidityException;

/**
 * Set用Castorカスタムハンドラ。<br>
 * Setの値を空白区切りの文字列と相互に変換する。
 */
public class SetHandler implements FieldHandler {

    /**
     * Constructor SetHandler
     *
     */
    public SetHandler() {
        super();
    } //-- SetHandler()

    //-----------/
    //- Methods -/
    //-----------/

	//-- Setの値を空白区切りの文字列にする
    public Object getValue(final Object object) throws IllegalStateException {
		// object must be a Set; anything else throws ClassCastException.
		Set set = (Set) object;
		double[] valueArray = set.getValue();
		
		StringBuffer setBuffer = new StringBuffer();
		for (int i = 0; i < valueArray.length; i++) {
			// Each value is written in Double.toString form, e.g. 1 and 2.5 give "1.0 2.5 " before
			// the trailing blank is removed.
			setBuffer.append(valueArray[i]);
			setBuffer.append(" ");
		}
		//-- 最後のブランク削除
		if (setBuffer.length() > 0) {
			// Skipped for an empty Set, where delete(-1, 0) would throw; an empty Set becomes "".
			setBuffer.delete(setBuffer.length() - 1, setBuffer.length());
		}

        return setBuffer.toString();
    } //-- java.lang.Object getValue(java.lang.Object) 

    //-- 空白区切りの文字列を数値に変換し、Setにセット
    public void setValue(final Object object, final Object value)
        throws IllegalStateException, IllegalArgumentException {
		// Tokens may be separated by any run of blanks, tabs or newlines; "" gives an empty Set.
		String valueString = ((String)value).trim();
		String[] valueStringArray = valueString.isEmpty() ? new String[0] : valueString.split("\\s+");
		double[] valueArray = new double[valueStringArray.length];
		for (int i = 0; i < valueStringArray.length; i++) {
			valueArray[i] = Double.parseDouble(valueStringArray[i]);
		}
        ((Set)object).setValue(valueArray);
    } //-- void setValue(java.lang.Object, java.lang.Object) 

    /**
     * Method resetValue
     *
     *
     * @param object
     */
    public void resetValue(final Object object) 
        throws IllegalStateException, IllegalArgumentException {
        //-- do nothing
    } //-- void resetValue(java.lang.Object) 

    /**
     * Method checkValidity
     *
     *
     * @param object
     */
    public void checkValidity(final Object object) 
        throws ValidityException, 
            IllegalStateException {
        //-- do nothing
    } //-- void checkValidity(java.lang.Object) 

    /**
     * Method newInstance
     *
     *
     * @param parent
     * @return Object
     */
    public Object newInstance(final Object parent) 
        throws IllegalStateException {
        return null;
    } //-- java.lang.Object newInstance(java.lang.Object) 

}
