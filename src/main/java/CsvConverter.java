/*
 * Opens a window titled csvConverter that holds a MyCalcurationPanel, sizes it to the panel's
 * preferred size and shows it; closing it exits the program.
 */
import java.awt.Container;

import javax.swing.JFrame;

//GUI
class CsvConverter {

	public static void main(String[] args){
       	JFrame frame = new JFrame("csvConverter");
        MyCalcurationPanel panel = new MyCalcurationPanel();
        Container cont = frame.getContentPane();
        cont.add(panel);
       	frame.pack();
       	frame.setVisible(true);
      	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
