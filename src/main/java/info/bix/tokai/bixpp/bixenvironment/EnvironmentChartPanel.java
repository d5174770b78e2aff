/*
 * Keeps two JFreeChart charts over the same readings, one plotted against elapsed days and one
 * against calendar days, and shows one of them at a time. Init clears both series and sets their
 * title and unit. addData then appends each point to both, turning elapsed days into a date
 * counted from startDate. setDomainAxisStyle swaps the displayed chart without reloading any data,
 * and setStartDate must come before addData for the dates to be right.
 */
package info.bix.tokai.bixpp.bixenvironment;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;

/**
 * 時系列データトレンドグラフ表示用JPanelです。
 * 
 */
public class EnvironmentChartPanel extends ChartPanel{

	private static final long serialVersionUID = -3720084250515516977L;
	
	// コンポーネント
	private DateAxis dateDomainAxis;
	/**
	 * This numeric domain axis of the days chart gets whole-number tick units in the constructor.
	 */
	private ValueAxis daysDomainAxis;
	
	// 経過日数での表示
	public static final int DAYS=0;
	// 日付での表示	
	public static final int DATE=1;
	/**
	 * Starts as DAYS, so the days chart is shown first.
	 */
	private int style=DAYS;
	
	// 経過日数のデータ
	private XYSeriesCollection daysData;
	// 日付のデータ
	private TimeSeriesCollection dateData;
	
	private JFreeChart daysChart;
	private JFreeChart dateChart;
	
	/**
	 * Both series receive every point from addData, and Init empties both.
	 */
	private XYSeries daysSeries;
	private TimeSeries dateSeries;
	
