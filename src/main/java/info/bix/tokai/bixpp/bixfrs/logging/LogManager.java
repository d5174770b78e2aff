/*
 * Sets up the shared log4j logger for the server class with a console appender and an appending
 * log file, both using one pattern layout, and attaches a GUI log appender when initialize is
 * called. The file appender's threshold follows the configured file level. setEnabled switches the
 * whole logger between OFF and ALL, after which each appender's own threshold decides what it
 * keeps.
 */
package info.bix.tokai.bixpp.bixfrs.logging;

import info.bix.tokai.bixpp.bixfrs.AbstractManager;
import info.bix.tokai.bixpp.bixfrs.BixFieldRecordServer;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class LogManager extends AbstractManager {

  /**
   * Each line reads as bracketed level, timestamp to the second and message, separated by commas
   * and ended by a line separator.
   */
  private static final String DEFAULT_LOG_PATTERN = "[%p],%d{yyyy-MM-dd HH:mm:ss},%m%n"; //$NON-NLS-1$
  
  private Logger logger;
  
  private Layout layout;
  
  private String logFilePath = "logfile.log"; //$NON-NLS-1$
  
  private FileAppender fileAppender;
  
  /** ログを GUI のテーブルに表示する Appender */
  private LogPanelAppender logPanelAppender;
  
  /** ログファイルに出力するレベル */
  private Level level = Level.INFO;
  
  private boolean enabled = true;
  
  public LogManager() {
    logger = Logger.getLogger(BixFieldRecordServer.class);
    // Clears appenders left on this logger by earlier setup, so building a second manager does not
    // duplicate console and file output.
    logger.removeAllAppenders();
    
    layout = new PatternLayout(DEFAULT_LOG_PATTERN);
    
    ConsoleAppender consoleAppender = new ConsoleAppender();
    consoleAppender.setName("console"); //$NON-NLS-1$
    consoleAppender.setWriter(new OutputStreamWriter(System.out));
    consoleAppender.setLayout(layout);
    logger.addAppender(consoleAppender);
    
    // If the log file cannot be opened, the error is only printed and logging goes to the console
    // alone, until a log file path that can be opened is set.
    fileAppender = new FileAppender();
    fileAppender.setLayout(layout);
    fileAppender.setName("file"); //$NON-NLS-1$
    // Only events at the file level (INFO by default) or above reach the file; the console
    // appender has no threshold.
    fileAppender.setThreshold(level);
    logger.addAppender(fileAppender);
    try {
      // The arguments open the file in append mode without buffered I/O, so existing content is
      // kept across restarts.
      fileAppender.setFile(logFilePath, true, false, fileAppender.getBufferSize());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void initialize() {
    // When called more than once it reuses the same panel appender, removing it before adding it
    // again.
    if (logPanelAppender == null) {
      logPanelAppender = new LogPanelAppender();
    } else {
      logger.removeAppender(logPanelAppender);
    }
    logger.addAppender(logPanelAppender);
  }

  public Logger getLogger() {
    return logger;
  }

  public String getLogFilePath() {
    return logFilePath;
  }

  public void setLogFilePath(String logFileName) {
    logFilePath = logFileName;
    // setFile only stores the name; activateOptions reopens the appender on the new path.
    fileAppender.setFile(logFileName);
    fileAppender.activateOptions();
  }
  
  public void setLogFileLevel(Level level) {
    this.level = level;
    fileAppender.setThreshold(level);
  }

  public Level getLogFileLevel() {
    return level;
  }
  
  public String getLogFileLevelString() {
    return level.toString();
  }
  
  /**
   * Level.toLevel falls back to DEBUG for an unrecognised or null name, so a bad string lowers the
   * file threshold to DEBUG.
   */
  public void setLogFileLevel(String levelString) {
    setLogFileLevel(Level.toLevel(levelString));
  }

  public LogPanelAppender getLogPanelAppender() {
    return logPanelAppender;
  }

  public void setLogPanelAppender(LogPanelAppender logPanelAppender) {
    if (logPanelAppender == null) {
      throw new IllegalArgumentException();
    }
    // The previous appender is detached before the new one is attached and stored.
    logger.removeAppender(this.logPanelAppender);
    logger.addAppender(logPanelAppender);
    this.logPanelAppender = logPanelAppender;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    // OFF silences every appender at once; ALL lets each appender's own threshold do the
    // filtering.
    if (!enabled) {
      logger.setLevel(Level.OFF);
    } else {
      logger.setLevel(Level.ALL);
    }
  }
}
