/*
 * Cell renderer for checkbox lists that puts a small colored dot before each checked row's name.
 * For each cell it records whether the row is checked and the row's position among the checked
 * rows; the icon, painted afterwards, reads those two fields and fills the dot with the series
 * paint at that position from the chart renderer. The fields are overwritten on every call, so
 * they describe only the cell being rendered.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JList;

import org.jfree.chart.renderer.xy.XYItemRenderer;

public class EventItemListCellRenderer extends CheckBoxListCellRenderer{

	private static final long serialVersionUID = -5705008462667195104L;
	private SeriesColorIcon seriesColorIcon = null;
	private XYItemRenderer xYItemRenderer = null;
	private boolean isSelected = false;
	private int index = 0;

	public EventItemListCellRenderer(){
		super();
		initialize();
	}

	public EventItemListCellRenderer(
			XYItemRenderer renderer) {
		this();
		setXYItemRenderer(renderer);
	}
	
	private void initialize(){
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		super
				.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
		
		CheckBoxListModel checkBoxListModel = (CheckBoxListModel)list.getModel();
		CheckBoxList checkBoxList = (CheckBoxList)list; 
		// The list must be a CheckBoxList with a CheckBoxListModel, or these casts throw
		// ClassCastException.
		int indices[] = checkBoxList.getCheckBoxSelected();
		this.isSelected = checkBoxListModel.getCheckBoxSelected(index);
		
		if (index == -1 || !this.isSelected) {
			return this;
		}
		else{
			// Position among checked rows, not the row index: with checked rows 1, 4 and 7, row 4
			// gets index 1 and thus series 1's paint.
			for(int i=0; i<indices.length; i++){
				if(index == indices[i]){
					this.index = i;
					break;
				}
			}
		}
		
		return this;
	}
	
	public int getIndex(){
		return index;
	}
	public boolean isSelected(){
		return isSelected;
	}
	
	public XYItemRenderer getXYItemRenderer() {
		return xYItemRenderer;
	}

	public void setXYItemRenderer(XYItemRenderer renderer) { 
		xYItemRenderer = renderer;
		// The icon keeps a reference to this renderer so it paints with its current fields.
		nameLabel.setIcon(new SeriesColorIcon(this, renderer));
	}
	
	class SeriesColorIcon implements Icon {
		private EventItemListCellRenderer cellRenderer;
		private XYItemRenderer renderer;
		private int width = 8; 
		private int height = 8;
		private Color fillColor;

		public SeriesColorIcon(Color fillColor) { 
			this.fillColor = fillColor;
		}

		public SeriesColorIcon(EventItemListCellRenderer cellRenderer,
				XYItemRenderer seriesRenderer) {
			this.cellRenderer = cellRenderer;
			this.renderer = seriesRenderer;
		}

		public int getIconHeight() {
			return height;
		}
	
		public int getIconWidth() {
			return width;
		}
	
		public void paintIcon(Component c, Graphics g, int x, int y) {
			if (cellRenderer.isSelected) {
				g.setColor((Color)renderer.getSeriesPaint(cellRenderer.getIndex()));
				g.fillOval(x, y, width, height);
			}
		}
	}
}
