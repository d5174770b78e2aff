/*
 * List of the field servers held by the controller's field server manager, shown through a model
 * that reads each element from the manager by position. The model caches only a size. update
 * refreshes that size and fires removal, addition and change events, and it runs when the
 * controller is set and on every controller change.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;

import javax.swing.AbstractListModel;
import javax.swing.JList;

/**
 * フィールドサーバの一覧を表示するリストです。<br>
 * 並び順はフィールドサーバマネージャの順で、リストの位置はマネージャの位置と一致します。
 */
public class FieldServerList extends JList implements ControllerListener {

	private static final long serialVersionUID = 1L;

	private Controller controller;

	private FieldServerListModel model = new FieldServerListModel();

	/**
	 * マネージャのフィールドサーバを名前で表示するモデルです。
	 */
	private class FieldServerListModel extends AbstractListModel {

		private static final long serialVersionUID = 1L;

		/** 最後に通知した要素数 */
		private int size = 0;

		public int getSize() {
			return size;
		}

		public Object getElementAt(int index) {
			// Reads live from the manager by position, so entries match getSize only after update
			// has run following a change.
			return controller.getFieldServerManager().getFieldServer(index);
		}

		/**
		 * 要素数の増減を通知してから、全要素の変更を通知します。
		 */
		private void update() {
			int oldSize = size;
			// With no controller the size is 0, and no change event is fired.
			size = (controller == null) ? 0 : controller.getFieldServerManager().fieldServerSize();
			// Example: shrinking from 5 to 3 fires removal of 3..4, and growing from 3 to 5 fires
			// addition of 3..4. Then rows 0..size-1 are all marked changed, because servers at
			// existing positions may also differ.
			if (size < oldSize) {
				fireIntervalRemoved(this, size, oldSize - 1);
			} else if (size > oldSize) {
				fireIntervalAdded(this, oldSize, size - 1);
			}
			if (size > 0) {
				fireContentsChanged(this, 0, size - 1);
			}
		}
	}

	public FieldServerList() {
		super();
		setModel(model);
	}

	/**
	 * コントローラを設定し、変更を受け取るリスナーとして登録します。
	 * 
	 * @param controller
	 *            コントローラ
	 */
	public void setController(Controller controller) {
		this.controller = controller;
		controller.getEventManager().addControllerListener(this);
		// update must run after the controller is stored, because it reads the manager through
		// that field.
		model.update();
	}

	public void controllerChanged(ControllerEvent event) {
		model.update();
	}
}
