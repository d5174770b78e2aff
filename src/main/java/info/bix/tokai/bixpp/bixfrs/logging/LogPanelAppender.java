/*
 * Keeps the most recent log4j events in a bounded list and exposes them to Swing as a read-only
 * three-column table of level label, time and message. Events arrive through AppenderSkeleton,
 * which applies the threshold before append stores them. Each change to the list fires a
 * data-changed event through an inner AbstractTableModel that holds the listeners and reads its
 * values back from this class. Raising the threshold or lowering the maximum size trims events
 * already held.
 */
package info.bix.tokai.bixpp.bixfrs.logging;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

/**
 * ログを GUI のテーブルに表示するための Appender 兼 TableModel です。
 */
public class LogPanelAppender extends AppenderSkeleton implements TableModel {
    
    /**
     * Holds the TableModelListeners and fires change events; its getters delegate back to this
     * class.
     */
    private InnerTableModel innerTableModel = new InnerTableModel();
    
    private String[] columnName = new String[]{"ログレベル", "時刻", "メッセージ"};  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
    
    private static String dateFormatPattern = "yy/MM/dd HH:mm:ss"; //$NON-NLS-1$
    
    /**
     * Oldest event at index 0, newest at the end.
     */
    private List<LoggingEvent> logList = new ArrayList<LoggingEvent>();
    
    private int maxLogSize = 30;
    
    public LogPanelAppender() {
        // This goes through the overriding setThreshold, which runs after the field initialisers,
        // so the list and inner model already exist.
        setThreshold(Level.INFO);
    }

    public int getMaxLogSize() {
        return maxLogSize;
    }

    /**
     * 保持するログの最大件数を設定します。
     * @param maxLogSize
     */
    public void setMaxLogSize(int maxLogSize) {
        this.maxLogSize = maxLogSize;
        // Listeners are notified only if shrinking actually removed entries.
        if (adjustLogSize()) {
            innerTableModel.fireTableDataChanged();
        }
    }

    /**
     * 閾値を設定し、閾値未満のレベルの保持済みログを削除します。
     * @param level 閾値
     */
    @Override
    public void setThreshold(Priority level) {
        super.setThreshold(level);
                
        // Walks backwards so removing index i does not shift entries not yet visited. For example,
        // raising the threshold to WARN drops every held INFO and DEBUG event.
        for (int i = logList.size() - 1; i >= 0; i--) {
            LoggingEvent log = logList.get(i); 
            if (!log.getLevel().isGreaterOrEqual(getThreshold())) {
                logList.remove(i);
            }
        }
        innerTableModel.fireTableDataChanged();
    }
    
    /**
     * レベル名の文字列で閾値を設定します。
     */
    public void setThreshold(String levelString) {
        setThreshold(Level.toLevel(levelString));
    }
    
    public String getThresholdString() {
        return getThreshold().toString();
    }
    
    // 最大件数を超える場合は古いログから削除する
    @Override
    protected void append(LoggingEvent e) {
        // With a limit of 30 and 30 events held, the oldest is removed and the new one added,
        // leaving 30.
        adjustLogSize();
        if (logList.size() >= maxLogSize) {
            logList.remove(0);
        }
        logList.add(e);
        innerTableModel.fireTableDataChanged();
    }

    public void close() {
    }

    public boolean requiresLayout() {
        return true;
    }
    
    public int getSize() {
        return (logList.size() > maxLogSize) ? maxLogSize : logList.size();
    }

    public Object getElementAt(int index) {
        if (index < 0 || index >= getSize()) {
            return null;
        }
        try {
            return logList.get(index).getLevel();
        } catch (Exception e) {
            return null;
        }
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= logList.size()) {
            return null;
        }
        
        LoggingEvent log = logList.get(rowIndex);
        switch (columnIndex) {
        case 0:
            // INFO, WARN, ERROR and FATAL get a Japanese label; any other level, such as DEBUG, is
            // returned as the Level object itself.
            if (log.getLevel().equals(Level.INFO)) {
                return "情報"; //$NON-NLS-1$
            } else if (log.getLevel().equals(Level.WARN)) {
                return "警告"; //$NON-NLS-1$
            } else if (log.getLevel().equals(Level.ERROR)) {
                return "エラー"; //$NON-NLS-1$
            } else if (log.getLevel().equals(Level.FATAL)) {
                return "致命的なエラー"; //$NON-NLS-1$
            } else {
              return log.getLevel();
            }
        case 1:
            // The event's millisecond timestamp is formatted with the two-digit-year pattern.
            return DateFormatUtils.format(log.timeStamp, dateFormatPattern);
        case 2:
            return log.getMessage();
        default:
            return null;
        }
    }

    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    /**
     * Always reports maxLogSize rows even when fewer events are held; getValueAt returns null for
     * rows past the held events, so those cells show empty.
     */
    public int getRowCount() {
        return maxLogSize;
    }

    public int getColumnCount() {
        return 3;
    }

    public String getColumnName(int columnIndex) {
        try {
            // An index outside 0 to 2 is caught and yields null.
            return columnName[columnIndex];
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public void addTableModelListener(TableModelListener l) {
        innerTableModel.addTableModelListener(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        innerTableModel.removeTableModelListener(l);
    }
    
    /**
     * 保持しているログを全て削除します。
     */
    public void clearLog() {
        logList.clear();
        innerTableModel.fireTableDataChanged();
    }
    
    // 最大件数を超えている分の古いログを削除する
    // 削除した場合は true を返す
    private boolean adjustLogSize() {
        // For example, 50 held with a limit of 30 gives diff 20, and the 20 oldest entries are
        // removed from the front.
        int diff = logList.size() - maxLogSize;
        if (diff <= 0) {
            return false;
        }
        
        for (int i = 0; i < diff; i++) {
            logList.remove(0);
        }
        return true;
    }
    
    /**
     * リスナーへの通知を受け持つ TableModel です。値は外側のクラスから取得します。
     */
    private class InnerTableModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        public int getRowCount() {
            return LogPanelAppender.this.getRowCount();
        }

        public int getColumnCount() {
            return LogPanelAppender.this.getColumnCount();
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            return LogPanelAppender.this.getValueAt(rowIndex, columnIndex);
        }
    }
}
