/*
 * Drives one field-server unit: it polls a status page over HTTP and feeds the response through a
 * SAX HTML parser, then passes schedule events to five measuring objects and a camera. These six
 * objects sit in the inherited object list at fixed indices 0 to 5. Four schedules (measuring,
 * recording, end of day, camera) get defaults in initialize when unset, are registered with the
 * controller's ScheduleManager in added and are withdrawn in removed. A measuring tick runs update
 * and then reaches the five instruments, while camera ticks go straight to the camera object. LED
 * and camera-power switches each send one GET on a new thread and set their flag before the
 * request ends.
 */
package info.bix.tokai.bixpp.bixfrs.fieldserver2;

import info.bix.tokai.bixpp.bixfrs.AbstractFieldServer;
import info.bix.tokai.bixpp.bixfrs.BixFieldRecordServer;
import info.bix.tokai.bixpp.bixfrs.FieldServerObject;
import info.bix.tokai.bixpp.bixfrs.event.FieldServerEvent;
import info.bix.tokai.bixpp.bixfrs.message.Messages;
import info.bix.tokai.bixpp.bixfrs.net.InputStreamCreator;
import info.bix.tokai.bixpp.bixfrs.schedule.EndOfDaySchedule;
import info.bix.tokai.bixpp.bixfrs.schedule.IntervalSchedule;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleEvent;
import info.bix.tokai.bixpp.bixfrs.schedule.ScheduleManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.cyberneko.html.parsers.SAXParser;
import org.xml.sax.InputSource;

/**
 * FieldServer モデル2.
 * 気温、湿度、日射、地温、内部温度の各センサーとカメラを持つ。
 *
 */
public class FieldServer2 extends AbstractFieldServer {
	/**
	 * Relative request specs resolved against picnicURL by setLEDOn and setCameraPowerOn; the
	 * query in each carries the requested state.
	 */
	private static final String LED_OFF = "modify.cgi?RB4=L";
	private static final String LED_ON = "modify.cgi?RB4=H";
	private static final String CAMERA_POWER_OFF = "modify.cgi?RB5=L";
	private static final String CAMERA_POWER_ON = "modify.cgi?RB5=H";
	private static String IMAGE_PATH = "/IMAGE.JPG";
	
	/**
	 * Filled from the first five entries of the object list by getInstruments.
	 */
	private MainMeasuringObject[] instruments;
	private MainCamera mainCamera;
	private IntervalSchedule measuringSchedule; // 計測周期
	private IntervalSchedule recordingSchedule;// 記録周期
	private EndOfDaySchedule eodSchedule;
	private IntervalSchedule cameraSchedule;
	
	private URL picnicURL;
	private URL cameraURL;

	/** その時点での環境データを記録するかどうか */
	private boolean recordHourlyValue;
	/** 前日一日分の最高，最低，平均データを記録するかどうか */
	private boolean recordDailyValue;
	
	/** 接続タイムアウト時間(ミリ秒) */
	private int timeout;
	
	/** 再試行回数 */
	private int retry;

	private String dailyMaxName;
	
	private String dailyMinName;
	
	private String dailyMeanName;
	
	private String dailyRangeName;
	
	/**
	 * Set before the matching HTTP request finishes and reset to false by the request thread on
	 * failure, so these read as the last requested state.
	 */
	private boolean cameraPowerOn;
	
	private boolean ledOn;
	
	private boolean picnicAccessible;
	
	private boolean cameraAccessible;
	
	/** HTML 解析器. SAX モデル */
	private SAXParser parser;
	
	private Logger logger;
	private static final String logSeparate = " > ";