	/**
	 * Serves as the base for turning elapsed days into dates.
	 */
	private Date startDate=new Date();
	/**
	 * Reused by every addData call, which resets it from startDate each time.
	 */
	private GregorianCalendar calendar=new GregorianCalendar();
	/**
	 * This is the default constructor
	 */
	public EnvironmentChartPanel() {
		super(new JFreeChart(new XYPlot()));
		initialize();

		daysSeries=new XYSeries("");
		dateSeries=new TimeSeries("");
		
		daysData=new XYSeriesCollection(daysSeries);
		dateData=new TimeSeriesCollection(dateSeries);
		
		// The three flags after the orientation turn the legend off, tooltips on and URLs off; the
		// date chart uses the same flags.
		daysChart=ChartFactory.createXYLineChart
		("","\u751f\u7523\u7d4c\u904e\u65e5\u6570","",daysData,PlotOrientation.VERTICAL,false,true,false);
		dateChart=ChartFactory.createTimeSeriesChart
		("","\u65e5\u4ed8","",dateData,false,true,false);
		
		daysChart.setBackgroundPaint(SystemColor.control);
		dateChart.setBackgroundPaint(SystemColor.control);


		// アンチエイリアシングをオフに設定
		RenderingHints hints=new RenderingHints(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
		
		daysChart.setRenderingHints(hints);
		dateChart.setRenderingHints(hints);

		XYPlot plot=daysChart.getXYPlot();
		
		plot.setDomainGridlinesVisible(false);
		plot.setRangeGridlinesVisible(false);
		plot.setInsets(new RectangleInsets(10,10,10,10));
		// The cast holds because the line-chart factory installs an XYLineAndShapeRenderer.
		// Visible shapes mark each reading.
		XYLineAndShapeRenderer renderer=(XYLineAndShapeRenderer)plot.getRenderer();
		renderer.setShapesVisible(true);
		// 線の色を決定
		renderer.setSeriesPaint(0,Color.BLUE);
		
        // 目盛りの設定
		daysDomainAxis=plot.getDomainAxis();
		
		// Integer tick units keep the elapsed-day ticks on whole days.
		daysDomainAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        
        // Leaving zero out of the auto range lets the axis fit the data, so readings between 20
        // and 25 are not squeezed against a 0 baseline.
        NumberAxis rangeAxis=(NumberAxis)plot.getRangeAxis();
        
        // 値域軸のデータに合わせた拡大適用
        rangeAxis.setAutoRange(true);
        // 縦軸の自動範囲に0を含めない
        rangeAxis.setAutoRangeIncludesZero(false);
        
        // 日付モードでのグラフのスタイル設定		
		plot=dateChart.getXYPlot();
		
		plot.setDomainGridlinesVisible(false);
		plot.setRangeGridlinesVisible(false);
		plot.setInsets(new RectangleInsets(10,10,10,10));
		renderer=(XYLineAndShapeRenderer)plot.getRenderer();
		renderer.setShapesVisible(true);

		// 線の色を決定
		renderer.setSeriesPaint(0,Color.BLUE);
		
		
        // 目盛りの設定
		dateDomainAxis=(DateAxis)plot.getDomainAxis();
		dateDomainAxis.setDateFormatOverride(new SimpleDateFormat("yy.MM.dd"));
        
        rangeAxis=(NumberAxis)plot.getRangeAxis();
        
        // 値域軸のデータに合わせた拡大適用
        rangeAxis.setAutoRange(true);
        // 縦軸の自動範囲に0を含めない
        rangeAxis.setAutoRangeIncludesZero(false);
        
        // Only the date chart's value axis gets this setting: flat data still spans at least 0.1.
        rangeAxis.setAutoRangeMinimumSize(0.1);
        
        // style is still DAYS here, so this installs the days chart as the displayed chart.
        setDomainAxisStyle(style);
        
        // A minimum of 0 and a maximum of 10000 make ChartPanel draw at the panel's real size
        // instead of scaling a fixed-size drawing.
        this.setMinimumDrawHeight(0);
        this.setMinimumDrawWidth(0);
        
        this.setMaximumDrawHeight(10000);
        this.setMaximumDrawWidth(10000);

	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		
	}
	
	/**
	 * グラフに単位名を設定する
	 * 
	 * @param label
	 */
	public void setUnitLabel(String label){
		// Updates both charts so the label survives a switch of axis style.
		daysChart.getXYPlot().getRangeAxis().setLabel(label);
		dateChart.getXYPlot().getRangeAxis().setLabel(label);
	}
	
	/**
	 * グラフにタイトルを設定する
	 * 
	 * @param title	
	 */
	public void setTitle(String title){
		daysChart.setTitle(title);
		dateChart.setTitle(title);
	}
	
	/**
	 * グラフを初期化する
	 * 
	 * @param title	タイトル
	 * @param label	単位名
	 */
	public void Init(String title,String label){
		daysChart.setTitle(title);
		dateChart.setTitle(title);
		
		daysChart.getXYPlot().getRangeAxis().setLabel(label);
		dateChart.getXYPlot().getRangeAxis().setLabel(label);
		// データを初期化
		daysSeries.clear();
		dateSeries.clear();
		
	}
	
	public void setRange(Date start,int days){
		
	}
	
	/**
	 * グラフにデータを追加する
	 * 
	 * @param day	経過日数
	 * @param value データ値
	 */
	public void addData(double day,double value){
		// XYSeries keeps duplicate x values, so two records with equal elapsed days give two
		// points here.
		daysSeries.add(day,value);
		calendar.setTime(startDate);
		// The cast truncates, so day 2.7 becomes startDate plus 2 days.
		calendar.add(Calendar.DAY_OF_MONTH,(int)day);
		// Day has one-day resolution, so a second reading on the same calendar day replaces the
		// first in the date chart while the days chart keeps both.
		dateSeries.addOrUpdate(new Day(calendar.getTime()),value);
	}
	
	
	
	/**
	 * 横軸の表示スタイルを変更する
	 * EnvironmentChartPanel.DAYS：経過日数で表示
	 * EnvironmentChartPanel.DATE：日付で表示
	 * 
	 * @param style	表示スタイル
	 */
	public void setDomainAxisStyle(int style){
		// Stores the value as given, even when it is neither DAYS nor DATE and the default branch
		// falls back to the days chart.
		this.style=style;
		switch(style){
		case DAYS:
			setChart(daysChart);
			break;
		case DATE:
			setChart(dateChart);
			break;
		default:
			setChart(daysChart);
			break;
		}
		repaint();
	}
	
	public void setStartDate(Date startDate){
		// Points already added keep the dates computed from the previous start date.
		this.startDate=startDate;
	}
	
}
