/*
 * Abstract base for panels that display one field server. It stores the controller and the
 * displayed server, registers itself as a controller listener when a controller is set, and calls
 * the subclass's updateInformation each time the server is set.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.FieldServer;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;

import javax.swing.JPanel;

/**
 * フィールドサーバの情報を表示するパネルの抽象クラスです。
 */
public abstract class FieldServerInformationPanel extends JPanel implements ControllerListener {

	private static final long serialVersionUID = 1L;

	private Controller controller;

	private FieldServer fieldServer;

	public Controller getController() {
		return controller;
	}

	/**
	 * コントローラを設定し、変更を受け取るリスナーとして登録します。
	 */
	public void setController(Controller controller) {
		// The controller must be non-null, because it is dereferenced to register this panel with
		// the event manager.
		this.controller = controller;
		controller.getEventManager().addControllerListener(this);
	}

	public FieldServer getFieldServer() {
		return fieldServer;
	}

	/**
	 * 表示するフィールドサーバを設定し、情報を更新します。
	 */
	public void setFieldServer(FieldServer fieldServer) {
		// The field is assigned before updateInformation runs, so the subclass reads the new
		// server, which may be null.
		this.fieldServer = fieldServer;
		updateInformation();
	}

	/**
	 * 表示する情報を更新します。
	 */
	public abstract void updateInformation();
}