	public FieldServer2() {
		super();
		recordHourlyValue = true;
		recordDailyValue = true;
		cameraPowerOn = false;
		ledOn = false;
		picnicAccessible = false;
		cameraAccessible = false;
		// 20000 ms and 5 retries are passed to InputStreamCreator on every status, LED and camera
		// request.
		timeout = 20000;
		retry = 5;
		dailyMaxName = Messages.getString("fieldServer2.default.dailyMax");
		dailyMinName = Messages.getString("fieldServer2.default.dailyMin");
		dailyMeanName = Messages.getString("fieldServer2.default.dailyMean");
		dailyRangeName = Messages.getString("fieldServer2.default.dailyRange");
		setName(Messages.getString("fieldServer2.default.name"));
		// Logs under the BixFieldRecordServer category rather than this class; every message is
		// prefixed by getLogName.
		logger = Logger.getLogger(BixFieldRecordServer.class);
		parser = new SAXParser();
		instruments = new MainMeasuringObject[5];
		try {
			picnicURL = new URL("http:////"); // ホスト名を含まないURL
		} catch (MalformedURLException e) {
		}
		// Each parse in update reports to this handler, which is given this server.
		parser.setContentHandler(new PICNICHandler(this));
	}
	
	public EndOfDaySchedule getDailySchedule() {
		return eodSchedule;
	}

	public IntervalSchedule getMeasuringSchedule() {
		return measuringSchedule;
	}

	public void setMeasuringSchedule(IntervalSchedule schedule) {
		if (schedule == null) {
			throw new IllegalArgumentException();
		}
		// Registered as a listener before the swap so the new schedule reaches schedulePerformed;
		// without a controller only the field is set, and added hands it to the manager later.
		schedule.addScheduleListener(this);
		if (getController() != null) {
			getController().getScheduleManager().
				replaceSchedule(measuringSchedule, schedule);
		}
		measuringSchedule = schedule;
	}

	public IntervalSchedule getRecordingSchedule() {
		return recordingSchedule;
	}

	public void setRecordingSchedule(IntervalSchedule schedule) {
		if (schedule == null) {
			throw new IllegalArgumentException();
		}
		schedule.addScheduleListener(this);
		if (getController() != null) {
			getController().getScheduleManager().
			replaceSchedule(recordingSchedule, schedule);
		}
		recordingSchedule = schedule;
	}

	public IntervalSchedule getCameraSchedule() {
		return cameraSchedule;
	}

	public void setCameraSchedule(IntervalSchedule schedule) {
		if (schedule == null) {
			throw new IllegalArgumentException();
		}
		// The camera is attached only if all six objects exist; otherwise initialize attaches it
		// later.
		if (getFieldServerObjectList().size() == 6) {
			schedule.addScheduleListener(getMainCamera());
		}
		if (getController() != null) {
			getController().getScheduleManager().
			replaceSchedule(cameraSchedule, schedule);
		}
		cameraSchedule = schedule;
	}
	
	private Logger getLogger() {
		return logger;
	}
	
	private String getLogName() {
		return getName() + logSeparate;
	}
	
