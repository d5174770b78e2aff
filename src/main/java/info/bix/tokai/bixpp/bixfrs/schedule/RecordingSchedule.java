/*
 * Base for recording schedules that drive a tiling Scheduler. Subclasses supply the times through
 * the Schedule next method, plus reset, getOneDayDates and getCount, while this class starts and
 * stops the scheduler and relays events to listeners. start resets the subclass and registers an
 * inner task that fires schedulePerformed with each scheduled execution time; stop cancels the
 * scheduler. fireScheduleChanged, called by subclasses after a setting changes, notifies listeners
 * and re-registers a running schedule so the new times take effect.
 */
package info.bix.tokai.bixpp.bixfrs.schedule;

import java.util.Date;
import java.util.Vector;

import org.tiling.scheduling.Schedule;
import org.tiling.scheduling.Scheduler;
import org.tiling.scheduling.SchedulerTask;

public abstract class RecordingSchedule implements Schedule {
    /** スケジューラー */
    private Scheduler scheduler;
    
    /** このスケジュールが実行中であるか否かを示す */
    private boolean running = false;
    
    /** リスナーを登録するためのベクター */
    private Vector<ScheduleListener> listeners = new Vector<ScheduleListener>();
    
    private String name = ""; //$NON-NLS-1$
    
    private class InnerTask extends SchedulerTask {
        /** スケジュールに関連づいたオブジェクトのフィールド */
        private RecordingSchedule schedule;
        
        public InnerTask(RecordingSchedule owner) {
            this.schedule = owner;
        }
        
        /**
         * Runs on the scheduler's thread; the event carries the planned execution time rather than
         * the current time.
         */
        @Override
        public void run() {
          // イベントの生成
          ScheduleEvent e = new ScheduleEvent(this, new Date(scheduledExecutionTime()), schedule);
          // リスナー呼び出し
          fireSchedulePerformed(e);
        }
    }
    
    /**
     * @return 名前 
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 設定する名前 
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * 一日のスケジュール間隔の日付の配列を取得します。
     * @return
     */
    public abstract Date[] getOneDayDates();
    
    /**
     * スケジュールの日付をリセットします。
     */
    public abstract void reset();

    /**
     * スケジューラーを開始します。
     */
    public synchronized void start() {
        // A second start while running is ignored, so listeners get scheduleStarted once per run.
        if (running) {
            return;
        }
        if (scheduler != null) {
            scheduler.cancel();
        } 
        // Resetting before registration makes the scheduler's first next call count from the
        // current time.
        reset();
        // This object is passed as the Schedule, so the scheduler takes its execution times from
        // the subclass's next method.
        scheduler = new Scheduler();
        InnerTask task = new InnerTask(this);
    
        // スケジュールを登録する
        scheduler.schedule(task, this);
        running = true;
      
        // イベントの生成
        ScheduleEvent e = new ScheduleEvent(this, new Date(), this);
        
        // リスナー呼び出し
        fireScheduleStarted(e);
    }

    /**
     * スケジューラーを停止します。
     */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        
        // Once cancelled, the scheduler is dropped; a later start creates a fresh one.
        if (scheduler != null) {
            scheduler.cancel();
        }
        scheduler = null;
        running = false;
    
        // イベントの生成
        ScheduleEvent e = new ScheduleEvent(this, new Date(), this);
    
        // リスナー呼び出し
        fireScheduleStopped(e);
    }

    /**
     * 現在アクティブであるか否かを示します。
     * @return
     */
    public boolean isRunning() {
        return running;
    }

    public abstract int getCount();
  
    /**
     * スケジュールが実行された際にコールバックされるリスナーを {@link Vector} に追加します。
     * @param listener
     * @return
     */
    public boolean addScheduleListener(ScheduleListener listener) {
        return listeners.add(listener);
    }

    /**
     * スケジュールが実行された際にコールバックされるリスナーを {@link Vector} から削除します。
     * @param listener
     * @return
     */
    public boolean removeScheduleListener(ScheduleListener listener) {
        return listeners.remove(listener);
    }
  
    protected void fireSchedulePerformed(ScheduleEvent e) {
        @SuppressWarnings("unchecked")
        Vector<ScheduleListener> copy = (Vector<ScheduleListener>) listeners.clone();
        for (ScheduleListener listener : copy) {
            listener.schedulePerformed(e);
        }
    }
  
    protected void fireScheduleStarted(ScheduleEvent e) {
        @SuppressWarnings("unchecked")
        Vector<ScheduleListener> copy = (Vector<ScheduleListener>) listeners.clone();
        for (ScheduleListener listener : copy) {
            listener.scheduleStarted(e);
        }
    }
    
    protected void fireScheduleStopped(ScheduleEvent e) {
        @SuppressWarnings("unchecked")
        Vector<ScheduleListener> copy = (Vector<ScheduleListener>) listeners.clone();
        for (ScheduleListener listener : copy) {
            listener.scheduleStopped(e);
        }
    }
    
    protected void fireScheduleChanged() {
        ScheduleEvent e = new ScheduleEvent(this, new Date(), this);
        fireScheduleChanged(e);
        // A stopped schedule only notifies; its new settings apply at the next start, which resets
        // anyway.
        if (running) {
            // 実行中の場合はスケジュールを登録し直す (同期されていないため stop と同時に実行される可能性あり)
            if (scheduler != null) {
                scheduler.cancel();
            }
            // The subclass recomputes its times from now before the new scheduler asks for the
            // first one.
            reset();
            scheduler = new Scheduler();
            InnerTask task = new InnerTask(this);
            scheduler.schedule(task, this);
        }
    }
    
    private void fireScheduleChanged(ScheduleEvent e) {
        @SuppressWarnings("unchecked")
        Vector<ScheduleListener> copy = (Vector<ScheduleListener>) listeners.clone();
        for (ScheduleListener listener : copy) {
            listener.scheduleChanged(e);
        }
    }
}
