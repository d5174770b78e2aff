package info.bix.tokai.bixpp.binding;

import java.io.Serializable;

/**
 * 緯度・経度・標高による位置情報。
 * 
 */
public class GISinformation implements Serializable {

	/**
	 * Fixed ID so serialized positions stay readable.
	 */
	private static final long serialVersionUID = 7098954184744290266L;
	/**
	 * All three values default to 0, so an unset position cannot be told apart from one at 0, 0,
	 * 0.
	 */
	private double _latitude = 0;
	private double _longitude = 0;
	private double _altitude = 0;

	/** 
	 * GISの標高情報。
	 * 
	 * @return the value of field 'altitude'.
	 */
	public double getAltitude()
	{
		return this._altitude;
	} //-- double getAltitude() 

	/** 
	 * GISの緯度情報。
	 * 
	 * @return the value of field 'latitude'.
	 */
	public double getLatitude()
	{
		return this._latitude;
	} //-- double getLatitude() 

	/** 
	 * GISの経度情報。
	 * 
	 * @return the value of field 'longitude'.
	 */
	public double getLongitude()
	{
		return this._longitude;
	} //-- double getLongitude() 

   
    /**
	 * GISの標高情報。
	 * 
	 * @param altitude
	 */
	public void setAltitude(double altitude) {
		// The setters store values as given. No range or unit check is made.
		this._altitude = altitude;
	}
	/**
	 * GISの緯度情報。
	 * 
	 * @param latitude
	 */
	public void setLatitude(double latitude) {
		this._latitude = latitude;
	}
	/**
	 * GISの経度情報。
	 * 
	 * @param longitude
	 */
	public void setLongitude(double longitude) {
		this._longitude = longitude;
	}

}
