/*
 * Handles clicks from both conversion buttons with one listener shared by the panel. It compares
 * the event source with the panel's button fields and starts the matching BixRecordConverter
 * conversion, passing the panel's enclosing window as the parent frame.
 */
import info.bix.tokai.bixpp.recordconverter.BixRecordConverter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// リスナー
class EventHandler implements ActionListener{

	MyCalcurationPanel panel;

	// コンストラクタの引数が MyCalcurationPanel の型
	EventHandler(MyCalcurationPanel mpanel){
		// Kept so each click can be matched against the panel's current button fields.
		this.panel=mpanel;
	}

	// actionPerformed メソッド
	public void actionPerformed(ActionEvent ae){
		if(ae.getSource()==panel.csvBtn){	// csvBtn がイベントの発生源の時
			// The cast works because CsvConverter places the panel directly in a JFrame;
			// getWindowAncestor returns null if the panel is not yet inside a window.
			BixRecordConverter.convertCSVToBIXpp((JFrame)SwingUtilities.getWindowAncestor(panel));
		}
		else if(ae.getSource()==panel.bixBtn){
			BixRecordConverter.convertBIXppToCSV((JFrame)SwingUtilities.getWindowAncestor(panel));
		}
	}
}
