package info.bix.tokai.bixpp.xml;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.mapping.ValidityException;

/**
 * Castor field handler mapping a Set to and from its values joined by single spaces.
 */
public class SetHandler implements FieldHandler {
	
	public SetHandler(){
		super();
	}

	public Object getValue(Object object) throws IllegalStateException {
		Set set = (Set) object;
		double [] valueArray = set.getValue();
		StringBuffer setBuffer = new StringBuffer();
		for(int i = 0;i<valueArray.length;i++){
			setBuffer.append(valueArray[i]);
			setBuffer.append(" ");
		}
		// Drops the trailing separator, so {1.0, 2.5} becomes "1.0 2.5"; an empty Set becomes "".
		if(setBuffer.length() > 0){
			setBuffer.delete(setBuffer.length()-1, setBuffer.length());
		}
		return setBuffer.toString();
	}

	public void setValue(Object object, Object value)
			throws IllegalStateException, IllegalArgumentException {
		// Separators may be any run of blanks, tabs or newlines, and "" gives an empty Set. A token
		// that fails to parse throws NumberFormatException before the Set is replaced, leaving it
		// unchanged.
		String valueString = ((String)value).trim();
		String [] valueStringArray = valueString.isEmpty() ? new String [0] : valueString.split("\\s+");
		double [] valueArray = new double [valueStringArray.length];
		for(int i = 0;i<valueStringArray.length;i++){
			valueArray[i] = Double.parseDouble(valueStringArray[i]);
		}
		((Set)object).setValue(valueArray);
	}

	public void resetValue(Object object) throws IllegalStateException,
			IllegalArgumentException {
	}

	public void checkValidity(Object object) throws ValidityException,
			IllegalStateException {
	}

	public Object newInstance(Object parent) throws IllegalStateException {
		return null;
	}

}
