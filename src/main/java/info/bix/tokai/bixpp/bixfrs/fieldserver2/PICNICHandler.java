/*
 * Parses the XML text sent by the field server 2 as a SAX handler, pairing each identifier text
 * with the text that follows it. An identifier starting with R sets valueType. The next text is
 * then read as that type's value. It is either corrected by the sensor's slope and intercept and
 * stored on the matching sensor, or turned into the camera or LED power state, after which
 * valueType returns to DEFAULT.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

import info.bix.tokai.bixpp.bixfrs.MeasuringObject;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 観測地点にあるフィールドサーバ2から送られてくるデータをパースします。
 */
public class PICNICHandler extends DefaultHandler {
	/** 取得するデータの種類 */
	private enum ValueType {
		SOLAR_RADIATION,		//日射
		AIR_TEMP,				//大気温度
		GROUND_TEMP,			//地温
		HUMIDITY,				//湿度
		INSIDE_TEMP,			//庫内温度
		CAMERA,					//カメラ
		LED,					//LED
		DEFAULT,				//不明
	}

	/** 取得する値の種類 */
	private ValueType valueType = ValueType.DEFAULT;
	/** 取得した値 */
	private double value = 0.0;
	/** 観測地点のフィールドサーバ2 */
	private FieldServer2 fs2;

	/**
	 * インスタンスを生成します。
	 *
	 * @param fs 観測地点のフィールドサーバ2
	 */
	public PICNICHandler(FieldServer2 fs) {
		fs2 = fs;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// 識別コードを取得
		if ( ch[start] == 'R' ) {
			// Any code starting with R that is not one of the listed codes gives DEFAULT, so the
			// text after it is ignored.
			valueType = getValueType(ch, start);
		}
		// 識別コードの次のキャラクタは値
		else if ( valueType != ValueType.DEFAULT ) {
			setValue(ch, start, length);
		}
	}

	/**
	 * PICNICから送信されてきたデータの識別コードに応じたValueTypeを返します。
	 *
	 * @param ch 識別コード
	 * @param start 識別コードの始まり位置
	 * @return 識別コードに対応するValueType
	 */
	private ValueType getValueType(char[] ch, int start) {
		// Reads the two characters after the R, so the identifier text must hold at least three
		// characters from start.
		if ( ch[start+1] == 'A' ) {
			switch ( ch[start+2] ) {
			case '0':	//気温
				return ValueType.AIR_TEMP;
			case '1':	//地温
				return ValueType.GROUND_TEMP;
			case '2':	//湿度
				return ValueType.HUMIDITY;
			case '3':	//日射
				return ValueType.SOLAR_RADIATION;
			case '5':	//庫内温度
				return ValueType.INSIDE_TEMP;
			}
		} else if ( ch[start+1] == 'B' ) {
			switch ( ch[start+2] ) {
			case '4':	//LED
				return ValueType.LED;
			case '5':	//カメラ
				return ValueType.CAMERA;
			}
		}
		return ValueType.DEFAULT;
	}

	/**
	 * データの識別子に対応した値を設定します。
	 *
	 * @param ch データ
	 * @param start 測定値の始まり位置
	 * @param length 測定値の長さ
	 */
	private void setValue(char[] ch, int start, int length) {
		StringBuilder sb = new StringBuilder();
		try {
			switch (valueType) {
			case INSIDE_TEMP:
				sb.append(ch, start, length);
				// Removes the Celsius suffix before parsing; for example, 23.5Celsius becomes
				// 23.5.
				sb.delete(sb.lastIndexOf("Celsius"), length);
				value = Double.parseDouble(sb.toString());
				setMeasurementValue(fs2.getInsideTemperatureSensor(), value);
				break;
			case CAMERA:
				// Only the second character is checked: H means on, and anything else means off.
				if ( ch[start+1] == 'H' ) {
					fs2.setCameraPowerOn(true);
				} else {
					fs2.setCameraPowerOn(false);
				}
				break;
			case LED:
				if ( ch[start+1] == 'H' ) {
					fs2.setLEDOn(true);
				} else {
					fs2.setLEDOn(false);
				}
				break;
			default:
				// The remaining sensor types carry a plain number with no suffix.
				value = Double.parseDouble(new String(ch, start, length));
				switch (valueType) {
				case SOLAR_RADIATION:
					setMeasurementValue(fs2.getActinometer(), value);
					break;
				case AIR_TEMP:
					setMeasurementValue(fs2.getAirTemperatureSensor(), value);
					break;
				case GROUND_TEMP:
					setMeasurementValue(fs2.getGroundTemperatureSensor(), value);
					break;
				case HUMIDITY:
					setMeasurementValue(fs2.getHygrometer(), value);
					break;
				default:
					break;
				}
				break;
			}
		} catch ( NumberFormatException e ) {
			e.printStackTrace();
		}
		// Reset even after a parse error, so each identifier governs only the text that directly
		// follows it.
		valueType = ValueType.DEFAULT;
	}

	/**
	 * センサの補正値、補正傾きで値を補正してMeasuringObjectに設定します。
	 *
	 * @param object 値を設定する測定センサ
	 * @param value 測定値
	 */
	private void setMeasurementValue(MeasuringObject object, double value) {
		// Example: a reading of 20.0 with slope 1.1 and intercept -0.5 stores 21.5.
		object.setValue(value * object.getSlope() + object.getIntercept());
	}
}
