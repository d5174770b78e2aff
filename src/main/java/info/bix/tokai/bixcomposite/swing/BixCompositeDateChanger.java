/*
 * Moves the current record index of an AbstractDateChanger in response to play, pause, stop, back
 * and next controls, a slider and chart point clicks. A Swing Timer drives playback and advances
 * one record per tick until the last record, where it stops itself. recordIndex, recordCount and
 * setRecordIndex come from the superclass, and every index change goes through setRecordIndex.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixcomposite.swing.event.BixChartMouseEvent;
import info.bix.tokai.bixcomposite.swing.event.BixChartMouseListener;
import info.bix.tokai.bixpp.swing.AbstractDateChanger;
import info.bix.tokai.bixpp.swing.OutOfRecordBountException;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DateControllEvent;
import info.bix.tokai.bixpp.swing.event.DateControllListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BixCompositeDateChanger extends AbstractDateChanger 
implements BixppOpenListener,DateControllListener,ChangeListener,BixChartMouseListener {
	
	/**タイマ**/
	private Timer timer;
	
	/**通常の遅延**/
	private int delay = 100;

	public BixCompositeDateChanger() {
		super();
		//コンストラクタ内でタイマーを初期化する。
		timer = new Timer(delay,new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// At the last index (recordCount-1) the timer stops instead of advancing.
				if(recordIndex < recordCount-1){
					try {
						setRecordIndex(recordIndex+1);
					} catch (OutOfRecordBountException e1) {
						timer.stop();
					}
				}
				else{
					//再生をストップ
					timer.stop();
				}
			}
		});
	}
	
	public void setDelay(int delay){
		this.delay = delay;
		timer.setDelay(delay);
	}

	public void playButtonPressed(DateControllEvent e) {
		if(!timer.isRunning()){
			// If playback already reached the end, play restarts from record 0. If that reset
			// throws, the timer is not started.
			if(recordIndex < recordCount-1){
				//タイマーを開始
				timer.start();
			}
			else{
				try {
					//最初から再生
					setRecordIndex(0);
					//タイマーを開始
					timer.start();
				} catch (OutOfRecordBountException e1) {
				}
			}
		}
	}

	/**
	 * Stop halts the timer and rewinds to record 0, unlike pause, which keeps the current record.
	 */
	public void stopButtonPressed(DateControllEvent e) {
		//タイマーを停止
		timer.stop();
		try {
			setRecordIndex(0);
		} catch (OutOfRecordBountException e1) {
		}
	}

	public void pauseButtonPressed(DateControllEvent e) {
		//再生を一時停止
		timer.stop();
	}

	public void backButtonPressed(DateControllEvent e) {
		try {
			if(recordIndex > 0){
				setRecordIndex(recordIndex-1);
			}
		} catch (OutOfRecordBountException e1) {
			e1.printStackTrace();
		}
	}

	public void nextButtonPressed(DateControllEvent e) {
		try {
			if(recordIndex < recordCount-1){
				setRecordIndex(recordIndex+1);
			}
		} catch (OutOfRecordBountException e1) {
			e1.printStackTrace();
		}
	}

	public void delayChanged(DateControllEvent e) {
		timer.setDelay(e.getDelay());
	}

	/**
	 * スライダの値が変わったら日付を変更する
	 */
	public void stateChanged(ChangeEvent e) {
		// The slider value is used directly as a record index. A value equal to the current index
		// returns early and makes no setRecordIndex call.
		int t = ((JSlider)e.getSource()).getValue();
		if(t == recordIndex)
			return;
		try {
			setRecordIndex(t);
		} catch (OutOfRecordBountException e1) {
		}
	}

	public void chartShapeClicked(BixChartMouseEvent e) {
		try {
			setRecordIndex(e.getRecordIndex());
		} catch (OutOfRecordBountException e1) {
		}
	}
}
