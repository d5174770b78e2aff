package info.bix.tokai.bixpp.swing;

import java.awt.Component;
import java.awt.Container;

/**
 * Swing コンポーネント用のユーティリティ.
 */
public class ComponentUtils {

	/**
	 * コンポーネントとその中の全てのコンポーネントの有効/無効を設定する.
	 * 
	 * @param component コンポーネント
	 * @param enabled 有効にする場合は true
	 */
	public static void setComponentEnabled(Component component, boolean enabled) {
		component.setEnabled(enabled);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				setComponentEnabled(child, enabled);
			}
		}
	}
}
