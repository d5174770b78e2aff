import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// リスナー
class EventHandler implements ActionListener{

	MyCalcurationPanel panel;

	// コンストラクタの引数が MyCalcurationPanel の型
	EventHandler(MyCalcurationPanel mpanel){
		this.panel=mpanel;
	}

	// actionPerformed メソッド
	public void actionPerformed(ActionEvent ae){
		// Buttons are matched by reference, so the panel must register this handler on those same
		// instances.
		if(ae.getSource()==panel.csvBtn){	// csvBtn がイベントの発生源の時
		}
		else if(ae.getSource()==panel.bixBtn){
		}
	}
}
