/*
 * Plots a dot for each day on which a record of an opened BIXpp recording contains a given event
 * item. The value axis is hidden, so each series' value only picks its row. bixppOpened builds one
 * TimeSeries and one list of record day offsets per event item, in the same order as the recording
 * definition's event items, but adds none to the chart. eventItemSelected then shows only the
 * selected series, each on its own row. A click on a dot is traced back through those parallel
 * lists to its event item and day offset, which go to the registered listeners. bixppOpened must
 * run before selections or clicks, since both read bixpp.
 */
package info.bix.tokai.bixpp.bixevent;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.bixevent.event.EventChartMouseEvent;
import info.bix.tokai.bixpp.bixevent.event.EventChartMouseListener;
import info.bix.tokai.bixpp.swing.event.BIXppOpenEvent;
import info.bix.tokai.bixpp.swing.event.BixppOpenListener;
import info.bix.tokai.bixpp.swing.event.EventItemSelectionEvent;
import info.bix.tokai.bixpp.swing.event.EventItemSelectionListener;

import java.awt.BorderLayout;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class EventChartPanel 
    extends JPanel
    implements BixppOpenListener, EventItemSelectionListener
{
    private static final long serialVersionUID = -6856509675411924154L;

    private TimeSeriesCollection eventSeriesCollection;
    private JFreeChart chart;
    private BIXpp bixpp;
    private XYPlot eventPlot;
    private XYLineAndShapeRenderer eventRenderer;

    private GregorianCalendar calendar;

    private ArrayList recordList;

    /**
     * One series per event item, at the same index as getEventItem(). It is kept here while it is
     * off the chart, so a later selection can show it again.
     */
    private ArrayList eventSeriesList;
    /**
     * One list of Double day offsets per event item, parallel to eventSeriesList. The click
     * handler takes entry k as the offset of item k of the matching series.
     */
    private ArrayList daysListList;

    private List eventChartMouseListeners;

    /**
     * createChartPanel runs first because it sets eventSeriesCollection, eventPlot and
     * eventRenderer, which the other methods use.
     */
    public EventChartPanel() {
        super();
        
        this.setLayout(new BorderLayout());
        this.add(createChartPanel(), BorderLayout.CENTER);

        // Shared, mutable calendar used only by getDateFromDays.
        calendar = new GregorianCalendar();
        
        recordList = new ArrayList();

        eventSeriesList = new ArrayList();
        daysListList = new ArrayList();

        eventChartMouseListeners = new ArrayList();
    }

    /**
     * Sets up a time-series chart over the still-empty collection as a plain dot plot: no legend,
     * no tooltips, no lines and no popup menu.
     */
    private ChartPanel createChartPanel() {
        eventSeriesCollection = new TimeSeriesCollection();
        
        chart = ChartFactory.createTimeSeriesChart(
                "",//title, 
                "日付",//timeAxisLabel, 
                "",//valueAxisLabel, 
                eventSeriesCollection,
                false, 
                true,
                false);

        RenderingHints hints = new RenderingHints(
                RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_OFF
                );
        chart.setRenderingHints(hints);

        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPopupMenu(null);
        
        eventPlot = chart.getXYPlot();
        eventPlot.setRangeGridlinesVisible(false);

        // This cast relies on createTimeSeriesChart giving its plot an XYLineAndShapeRenderer.
        eventRenderer = (XYLineAndShapeRenderer) eventPlot.getRenderer();
        eventRenderer.setShapesVisible(true);
        eventRenderer.setShapesFilled(true);
        eventRenderer.setLinesVisible(false);

        // The shape is offset by -6, so the 12 by 12 circle is centred on the data point.
        Ellipse2D defaultCircle = new Ellipse2D.Double(-6, -6, 12, 12);
        eventRenderer.setShape(defaultCircle);
        
        eventRenderer.setToolTipGenerator(null);

        DateAxis domainAxis = (DateAxis) eventPlot.getDomainAxis();
        domainAxis.setDateFormatOverride(new SimpleDateFormat("yy.MM.dd"));
        // With auto range off, the visible dates come only from setRange.
        domainAxis.setAutoRange(false);
        domainAxis.setTickMarksVisible(false);

        NumberAxis rangeAxis = (NumberAxis) eventPlot.getRangeAxis();
        rangeAxis.setVisible(false);
        // Row values run from 1 to the number of selected series, so zero is kept off the axis.
        // The 20% margins keep the top and bottom rows clear of the plot edge.
        rangeAxis.setAutoRangeIncludesZero(false);
        rangeAxis.setLowerMargin(0.2);
        rangeAxis.setUpperMargin(0.2);

        // With these draw bounds the chart is drawn at the panel's real size instead of being
        // scaled from a fixed buffer size.
        chartPanel.setMaximumDrawHeight(100000);
        chartPanel.setMaximumDrawWidth(100000);
        chartPanel.setMinimumDrawHeight(0);
        chartPanel.setMinimumDrawWidth(0);

        chartPanel.addChartMouseListener(new ChartMouseListener() {
            public void chartMouseClicked(ChartMouseEvent chartMouseEvent) {
                if (eventChartMouseListeners.isEmpty()) {
                    return;
                }
                
                if (chartMouseEvent.getEntity() instanceof XYItemEntity) {
                    XYItemEntity xyItemEntity = (XYItemEntity) chartMouseEvent.getEntity();
                    // The entity's series index counts only the series now in the collection,
                    // which are in selection order. Matching the series with equals recovers index
                    // i, which is valid for eventSeriesList, daysListList and the event item array
                    // alike.
                    for (int i = 0; i < eventSeriesList.size(); ++i) {
                        if (((TimeSeries) eventSeriesList.get(i)).equals(eventSeriesCollection.getSeries(xyItemEntity.getSeriesIndex()))) {
                            // getItem() is the item's position within its series, used directly as
                            // the index into that series' days list.
                            double days = ((Double) ((ArrayList) daysListList.get(i)).get(xyItemEntity.getItem())).doubleValue();
                            EventItem eventItem = bixpp.getRecordingDefinition().getEventItem()[i];
                            for (Iterator iterator = eventChartMouseListeners.iterator(); iterator.hasNext(); ) {
                                EventChartMouseListener eventChartMouseListener = (EventChartMouseListener) iterator.next();
                                eventChartMouseListener.eventChartShapeClicked(new EventChartMouseEvent(eventItem, days));
                            }
                            // Only the first matching series is reported, so each listener gets
                            // one event per click.
                            return;
                        }
                    }
                }
            }

            public void chartMouseMoved(ChartMouseEvent chartMouseEvent) {
            }
            });

        return chartPanel;
    }

    public void bixppOpened(BIXppOpenEvent bixppOpenEvent) {
        bixpp = bixppOpenEvent.getBixpp();
        
        // bixpp must be set first because getDateFromDays reads its start date. The last record's
        // day offset gives the upper bound, and setRange widens both ends by one day.
        setRange(bixpp.getStart(), getDateFromDays(bixpp.getRecordSet().getRecord(bixpp.getRecordSet().getRecordCount() - 1).getDays()));

        // State from the previously opened recording is dropped before rebuilding.
        daysListList.clear();

        eventSeriesCollection.removeAllSeries();

        eventSeriesList.clear();

        bixpp.getStart();

        for (int i = 0; i < bixpp.getRecordingDefinition().getEventItemCount(); ++i) {
            double index = bixpp.getRecordingDefinition().getEventItem()[i].getIndex();
            TimeSeries eventSeries = new TimeSeries(bixpp.getRecordingDefinition().getEventItem()[i].getName());

            ArrayList daysList = new ArrayList();

            // Each record adds at most one dot per event item, because the loop breaks on the
            // first item whose index matches.
            for (int j = 0; j < bixpp.getRecordSet().getRecordCount(); ++j) {
                Record record = bixpp.getRecordSet().getRecord(j);
                for (int k = 0; k < record.getItemCount(); ++k) {
                    if (record.getItem(k).getIndex() == index) {
                        // The value 0 is a placeholder; eventItemSelected sets the row value. A
                        // TimeSeries holds one value per Day, so a later record on the same day
                        // adds no dot, and daysList stays aligned with the series items.
                        Day day = new Day(getDateFromDays(record.getDays()));
                        if (eventSeries.getDataItem(day) == null) {
                            eventSeries.add(day, 0);
                            daysList.add(new Double(record.getDays()));
                        }
                        break;
                    }
                }
            }

            // A series is stored even when it has no items, which keeps index i aligned with the
            // event item array.
            eventSeriesList.add(eventSeries);

            daysListList.add(daysList);
        }
    }

    /**
     * Adds whole days to the start date. The int cast truncates toward zero, so an offset of 3.7
     * gives start plus 3 days.
     */
    private Date getDateFromDays(double days) {
        calendar.setTime(bixpp.getStart());
        calendar.add(Calendar.DATE, (int) days);
        return calendar.getTime();
    }

    /**
     * Rebuilds the collection in selection order. Selected items whose index matches no stored
     * series are skipped.
     */
    public void eventItemSelected(EventItemSelectionEvent eventItemSelectionEvent) {
        eventSeriesCollection.removeAllSeries();
        
        EventItem[] eventItems = eventItemSelectionEvent.getEventItems();
        for (int i = 0; i < eventItems.length; ++i) {
            for (int j = 0; j < eventSeriesList.size(); ++j) {
                if (eventItems[i].getIndex() == bixpp.getRecordingDefinition().getEventItem()[j].getIndex()) {
                    TimeSeries series = (TimeSeries) eventSeriesList.get(j);
                    // each selected series gets its own row, the first selected at the top
                    for (int k = 0; k < series.getItemCount(); ++k) {
                        // Item values are overwritten on the stored series objects. With 3
                        // selected, the first gets 3.0, the second 2.0 and the third 1.0.
                        series.update(k, new Double(eventItems.length - i));
                    }
                    eventSeriesCollection.addSeries(series);
                    break;
                }
            }
        }
    }

    /**
     * Returns the renderer set up in createChartPanel, so callers can change how the dots are
     * drawn.
     */
    public XYLineAndShapeRenderer getEventRenderer() {
        return eventRenderer;
    }

    /**
     * Uses a local calendar, so the shared one is left alone. A range from day D to day E becomes
     * D-1 to E+1, which keeps edge dots off the plot border.
     */
    public void setRange(Date lowerDate, Date upperDate) {
        GregorianCalendar calendar = new GregorianCalendar();
        
        calendar.setTime(lowerDate);
        calendar.add(Calendar.DATE, -1);
        lowerDate = calendar.getTime();

        calendar.setTime(upperDate);
        calendar.add(Calendar.DATE, 1);
        upperDate = calendar.getTime();

        ((DateAxis) eventPlot.getDomainAxis()).setRange(lowerDate, upperDate);
    }

    /**
     * Adding the same listener twice makes it receive each click twice.
     */
    public void addEventChartMouseListener(EventChartMouseListener eventChartMouseListener) {
        eventChartMouseListeners.add(eventChartMouseListener);
    }

    public void removeEventChartMouseListener(EventChartMouseListener eventChartMouseListener) {
        eventChartMouseListeners.remove(eventChartMouseListener);
    }
}