	/** 
	 * 基本オブジェクトの作成と初期化を行う。
	 * 未設定のスケジュールには既定のスケジュールを設定する。
	 */
	public void initialize() {
		// A count other than six means the set is missing or incomplete, so it is rebuilt from
		// scratch; an existing six-object set keeps its objects and their settings. The index
		// order below is what getInstruments, getMainCamera and the typed getters rely on.
		if (fieldServerObjectSize() != 6) {
			// 新しいセットオブジェクトを作成
			clearFieldServerObject();
			// 気温センサーを新規に作成、リストの登録インデックス0
			addFieldServerObject(new AirTemperatureSensor());
			// 湿度計を新規に作成、リストの登録インデックス1
			addFieldServerObject(new Hygrometer());
			// 日射計を新規に作成、リストの登録インデックス2
			addFieldServerObject(new Actinometer());
			// 地温センサーを新規に作成、リストの登録インデックス3
			addFieldServerObject(new GroundTemperatureSensor());
			// 内部温度モニターを新規に作成、リストの登録インデックス4
			addFieldServerObject(new InsideTemperatureSensor());
			// メインカメラを新規に作成、リストの登録インデックス5
			addFieldServerObject(new MainCamera());
		}
		// カメラのURLの設定
		if (cameraURL != null) {
			try {
				// The URI resolution can throw for a URL that cannot become a URI; that lands in
				// the catch and only logs, leaving the camera's image URL unchanged.
				URL imageURL = cameraURL.toURI().resolve(IMAGE_PATH).toURL();
				getMainCamera().setImageURL(imageURL);
			} catch (Exception e) {
				getLogger().error(getLogName() + 
						"カメラのURLの設定に失敗しました。URLが間違っています。");
			}
		}
		else {
			try {
				cameraURL = new URL("http:////");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		
		// 計測スケジュールが設定されているかどうかチェック
		if (measuringSchedule == null) {
			measuringSchedule = new IntervalSchedule(0, 24, 0, 5, 0);
		}
		measuringSchedule.removeScheduleListener(this); // ２重登録防止
		measuringSchedule.addScheduleListener(this);
		
		// 記録スケジュールが設定されているかチェック
		if (recordingSchedule == null) {
			recordingSchedule = new IntervalSchedule(0, 24, 1, 0, 0);
		}
		recordingSchedule.removeScheduleListener(this);
		recordingSchedule.addScheduleListener(this);
		
		// 日統計スケジュールのチェック
		if (eodSchedule == null) {
			eodSchedule = new EndOfDaySchedule();
		}
		eodSchedule.removeScheduleListener(this); // ２重登録防止
		eodSchedule.addScheduleListener(this);
		
		// カメラスケジュールのチェック
		if (cameraSchedule == null) {
			cameraSchedule = new IntervalSchedule(0, 24, 1, 0, 0);
		}
		// The camera, not this server, listens on the camera schedule, so its ticks never pass
		// through schedulePerformed.
		cameraSchedule.removeScheduleListener(getMainCamera());
		cameraSchedule.addScheduleListener(getMainCamera());
		
		// Runs after all six objects and four schedules are set up.
		super.initialize();
	}
	/**
	 * Needs a controller and a prior initialize; each schedule goes to replaceSchedule as both old
	 * and new value, unlike the setters, which pass the previous one.
	 */
	public void added() {
		ScheduleManager scm = 
			getController().getScheduleManager();
		scm.replaceSchedule(getMeasuringSchedule(), getMeasuringSchedule());
		scm.replaceSchedule(getRecordingSchedule(), getRecordingSchedule());
		scm.replaceSchedule(getCameraSchedule(), getCameraSchedule());
		scm.replaceSchedule(getDailySchedule(), getDailySchedule());
	}

	/**
	 * Mirror of added: withdraws all four schedules from the controller's manager, while the
	 * schedules keep their listeners.
	 */
	public void removed() {
		ScheduleManager scm = 
			getController().getScheduleManager();
		scm.removeSchedule(getMeasuringSchedule());
		scm.removeSchedule(getRecordingSchedule());
		scm.removeSchedule(getCameraSchedule());
		scm.removeSchedule(getDailySchedule());
	}
	
	/**
	 * Rebuilds the array from list entries 0 to 4 on each call, casting each; fewer than five
	 * entries throws IndexOutOfBoundsException and a non-sensor entry throws ClassCastException.
	 */
	private MainMeasuringObject[] getInstruments() {
		if (instruments != null) {
			instruments = new MainMeasuringObject[5];
			List<FieldServerObject> list = getFieldServerObjectList().subList(0, 5);
			for (int i = 0; i < 5; i++) {
				instruments[i] = (MainMeasuringObject)list.get(i);
			}
		}
		return instruments;
	}

	public MainCamera getMainCamera() {
		// Index 5 is the camera per initialize; the call throws if the list holds fewer than six
		// objects.
		return (MainCamera)getFieldServerObjectList().get(5);
	}
	
	/**
	 * PICNIC (HTTPサーバー)にGETリクエストを送信する。
	 * その後PICNICからのレスポンスを取得し、解析する。
	 */
	public synchronized void update() {
		getLogger().info(getLogName() + 
				Messages.getString("fieldServer2.update.start"));
		MainMeasuringObject[] instruments = getInstruments();
		for (FieldServerObject fso: instruments) {
			// Cleared first so any early return below leaves every instrument marked as failed.
			fso.setUpdateSuccesful(false);
		}
		if (picnicURL == null){
			return;
		}
		// 返答をチェックする。
		InputStream body = null;
		try {
			// 正常なら InputStream を、異常なら null を得る。
			body = InputStreamCreator.getInputStream(getPicnicURL(), timeout, retry,
					getLogger(), getLogName() + 
					Messages.getString("fieldServer2.update.retry"), 
					getLogName() + 
					Messages.getString("fieldServer2.update.retryFailure"));
			// Null means every retry failed; InputStreamCreator was given the messages to log that
			// case.
			if (body == null) {
				return;
			}
			// 解析実行
			try {
				// Parse output goes to the PICNICHandler set in the constructor.
				parser.parse(new InputSource(body));
			}
			catch (Exception e) {
				getLogger().error(getLogName() + 
						Messages.getString("fieldServer2.update.parseFailure"));
				return;
			}
		} catch (IOException e) {
			getLogger().debug(null, e);
			getLogger().error(getLogName() + 
					Messages.getString("fieldServer2.update.accessFailure"));
			return;
		} finally {
			// Runs for the early returns inside the try as well, so the stream is closed on every
			// path.
			IOUtils.closeQuietly(body);
		}
		// すべての計測器を更新成功にする。
		instruments = getInstruments();
		for (FieldServerObject fso : instruments) {
			// Reached only when both fetch and parse succeeded.
			fso.setUpdateSuccesful(true);
		}
		getLogger().info(getLogName() + 
				Messages.getString("fieldServer2.update.success"));
		// カメラ電源がONかどうかチェックし、OFFならONにする
		if (!isCameraPowerOn()){
			getLogger().info(getLogName() +
					Messages.getString("fieldServer2.update.cameraAutoOn"));
			// フラグ設定後、リクエストを送信
			setCameraPowerOn(true);
		}
	}
	
	/**
	 * Measuring events pull fresh data first and announce it through the EventManager. Every event,
	 * whatever its schedule, then goes to the five sensors and never to the camera.
	 */
	public void schedulePerformed(ScheduleEvent ev) {
		// 周期ごとの処理
		if (ev.getSchedule() == getMeasuringSchedule()) {
			// 情報をpull型で収集
			update();
			// 更新を通知（情報パネルなど）
			FieldServerEvent fse = new FieldServerEvent(this);
			fse.setFieldServer(this);
			// Fired only for measuring ticks, after update, whether or not the update succeeded.
			getController().getEventManager().fireFieldServerUpdated(fse);
		}
		else if (ev.getSchedule() == getRecordingSchedule()) {
			// Recording ticks only log here; the instruments handle them in the loop below.
			getLogger().info(this.getLogName() + "環境計測情報を記録します。");
		}
		
		MainMeasuringObject[] instruments = getInstruments();
		for (FieldServerObject fso: instruments) {
			fso.schedulePerformed(ev);
		}
	}
	
	/**
	 * Like schedulePerformed, forwards to the five instruments only.
	 */
	public void scheduleChanged(ScheduleEvent ev) {
		MainMeasuringObject[] instruments = getInstruments();
		for (FieldServerObject fso: instruments) {
			fso.scheduleChanged(ev);
		}

	}
	
	public void scheduleStarted(ScheduleEvent ev) {
		MainMeasuringObject[] instruments = getInstruments();
		for (FieldServerObject fso: instruments) {
			fso.scheduleStarted(ev);
		}
	}
	
	public void scheduleStopped(ScheduleEvent ev) {
		MainMeasuringObject[] instruments = getInstruments();
		for (FieldServerObject fso: instruments) {
			fso.scheduleStopped(ev);
		}
	}
	
	public AirTemperatureSensor getAirTemperatureSensor() {
		// Typed views over getInstruments; each index matches the creation order in initialize.
		return (AirTemperatureSensor) getInstruments()[0];
	}
	public Hygrometer getHygrometer() {
		return (Hygrometer)getInstruments()[1];
	}
	public Actinometer getActinometer() {
		return (Actinometer)getInstruments()[2];
	}
	public GroundTemperatureSensor getGroundTemperatureSensor() {
		return (GroundTemperatureSensor) getInstruments()[3];
	}
	public InsideTemperatureSensor getInsideTemperatureSensor() {
		return (InsideTemperatureSensor)getInstruments()[4];
	}
	public URL getCameraURL() {
		return cameraURL;
	}
	/**
	 * カメラのURLを設定し、カメラが登録済みなら画像のURLも更新する。
	 */
	public void setCameraURL(URL cameraURL) {
		this.cameraURL = cameraURL;
		// With fewer than six objects only the field is stored and initialize resolves the image
		// URL later; a null cameraURL throws inside the try and is logged.
		if (getFieldServerObjectList().size() >= 6){
			// カメラが既に追加されている場合
			try {
				URL imageURL = cameraURL.toURI().resolve(IMAGE_PATH).toURL();
				getMainCamera().setImageURL(imageURL);
			} catch (Exception e) {
				getLogger().error(getLogName() + 
						"カメラのURLの設定に失敗しました。URLが間違っています。");
			}
		}
		
	}
	
	public URL getPicnicURL() {
		return picnicURL;
	}
	public void setPicnicURL(URL statusPageURL) {
		// Null makes update return before any request, after marking the instruments failed.
		this.picnicURL = statusPageURL;
	}
	public boolean isRecordDailyValue() {
		return recordDailyValue;
	}
	public void setRecordDailyValue(boolean recordOneDayData) {
		this.recordDailyValue = recordOneDayData;
	}
	public boolean isRecordHourlyValue() {
		return recordHourlyValue;
	}
	public void setRecordHourlyValue(boolean recordPresentData) {
		this.recordHourlyValue = recordPresentData;
	}
	public boolean isCameraPowerOn() {
		return cameraPowerOn;
	}
	/**
	 * カメラの電源状態を設定する。
	 * 内部変数を先に更新し、リクエストに失敗した場合は false に戻す。
	 */
	public void setCameraPowerOn(final boolean cameraPower) {
		// Without the camera object no request is sent and the flag stays unchanged.
		if (getFieldServerObjectList().size() < 6){
			// カメラが登録されていなかったら何もしない
			return;
		}
		// An equal state returns early, so repeated calls send no duplicate GET.
		if (cameraPowerOn == cameraPower) {
			// 電源状態が変化していなければ送信しない
			return;
		}
    	// Set before the thread starts, so isCameraPowerOn reports the requested state while the
    	// request is in flight.
    	cameraPowerOn = cameraPower;
    	Thread thread = new Thread() {
    		public void run() {
    			getLogger().info(getLogName() + 
    					"カメラ電源のON/OFFを開始します。");
    			InputStream cameraResponse = null;
    			try {
    				URL url;
    				if (cameraPower) {
    					url = new URL(picnicURL, CAMERA_POWER_ON);
    				}
    				else {
    					url = new URL(picnicURL, CAMERA_POWER_OFF);
    				}
    				// GETリクエストからの応答を得る。パラメーターはURLに含む。
    				cameraResponse = InputStreamCreator.getInputStream(url, timeout, retry, getLogger(),
    						getLogName() + Messages.getString("fieldServer2.camera.retry"), 
    						getLogName() + Messages.getString("fieldServer2.camera.retryFailure"));
    				// Null means no response after all retries, already logged as a failure.
    				if (cameraResponse == null) {
    					// Every failure path sets false regardless of the requested state.
    					cameraPowerOn = false;
    					return;
    				}
    			} catch (MalformedURLException e) {
    				cameraPowerOn = false;
    				getLogger().debug(null, e);
    				getLogger().error(getLogName() + 
    						Messages.getString("fieldServer2.camera.malformedURL"));
    				return;
    			} catch (IOException e) {
    				cameraPowerOn = false;
    				getLogger().debug(null, e);
    				getLogger().error(getLogName() +
    						Messages.getString("fieldServer2.camera.accessFailure"));
    				return;
    			} finally {
    				// Closed without reading, since the response body is not used.
    				IOUtils.closeQuietly(cameraResponse);
    			}
    			
    			// カメラ電源状態変更が完了
    			getLogger().info(getLogName() + 
    					"カメラ電源のON/OFFに成功しました。");
    		}
    	};
    	thread.start();
	}
	
	public boolean isLEDOn() {
		return ledOn;
	}
	/** 
	 * LED の状態を設定する。
	 * 内部変数を先に更新し、リクエストに失敗した場合は false に戻す。
	 */
	public void setLEDOn(final boolean ledOn) {
		// No camera-count check here, unlike setCameraPowerOn.
		if (this.ledOn == ledOn) {
			// 状態が変化していなければ送信しない
			return;
		}
		this.ledOn  = ledOn;

		Thread thread = new Thread() {
    		public void run() {
    			getLogger().info(getLogName() + 
    					"LEDのON/OFFを開始します。");
    			InputStream ledResponse = null;
    			try {
    				URL url;
    				// Here ledOn is the captured parameter, the requested state.
    				if (ledOn) {
    					url = new URL(picnicURL, LED_ON);
    				}
    				else {
    					url = new URL(picnicURL, LED_OFF);
    				}
    				// GETリクエストからの応答を得る。パラメーターはURLに含む。
    				ledResponse = InputStreamCreator.getInputStream(url, timeout, retry, getLogger(),
    						getLogName() + Messages.getString("fieldServer2.led.retry"), 
    						getLogName() + Messages.getString("fieldServer2.led.retryFailure"));
    				if (ledResponse == null) {
    					// The parameter shadows the field, so the field is reached through
    					// FieldServer2.this.
    					FieldServer2.this.ledOn = false;
    					return;
    				}
    			} catch (MalformedURLException e) {
    				FieldServer2.this.ledOn = false;
    				getLogger().debug(null, e);
    				getLogger().error(getLogName() + 
    						Messages.getString("fieldServer2.led.malformedURL"));
    				return;
    			} catch (IOException e) {
    				FieldServer2.this.ledOn = false;
    				getLogger().debug(null, e);
    				getLogger().error(getLogName() +
    						Messages.getString("fieldServer2.led.accessFailure"));
    				return;
    			} finally {
    				IOUtils.closeQuietly(ledResponse);
    			}
    			
    			// LED状態変更が完了
    			getLogger().info(getLogName() + 
    					"LEDのON/OFFに成功しました。");
    		}
    	};
    	thread.start();
	}

	public String getDailyMaxName() {
		return dailyMaxName;
	}
	public void setDailyMaxName(String dailyMaxName) {
		this.dailyMaxName = dailyMaxName;
	}
	public String getDailyMeanName() {
		return dailyMeanName;
	}
	public void setDailyMeanName(String dailyAverageName) {
		this.dailyMeanName = dailyAverageName;
	}
	public String getDailyMinName() {
		return dailyMinName;
	}
	public void setDailyMinName(String dailyMinName) {
		this.dailyMinName = dailyMinName;
	}
	public String getDailyRangeName() {
		return dailyRangeName;
	}
	public void setDailyRangeName(String dailyRangeName) {
		this.dailyRangeName = dailyRangeName;
	}
}
