package info.bix.tokai.bixpp.binding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * BIX-ppのクラス。
 *  
 */

public class BIXpp implements Serializable {
	
	/**
	 * Fixed ID, so serialized BIXpp objects stay readable across recompiles.
	 */
	private static final long serialVersionUID = -6242180068961576663L;
	/**
	 * BIXのバージョン情報。
	 */	
	private float _version = 2.0f;
	/**
	 * BIXファイルの作成日。
	 */
	private Date _create = new Date();
	/**
	 * Creation and update times both default to the moment of construction. The completion time
	 * stays null until it is set.
	 */
	private Date _update = new Date();
	private Date _complete;
	/**
	 * Producer, farm, definition and record set all start as empty objects, so their getters
	 * return null only if a setter was given null.
	 */
	private Producer _producer = new Producer();
	private Farm _farm = new Farm();
	/**
	 * Holds cultivations in insertion order. Duplicates and nulls are accepted.
	 */
	private ArrayList<Cultivation> _cultivationList = new ArrayList<Cultivation>();
	
	// simple-start-date item
	/** 栽培開始日時. */
	private Date start = new Date();
	// simple-start-date item - end
	
	private RecordingDefinition _recordingDefinition = new RecordingDefinition();
	
	private RecordSet _recordSet = new RecordSet();

	/** 読み書きしたファイルの URL (実行時だけの属性で、XML には書かない). */
	private java.net.URL fileURL;

	/**
	 * 空のBIXppを作成する。
	 * 
	 */
	public BIXpp() {
		super();
	}
	
	/** 
	 * 
	 * @param vCultivation
	 * @throws IndexOutOfBoundsException
	 */
	public void addCultivation(Cultivation vCultivation)
		throws IndexOutOfBoundsException
	{
		// Appends at the end of the list.
		_cultivationList.add(vCultivation);
	} //-- void addCultivation(Cultivation) 

	/** 
	 * 
	 * @param index
	 * @param vCultivation
	 * @throws IndexOutOfBoundsException
	 */
	public void addCultivation(int index, Cultivation vCultivation)
		throws IndexOutOfBoundsException
	{
		// The index may run from 0 to the current size inclusive. Inserting shifts the later
		// entries up by one.
		_cultivationList.add(index, vCultivation);
	} //-- void addCultivation(int, Cultivation) 

	public void clearCultivation()
	{
		_cultivationList.clear();
	} //-- void clearCultivation() 

	/** 
	 * Returns the value of field 'complete'. The field 'complete'
	 * has the following description: ファイル完結時刻
	 * 
	 * @return the value of field 'complete'.
	 */
	public Date getComplete()
	{
		return this._complete;
	} //-- java.util.Date getComplete() 

	/** 
	 * Returns the value of field 'create'. The field 'create' has
	 * the following description: ファイル作成時刻
	 * 
	 * @return the value of field 'create'.
	 */
	public Date getCreate()
	{
		return this._create;
	} //-- java.util.Date getCreate() 

