/*
 * Checks that the main window built on a started controller shows log output: a message logged
 * through the controller's logger must appear in the first row of the window's log table, with the
 * info-level label in column 0 and the message text in column 2.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import static info.bix.tokai.bixpp.bixfrs.ControllerTest.find;
import static org.junit.Assert.assertEquals;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.ControllerTest;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mainWindowOpensAndItsLogPanelShowsTheLog() throws Exception {
		Controller controller = ControllerTest.started(new File(folder.getRoot(), "bixpp.xml"));
		MainFrame frame = new MainFrame(controller);
		frame.pack();
		frame.setVisible(true);
		try {
			controller.getLogManager().getLogger().info("ログパネルの確認");
			LogTable table = find(frame.getContentPane(), LogTable.class, null);
			assertEquals("情報", table.getValueAt(0, 0));
			assertEquals("ログパネルの確認", table.getValueAt(0, 2));
		} finally {
			// Disposing in finally closes the window even when an assertion fails, so no frame is
			// left open for later tests.
			frame.dispose();
		}
	}
}
