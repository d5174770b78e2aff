/*
 * Presents the controller's direct-input items as check-box list rows of the form name : comment.
 * It reads from the list that the controller returns at construction.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.directinput.DirectInputItem;
import info.bix.tokai.bixpp.swing.CheckBoxListModel;

import java.util.List;

public class DirectInputItemCheckBoxListModel extends CheckBoxListModel {
	private static final long serialVersionUID = 6389351551987957773L;
	private List<DirectInputItem> directInputItemList;
	private StringBuffer buffer = new StringBuffer();

	public DirectInputItemCheckBoxListModel(Controller controller) {
		// With a null controller the list stays null, so the model reports zero rows and null
		// elements.
		if (controller == null) {
			return;
		}
		directInputItemList = controller.getDirectInputItem();
	}

	@Override
	public Object getElementAt(int index) {
		if(directInputItemList == null) {
			return null;
		}
		// Out-of-range indexes return null rather than throwing.
		if (index < 0 || index >= directInputItemList.size()) {
			return null;
		}
		DirectInputItem diItem = directInputItemList.get(index);
		// One buffer is reused and cleared on each call; for example, name Temp and comment
		// outdoor give Temp : outdoor. A null name or comment appears as the text null.
		buffer.delete(0, buffer.length());
		buffer.append(diItem.getName());
		buffer.append(" : ");
		buffer.append(diItem.getComment());
		return buffer.toString();
	}

	@Override
	public int getSize() {
		if (directInputItemList == null) {
			return 0;
		}
		return directInputItemList.size();
	}

}
