/*
 * Builds the conversion panel with two buttons, one for each direction. One EventHandler is
 * registered on both buttons and tells them apart by comparing the event source with the csvBtn
 * and bixBtn fields.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

//BIX-ppファイルとcsvファイル相互変換GUI
class MyCalcurationPanel extends JPanel {
    
	//ボタン
    JButton csvBtn;
    JButton bixBtn;
	
	// コンストラクタメソッド(引数無し)
	MyCalcurationPanel(){
                
        // Creating the handler before the buttons exist is fine, because it reads panel.csvBtn and
        // panel.bixBtn only when a click arrives.
        EventHandler eh = new EventHandler(this); // this は MyCalcurationPanel
        JPanel head = new JPanel();
        JPanel center = new JPanel();
        csvBtn = new JButton("csvファイルをBIX-ppファイルに変換");
        bixBtn = new JButton("BIX-ppファイルをcsvファイルに変換");
        
        center.add(csvBtn);
        center.add(bixBtn);
		
		setLayout(new GridLayout(2,1));
		// Adding the buttons here moves them out of center, since a Swing component has one
		// parent. The grid therefore holds the two buttons followed by the two empty panels.
		add(csvBtn);
		add(bixBtn);
		// GridLayout ignores BorderLayout constraints, so head and center fill the next grid cells
		// in the order they are added.
		add(head, BorderLayout.NORTH);
        add(center, BorderLayout.CENTER);
        csvBtn.addActionListener(eh);
        bixBtn.addActionListener(eh);

	}
}
