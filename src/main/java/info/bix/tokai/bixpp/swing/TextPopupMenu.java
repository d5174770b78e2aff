/*
 * A right-click popup menu for text components offering cut, copy, paste and delete. The
 * editor-kit actions act on the text component that has focus. Delete clears the selection of the
 * component remembered by the last show call. Each show enables items from the invoker's current
 * state: cut and delete need selected text in an editable component, copy needs a selection, and
 * paste needs editability. If the component lacks focus or is disabled, every item is disabled.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * テキストコンポーネントのマウス右ボタンを押したときのポップアップメニュー
 */
public class TextPopupMenu extends JPopupMenu{


	private static final long serialVersionUID = -4978740334869176010L;
	private Action cutAction;
	private Action copyAction;
  private Action pasteAction;
  private Action deleteAction;

  /** current text component */
  private JTextComponent component;

  /**
   * default constructor
   */
  public TextPopupMenu() {

    cutAction = new DefaultEditorKit.CutAction();
    copyAction = new DefaultEditorKit.CopyAction();
    pasteAction = new DefaultEditorKit.PasteAction();

    cutAction.putValue(Action.NAME, "切り取り(T)");
    cutAction.putValue(Action.MNEMONIC_KEY, new Integer('T'));
    copyAction.putValue(Action.NAME, "コピー(C)");
    copyAction.putValue(Action.MNEMONIC_KEY, new Integer('C'));
    pasteAction.putValue(Action.NAME, "貼り付け(P)");
    pasteAction.putValue(Action.MNEMONIC_KEY, new Integer('P'));

    deleteAction = new AbstractAction()
    {
		private static final long serialVersionUID = -5024020308154826111L;

	public void actionPerformed(ActionEvent e)
      {
        // Replacing the selection with null removes the selected text without touching the
        // clipboard.
        if(component != null) component.replaceSelection(null);
      }
    };
    deleteAction.putValue(Action.NAME, "削除(D)");
    deleteAction.putValue(Action.MNEMONIC_KEY, new Integer('D'));

    add(cutAction);
    add(copyAction);
    add(pasteAction);
    add(new JSeparator());
    add(deleteAction);

  }

  /**
   * テキストコンポーネントのマウス右ボタンを押したときのポップアップメニューを表示
   * @param invoker Component
   * @param x int Component
   * @param y int
   */
  @Override
public void show(Component invoker,int x,int y)
  {
    // For an invoker that is not a text component, the menu is not shown and the remembered
    // component is cleared.
    if(invoker instanceof JTextComponent){

      component = (JTextComponent)invoker;
      // The editor-kit actions use the focused text component, so an unfocused invoker could
      // otherwise be edited through another field.
      if(component.isFocusOwner() && component.isEnabled()){

        // getSelectedText returns null when nothing is selected.
        boolean selected = (component.getSelectedText() != null)? true: false;
        boolean editable = component.isEditable();

        cutAction.setEnabled(selected && editable);
        copyAction.setEnabled(selected);
        pasteAction.setEnabled(editable);
        deleteAction.setEnabled(selected && editable);

      }else{
        cutAction.setEnabled(false);
        copyAction.setEnabled(false);
        pasteAction.setEnabled(false);
        deleteAction.setEnabled(false);
      }

      super.show(invoker,x,y);
    }else component = null;
  }
}
