/*
 * Combo box that maps log4j levels to four Japanese "at least" choices and back. Positions 0 to 3
 * stand for INFO, WARN, ERROR and FATAL.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.apache.log4j.Level;

public class LogLevelComboBox extends JComboBox {
	private static final long serialVersionUID = 7097015422303746415L;
	
	private Level level = Level.INFO;

	public LogLevelComboBox() {
		setModel( new javax.swing.DefaultComboBoxModel<>( 
				new Object[] { "[情報]以上", "[警告]以上", "[エラー]以上", "[致命的なエラー]以上" } ) );
	}
	
	/**
	 * Recomputes the level from the current selection on each call. No selection (-1) falls back
	 * to INFO.
	 */
	public Level getLevel() {
		switch( getSelectedIndex() ) {
		case 0:
			level = Level.INFO;
			break;
		case 1:
			level = Level.WARN;
			break;
		case 2:
			level = Level.ERROR;
			break;
		case 3:
			level = Level.FATAL;
			break;
		default:
			level = Level.INFO;
		}
		return level;
	}
	
	/**
	 * Matches on the level's integer value. Any level other than the four listed, such as DEBUG,
	 * selects position 0, which getLevel then reads back as INFO.
	 */
	public void setLevel( Level level ) {
		this.level = level;
		switch( level.toInt() ) {
		case Level.INFO_INT:
			setSelectedIndex( 0 );
			break;
		case Level.WARN_INT:
			setSelectedIndex( 1 );
			break;
		case Level.ERROR_INT:
			setSelectedIndex( 2 );
			break;
		case Level.FATAL_INT:
			setSelectedIndex( 3 );
			break;
		default:
			setSelectedIndex( 0 );
		}
	}
}