	/** 
	 * 
	 * @param index
	 * @throws IndexOutOfBoundsException
	 */
	public Cultivation getCultivation(int index)
		throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _cultivationList.size()) {
			// Rejects negative indexes and indexes above the size.
			throw new IndexOutOfBoundsException();
		}
		
		// ArrayList.get also throws IndexOutOfBoundsException, so an index equal to the size ends
		// the same way as a negative one.
		return _cultivationList.get(index);
	} //-- Cultivation getCultivation(int) 

	/** 
	 * Method getCultivation.Returns the contents of the collection
	 * in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public Cultivation[] getCultivation()
	{
		// Returns a new array each call, so changing the array leaves the list untouched. The
		// Cultivation objects themselves are shared. An empty list gives a zero-length array.
		int size = _cultivationList.size();
		Cultivation[] mArray = new Cultivation[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = _cultivationList.get(index);
		}
		return mArray;
	} //-- Cultivation[] getCultivation() 

	/** 
	 * Method getCultivationCount.
	 * 
	 * @return the size of this collection
	 */
	public int getCultivationCount()
	{
		return _cultivationList.size();
	} //-- int getCultivationCount() 

	/** 
	 * Returns the value of field 'farm'. The field 'farm' has the
	 * following description: 当該記録に結びついた圃場の情報
	 * 
	 * @return the value of field 'farm'.
	 */
	public Farm getFarm()
	{
		return this._farm;
	} //-- Farm getFarm() 

	/** 
	 * Returns the value of field 'producer'. The field 'producer'
	 * has the following description: 栽培記録を作成した主体（営農者）
	 * 
	 * @return the value of field 'producer'.
	 */
	public Producer getProducer()
	{
		return this._producer;
	} //-- Producer getProducer() 

	/** 
	 * Returns the value of field 'recordSet'. The field
	 * 'recordSet' has the following description: 栽培データそのもの
	 * 
	 * @return the value of field 'recordSet'.
	 */
	public RecordSet getRecordSet()
	{
		return this._recordSet;
	} //-- RecordSet getRecordSet() 

	/** 
	 * Returns the value of field 'recordingDefinition'. The field
	 * 'recordingDefinition' has the following description: 栽培データの解釈の素となるもの
	 * 
	 * @return the value of field 'recordingDefinition'.
	 */
	public RecordingDefinition getRecordingDefinition()
	{
		return this._recordingDefinition;
	} //-- RecordingDefinition getRecordingDefinition() 

	// simple-start-date item

	/**
	 * 栽培開始日時を取得する。
	 * 
	 * @return the value of field 'simple-start-date'.
	 */
	public org.exolab.castor.types.Date getSimpleStart() {
		// Builds a new Castor date from start on every call, for the simple-start-date binding.
		// Changes to the result do not reach start.
		return new org.exolab.castor.types.Date(this.start);
	}

	/**
	 * 栽培開始日時を取得する。
	 * 
	 * @return the value of field 'simple-start-date'.
	 */
	public Date getStart() {
		// Returns the stored Date itself, so changing it changes this BIXpp's start.
		return this.start;
	}
	// simple-start-date item - end

	/** 
	 * Returns the value of field 'update'. The field 'update' has
	 * the following description: ファイルの更新時刻
	 * 
	 * @return the value of field 'update'.
	 */
	public Date getUpdate()
	{
		return this._update;
	} //-- java.util.Date getUpdate() 

	/** 
	 * Returns the value of field 'version'. The field 'version'
	 * has the following description: BIXのバージョン情報
	 * 
	 * @return the value of field 'version'.
	 */
	public float getVersion()
	{
		return this._version;
	} //-- float getVersion() 

	/** 
	 * 
	 * @param vCultivation
	 */
	public boolean removeCultivation(Cultivation vCultivation)
	{
		// Removes only the first entry equal to the argument. Returns false if there is none.
		return _cultivationList.remove(vCultivation);
	} //-- boolean removeCultivation(Cultivation) 

	/** 
	 * Sets the value of field 'complete'. The field 'complete' has
	 * the following description: ファイル完結時刻
	 * 
	 * @param complete the value of field 'complete'.
	 */
	public void setComplete(Date complete)
	{
		this._complete = complete;
	} //-- void setComplete(java.util.Date) 

	/** 
	 * Sets the value of field 'create'. The field 'create' has the
	 * following description: ファイル作成時刻
	 * 
	 * @param create the value of field 'create'.
	 */
	public void setCreate(Date create)
	{
		this._create = create;
	} //-- void setCreate(java.util.Date) 

	/** 
	 * 
	 * @param index
	 * @param vCultivation
	 * @throws IndexOutOfBoundsException
	 */
	public void setCultivation(int index, Cultivation vCultivation)
		throws IndexOutOfBoundsException
	{
		//-- check bounds for index
		if (index < 0 || index > _cultivationList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Replaces the entry in place. The list size does not change.
		_cultivationList.set(index, vCultivation);
	} //-- void setCultivation(int, Cultivation) 

	/** 
	 * 
	 * @param cultivationArray
	 */
	public void setCultivation(Cultivation[] cultivationArray)
	{
		//-- copy array
		_cultivationList.clear();
		
		// The list is cleared before copying. A null array therefore leaves it empty and then
		// throws NullPointerException.
		for (int i = 0; i < cultivationArray.length; i++) {
			_cultivationList.add(cultivationArray[i]);
		}
	} //-- void setCultivation(Cultivation[]) 

	/** 
	 * Sets the value of field 'farm'. The field 'farm' has the
	 * following description: 当該記録に結びついた圃場の情報
	 * 
	 * @param farm the value of field 'farm'.
	 */
	public void setFarm(Farm farm)
	{
		this._farm = farm;
	} //-- void setFarm(Farm) 

	/** 
	 * Sets the value of field 'producer'. The field 'producer' has
	 * the following description: 栽培記録を作成した主体（営農者）
	 * 
	 * @param producer the value of field 'producer'.
	 */
	public void setProducer(Producer producer)
	{
		this._producer = producer;
	} //-- void setProducer(Producer) 

	/** 
	 * Sets the value of field 'recordSet'. The field 'recordSet'
	 * has the following description: 栽培データそのもの
	 * 
	 * @param recordSet the value of field 'recordSet'.
	 */
	public void setRecordSet(RecordSet recordSet)
	{
		this._recordSet = recordSet;
	} //-- void setRecordSet(RecordSet) 

	/** 
	 * Sets the value of field 'recordingDefinition'. The field
	 * 'recordingDefinition' has the following description:
	 * 栽培データの解釈の素となるもの
	 * 
	 * @param recordingDefinition the value of field
	 * 'recordingDefinition'.
	 */
	public void setRecordingDefinition(RecordingDefinition recordingDefinition)
	{
		this._recordingDefinition = recordingDefinition;
	} //-- void setRecordingDefinition(RecordingDefinition) 

	// simple-start-date item
	/**
	 * 栽培開始日時を設定する。
	 * 
	 * @param start 栽培開始日時
	 */
	public void setSimpleStart(org.exolab.castor.types.Date start) {
		// Stores the java.util.Date taken from the Castor date. A null argument throws
		// NullPointerException and leaves start unchanged.
		this.start = start.toDate();
	}

	/**
	 * 栽培開始日時を設定する。
	 * 
	 * @param start 栽培開始日時
	 */
	public void setStart(Date start) {
		this.start = start;
	}
	// simple-start-date item - end

	/** 
	 * Sets the value of field 'update'. The field 'update' has the
	 * following description: ファイルの更新時刻
	 * 
	 * @param update the value of field 'update'.
	 */
	public void setUpdate(Date update)
	{
		this._update = update;
	} //-- void setUpdate(java.util.Date) 

	/** 
	 * Sets the value of field 'version'. The field 'version' has
	 * the following description: BIXのバージョン情報
	 * 
	 * @param version the value of field 'version'.
	 */
	public void setVersion(float version)
	{
		this._version = version;
	} //-- void setVersion(float) 

	public java.net.URL getFileURL() {
		return this.fileURL;
	}

	public void setFileURL(java.net.URL fileURL) {
		this.fileURL = fileURL;
	}

}
