package info.bix.tokai.bixpp.bixfrs.event;

import java.util.Date;
import java.util.EventObject;

/**
 * 日付変更イベント。
 */
public class DateChangeEvent extends EventObject {

	/** Generated serial version UID */
	private static final long serialVersionUID = -3676333956973332349L;

	/** 旧日付 */
	private Date oldDate;
	
	/** 新日付 */
	private Date newDate;
	
	/**
	 * コンストラクタ
	 * @param source イベントソース
	 * @param oldDate 旧日付
	 * @param newDate 新日付
	 */
	public DateChangeEvent(Object source, Date oldDate, Date newDate) {
		super(source);
		this.oldDate = oldDate;
		// Both dates are kept by reference, so later changes to the passed Date objects show
		// through the getters.
		this.newDate = newDate;
	}
	
	/**
	 * 新日付を返す。
	 * @return 新日付
	 */
	public Date getNewDate() {
		return newDate;
	}
	
	/**
	 * 旧日付を返す。
	 * @return 旧日付
	 */
	public Date getOldDate() {
		return oldDate;
	}	
}
