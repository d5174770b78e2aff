/*
 * Plots one selected data item over elapsed days above a strip of selected event items, with both
 * plots sharing one day axis, and turns clicks on plotted points into record-index notifications.
 * bixppOpened stores the BIX-pp, sets the day axis from 0 to the last record's days and clears the
 * events. dataItemSelected and eventItemSelected rebuild their series by scanning every record for
 * items with the selected index. recordIndexChanged moves a red marker to the record's day. The
 * selection, date and click handlers all read bixpp, so they need bixppOpened to have run first.
 */
package info.bix.tokai.bixcomposite.swing;

import info.bix.tokai.bixcomposite.swing.event.BixChartMouseEvent;
import info.bix.tokai.bixcomposite.swing.event.BixChartMouseListener;
import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.binding.RecordSet;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.DataItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.DataItemSelectionListener;
import info.bix.tokai.bixpp.swing.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.event.DateChangeListener;
import info.bix.tokai.bixpp.swing.event.EventItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.EventItemSelectionListener;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.geom.Ellipse2D;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * データ用パネルとイベント用パネルを垂直に配置したパネル<br>
 */
public class BixCompositeChartPanel extends JPanel 
implements BixppOpenListener, DataItemSelectionListener, EventItemSelectionListener ,
DateChangeListener{

	private static final long serialVersionUID = -5432543152271478996L;
	/**
	 * Receivers of fireBixChartShapeClicked. Firing iterates over a clone of this Vector rather
	 * than the Vector itself.
	 */
	private Vector<BixChartMouseListener> listeners = new Vector<BixChartMouseListener>();

	/**
	 * データ用プロット
	 */
	private XYPlot dataPlot;

	/**
	 * イベント用プロット
	 */
	private XYPlot eventPlot;

	/**
	 * ドメインを共有する複合プロット
	 */
	private CombinedDomainXYPlot cplot;
	
	/**
	 * データ用レンダラ
	 */
	private StandardXYItemRenderer dataRenderer;
	
	/**
	 * イベント用レンダラ
	 */
	private StandardXYItemRenderer eventRenderer;
	
	/**
	 * データアイテム用XYシリーズ
	 */
	private XYSeries dataSeries;
	
	/**
	 * データ用データセット
	 */
	private XYSeriesCollection dataSeriesCollection;
	
	/**
	 * イベント用データセット
	 */
	private XYSeriesCollection eventSeriesCollection;
	
	/**
	 * データ用Y軸
	 */
	private NumberAxis dataAxis;
	
	/**
	 * イベント用Y軸
	 */
	private NumberAxis eventAxis;
	
	/**
	 * 共通X軸(経過日数)
	 */
	private NumberAxis daysAxis;
	
	/**
	 * デフォルトで使用する図形
	 */
	private Ellipse2D defaultCircle;
	
	/**
	 * 日付マーカ
	 */
	private ValueMarker marker;
	
	/**
	 * 複合チャートパネル
	 */
	private ChartPanel chartPanel;
	
	/**
	 * コアとなるBixpp
	 */
	private BIXpp bixpp;
	
	/**
	 * BixCompositeChartPanelを構築する。
	 */
	public BixCompositeChartPanel() {
		super();
		initialize();
	}
	
	/**
	 * パネルの設定
	 */
	private void initialize(){
		daysAxis = new NumberAxis("経過日数");
		daysAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		//隙間をあけない
		daysAxis.setAutoRange(false);
		// Auto range is off, so the visible days come only from setRange, which bixppOpened calls
		// with 0 and the last record's days. Tick spacing is still chosen automatically from the
		// integer units.
		daysAxis.setAutoTickUnitSelection(true);
		daysAxis.setTickMarksVisible(false);
		
		dataAxis = new NumberAxis();
		//軸を表示
		dataAxis.setVisible(true);
		dataAxis.setAutoRange(true);
		//データの最小値が０でなくてよい
		dataAxis.setAutoRangeIncludesZero(false);
		dataAxis.setTickLabelsVisible(true);
		dataAxis.setAutoTickUnitSelection(true);
		
		eventAxis = new NumberAxis();
		//目盛りは表示しない
		eventAxis.setVisible(false);
		eventAxis.setAutoRange(true);
		//イベントが線上に現れるようにするために上下マージンを２０％にとる
		eventAxis.setUpperMargin(0.2);
		eventAxis.setLowerMargin(0.2);
		
		//サークルをデフォルトの形とし、レンダラに適用
		
		//線でつなぎながら表示するレンダラー
		dataRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES|StandardXYItemRenderer.LINES);
		// An 8 by 8 circle centred on each point, spanning -4 to 4 on both axes. Both renderers
		// share this one shape object.
		defaultCircle = new Ellipse2D.Double(-4, -4, 8, 8);
		dataRenderer.setShape(defaultCircle);
		dataRenderer.setShapesFilled(true);
		dataRenderer.setPaint(Color.BLUE);
		
		// Events are drawn as points without connecting lines. Set colours cover series 0 to 10,
		// so up to eleven selected event items get the distinct colours listed below.
		eventRenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES);
		eventRenderer.setShape(defaultCircle);
		eventRenderer.setShapesFilled(true);
		//系列ごとの表示色の設定。
		eventRenderer.setSeriesPaint(0, Color.BLACK);
		eventRenderer.setSeriesPaint(1, Color.BLUE);
		eventRenderer.setSeriesPaint(2, Color.CYAN);
		eventRenderer.setSeriesPaint(3, Color.LIGHT_GRAY);
		eventRenderer.setSeriesPaint(4, Color.GREEN);
		eventRenderer.setSeriesPaint(5, Color.MAGENTA);
		eventRenderer.setSeriesPaint(6, Color.ORANGE);
		eventRenderer.setSeriesPaint(7, Color.PINK);
		eventRenderer.setSeriesPaint(8, Color.RED);
		eventRenderer.setSeriesPaint(9, Color.GRAY);
		eventRenderer.setSeriesPaint(10, Color.DARK_GRAY);
		
		//データ用データセットを作成
		dataSeriesCollection = new XYSeriesCollection();
		
		//イベント用データセットを作成
		eventSeriesCollection = new XYSeriesCollection();
		
		//データ用プロットを作成。
		dataPlot = new XYPlot(dataSeriesCollection, null, dataAxis, dataRenderer);
		// The domain axis is null because CombinedDomainXYPlot gives daysAxis to both subplots.
		dataPlot.setBackgroundPaint(SystemColor.control);
		
		//イベント用プロットを作成。横グリッドは表示しない
		eventPlot = new XYPlot(eventSeriesCollection, null, eventAxis, eventRenderer);
		eventPlot.setBackgroundPaint(SystemColor.control);
		eventPlot.setRangeGridlinesVisible(false);
		
		//複合プロットを作成。ドメイン軸を共有。
		cplot = new CombinedDomainXYPlot(daysAxis);
		
		//データ用プロットを上部に表示する。
		cplot.add(dataPlot,2);
		//イベント用プロットを下部に表示する。
		cplot.add(eventPlot,1);
		
		//プロットの枠をInsetsに合わせる
		cplot.setInsets(new RectangleInsets(10,10,10,10));
		
		//チャートを作成。タイトルはなし
		JFreeChart chart = new JFreeChart("",
				JFreeChart.DEFAULT_TITLE_FONT, cplot,true);
		
		//背景の設定
		chart.setBackgroundPaint(SystemColor.control);
		chart.setAntiAlias(false);
		// The chart is created with a legend (the true argument) and the legend is then removed,
		// so series names appear nowhere.
		chart.removeLegend();
		
		//チャートパネルを作成
		chartPanel = new ChartPanel(chart);
		
		//ポップアップメニューは使わない
		chartPanel.setPopupMenu(null);
		//描画サイズの許容範囲を広めにとる
		chartPanel.setMaximumDrawHeight(100000);
		chartPanel.setMaximumDrawWidth(100000);
		chartPanel.setMinimumDrawHeight(0);
		chartPanel.setMinimumDrawWidth(0);
		chartPanel.setRefreshBuffer(true);
		chartPanel.setDoubleBuffered(true);
		// Drag zooming is on, and the second argument (false) draws the zoom rectangle as an
		// outline rather than filled.
		chartPanel.setMouseZoomable(true, false);
		chartPanel.addChartMouseListener(new MyChartMouseListner());
		
		//レイアウトの設定
		this.setLayout(new BorderLayout());
		
		this.add(chartPanel);
	}
	
	/**
	 * 内部の日数軸の範囲を設定する
	 * @param lower 小さい方の値
	 * @param upper 大きい方の値
	 */
	public void setRange(double lower,double upper){
		daysAxis.setRange(lower,upper);
	}

	public void bixppOpened(BIXppOpenEvent e) {
		// The upper bound is the days of the record at the last index. If the record set is empty,
		// that index is -1.
		bixpp = e.getBixpp();
		//最大日数を求める
		//日数軸の範囲を設定
		setRange(0,bixpp.getRecordSet().getRecord(bixpp.getRecordSet().getRecordCount()-1).getDays());
		//イベントの表示を消す
		eventSeriesCollection.removeAllSeries();
	}

	/**
	 * Only the first selected data item is plotted. Its unit labels the Y axis and its name keys
	 * the series.
	 */
	public void dataItemSelected(DataItemSelectionEvent e) {
		//軸の単位だけを、選択されたデータアイテムの単位にあわせる
		dataAxis.setLabel(e.getDataItems()[0].getUnit());
		
		//過去にセットしたデータアイテムを消す
		dataSeriesCollection.removeAllSeries();
		
		// dataSeries is replaced here, and the click listener reads this field to map a clicked
		// data point back to its day.
		dataSeries = new XYSeries(e.getDataItems()[0].getName());
		
		//レコードの値を取り出して、そこからアイテムを取り出す
		Record[] records = bixpp.getRecordSet().getRecord();
		//選択されたアイテムを決定
		//現在の実装では、選択されたデータアイテムは一つだけのはず
		double index = e.getDataItems()[0].getIndex();
		
		// For each record, the first item whose index matches gives one point (days, value), and
		// records without a match add nothing. Example: records at days 0, 1 and 3, where the
		// day-1 record lacks the item, give points at days 0 and 3 only.
		for (int i = 0; i < records.length; i++) {
			Item[] items = records[i].getItem();
			
			for (int j = 0; j < items.length; j++) {
				if (items[j].getIndex() == index) {
					//値をセットする
					dataSeries.add(records[i].getDays(),items[j].getValue());
					break;
				}
			}
		}
		//データシリーズをデータセットに追加
		dataSeriesCollection.addSeries(dataSeries);
	}

	/**
	 * Each selected event item becomes its own series at a fixed height of eventItems.length - i.
	 * Example: three items give rows at heights 3, 2 and 1, with the first item on top.
	 */
	public void eventItemSelected(EventItemSelectionEvent e) {
		//過去に設定されたイベントアイテムを消す
		eventSeriesCollection.removeAllSeries();
		
		EventItem[] eventItems = e.getEventItems();
		
		for (int i = 0; i < eventItems.length; i++) {
			double index = eventItems[i].getIndex();
			//イベントシリーズ作成
			XYSeries eventSeries = new XYSeries(eventItems[i].getName());
			//レコードを巡回
			for (int j = 0; j < bixpp.getRecordSet().getRecordCount(); j++) {
				//レコードを取得
				Record record = bixpp.getRecordSet().getRecord(j);
				//アイテムを巡回
				for (int k = 0; k < record.getItemCount(); k++) {
					// Only the presence of the item is plotted. The item's value is ignored, and
					// the height comes from the item's position in the selection.
					if (record.getItem(k).getIndex() == index) {
						//レコードの日付のイベントを追加
						eventSeries.add(record.getDays(),eventItems.length - i);
						//内部のfor文を抜ける
						break;
					}
				}
			}
			// Series are added in selection order, so the i-th event item takes eventRenderer's
			// colour for series i.
			eventSeriesCollection.addSeries(eventSeries);
		}
	}
	
	public StandardXYItemRenderer getEventRenderer(){
		return eventRenderer;
	}

	/**
	 * One ValueMarker object is added to both plots, so both draw the same line. Clearing both
	 * plots first leaves only the current record's marker.
	 */
	public void recordIndexChanged(DateChangeEvent e) {
		//マーカをすべてクリア
		dataPlot.clearDomainMarkers();
		eventPlot.clearDomainMarkers();
		//x座標は経過日数
		marker = new ValueMarker(bixpp.getRecordSet().getRecord(e.getRecordIndex()).getDays());
		//ラベルアンカーを右。テキストアンカーを左上
		marker.setLabelAnchor(RectangleAnchor.RIGHT);
		marker.setLabelTextAnchor(TextAnchor.TOP_LEFT);
		//マーカーの色
		marker.setPaint(Color.RED);
		//マーカーの幅
		marker.setStroke(new BasicStroke(2));
		//マーカをプロットに追加
		dataPlot.addDomainMarker(marker);
		eventPlot.addDomainMarker(marker);
	}
	
	/**
	 * リスナを追加
	 * @param listener リスナのインスタンス
	 */
	public void addBixChartMouseListener(BixChartMouseListener listener){
		listeners.addElement(listener);
	}
	
	/**
	 * リスナを削除
	 * @param listener リスナのインスタンス
	 */
	public void removeBixChartMouseListener(BixChartMouseListener listener){
		listeners.removeElement(listener);
	}
	
	/**
	 * 図形がクリックされたことをリスナに伝える
	 */
	private void fireBixChartShapeClicked(int recordIndex){
		BixChartMouseEvent e = new BixChartMouseEvent(this,recordIndex);
		//リスナのコピーを取得
		Enumeration enums = ((Vector) listeners.clone()).elements();
		while (enums.hasMoreElements()) {
			((BixChartMouseListener)enums.nextElement()).chartShapeClicked(e);
		}
	}

	/**
	 * チャートのマウスイベントを受け取るリスナ
	 */
	private class MyChartMouseListner implements ChartMouseListener{
		
		/**
		 * Only clicks on a plotted point (an XYItemEntity) are handled. The point's X value, which
		 * is its day, is read from its dataset and then matched to a record.
		 */
		public void chartMouseClicked(ChartMouseEvent e) {
			int recordIndex = 0;
			double days = 0;
			XYItemEntity ent = null;
			if (e.getEntity() instanceof XYItemEntity) {
				ent = (XYItemEntity)e.getEntity();
			}
			else
				return;
			
			// Which dataset the entity belongs to tells which subplot was hit. The data plot holds
			// only dataSeries, so the series index is not needed there.
			if (ent.getDataset() == dataSeriesCollection) {
				days = dataSeries.getDataItem(ent.getItem()).getX().doubleValue();
			}
			else if(ent.getDataset() == eventSeriesCollection){
				days = eventSeriesCollection.getSeries(ent.getSeriesIndex()).getDataItem(ent.getItem()).getX().doubleValue();
			}
			else
				return;
			//マーク日数をもつ日付のインデックスを取得
			RecordSet recordSet = bixpp.getRecordSet();
			int i = 0;
			// Returns the first record whose days exactly equal the clicked day; if there is no
			// match, the last-index check returns without firing. The match test runs first, so a
			// match on the final record still fires. Example: days 0, 2 and 5 with a click at 2
			// fire index 1.
			for (i = 0; i < recordSet.getRecordCount(); i++) {
				if (recordSet.getRecord(i).getDays() == days) {
					recordIndex = i;
					break;
				}
				if (i == (recordSet.getRecordCount() - 1)) {
					//該当する日付がなければ何もしない
					return;
				}
			}
			
			fireBixChartShapeClicked(recordIndex);
		}
		public void chartMouseMoved(ChartMouseEvent e) {
		}
	}
}
