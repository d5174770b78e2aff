/*
 * Wraps a container's components into rows at the visible width of a chosen scroll pane, so the
 * content grows downward and scrolls vertically instead of running off to the right.
 * preferredLayoutSize measures the rows at the viewport's width, and layoutContainer places them
 * at the container's own width. Both go through layoutRows, and only layoutContainer asks it to
 * move components. setScrollPane must be called before any wrapping happens, and its resize
 * listener revalidates the view so that rows wrap again whenever the viewport width changes. Until
 * a scroll pane is set, the preferred size is plain FlowLayout's single row.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * スクロールペインの表示幅でコンポーネントを折り返す FlowLayout です。
 * 推奨サイズとして表示幅と折り返した行の高さの合計を返すので、縦方向にスクロールできます。
 */
public class FlowScrollLayout extends FlowLayout {

	private static final long serialVersionUID = -3461857935572263218L;

	/**
	 * true のとき、すべての行を最も高いコンポーネントの高さにそろえる
	 */
	private boolean uniformHeight = false;

	/**
	 * 折り返し幅を決めるスクロールペイン
	 */
	private JScrollPane scrollPane;

	/**
	 * コンストラクタ
	 */
	public FlowScrollLayout() {
		super();
	}

	/**
	 * 行の高さをそろえるかどうかを設定します。
	 * 
	 * @param uniformHeight true ですべての行を最も高いコンポーネントの高さにする
	 */
	public void setUniformHeight(boolean uniformHeight) {
		this.uniformHeight = uniformHeight;
	}

	/**
	 * 折り返し幅を決めるスクロールペインを設定します。
	 * 表示幅が変わるたびに、表示しているコンポーネントを並べ直します。
	 * 
	 * @param scrollPane レイアウトするコンテナを表示するスクロールペイン
	 */
	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
		// The listener sits on the viewport, because the viewport's size is the width the rows
		// must fit.
		scrollPane.getViewport().addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// The scroll pane is read from the field when the event fires, so it uses the pane
				// stored at that moment.
				Component view = FlowScrollLayout.this.scrollPane.getViewport().getView();
				if (view instanceof JComponent) {
					((JComponent) view).revalidate();
				}
			}
		});
	}

	/**
	 * スクロールペインの表示幅と、その幅で折り返したときの高さを返します。
	 */
	public Dimension preferredLayoutSize(Container target) {
		if (scrollPane == null) {
			return super.preferredLayoutSize(target);
		}
		// Holding the tree lock keeps the component list and sizes from changing during the
		// measurement.
		synchronized (target.getTreeLock()) {
			int width = scrollPane.getViewport().getExtentSize().width;
			Dimension size = layoutRows(target, width, false);
			// 表示幅より広いコンポーネントがあるときだけ横に広がる
			size.width = Math.max(size.width, width);
			return size;
		}
	}

	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			// The container's actual width is used here, which is at least the viewport width that
			// preferredLayoutSize reported.
			layoutRows(target, target.getWidth(), true);
		}
	}

	/**
	 * コンポーネントを幅 width で行に折り返し、必要な大きさを返します。
	 * 
	 * @param move true のときコンポーネントを配置する
	 */
	private Dimension layoutRows(Container target, int width, boolean move) {
		Insets insets = target.getInsets();
		// This is the room left for a row. For example, a width of 300 with left and right insets
		// of 5 and an hgap of 5 gives 300 - 20 = 280.
		int maxWidth = width - (insets.left + insets.right + getHgap() * 2);
		// Only visible components count toward the tallest height, and it is used only when
		// uniformHeight is true.
		int tallest = 0;
		for (int i = 0; i < target.getComponentCount(); i++) {
			Component c = target.getComponent(i);
			if (c.isVisible()) {
				tallest = Math.max(tallest, c.getPreferredSize().height);
			}
		}

		int y = insets.top + getVgap();
		int widest = 0;
		int rowStart = 0;
		int rowCount = 0;
		int rowWidth = 0;
		int rowHeight = 0;
		// The loop runs one step past the last index, and on that step c is null, which closes the
		// final row.
		for (int i = 0; i <= target.getComponentCount(); i++) {
			Component c = i < target.getComponentCount() ? target.getComponent(i) : null;
			if (c != null && !c.isVisible()) {
				continue;
			}
			Dimension d = c != null ? c.getPreferredSize() : null;
			// 行末(最後のコンポーネントの後、または幅を超えるとき)で行を確定する
			if (rowCount > 0 && (c == null || rowWidth + getHgap() + d.width > maxWidth)) {
				if (move) {
					// x adds the alignment share of the unused width. With 40 left over, CENTER
					// moves the row 20 right.
					moveRow(target, rowStart, i, insets.left + getHgap() + getOffset(maxWidth - rowWidth), y, rowHeight);
				}
				widest = Math.max(widest, rowWidth);
				y += rowHeight + getVgap();
				// The new row starts at the component that did not fit. moveRow skips invisible
				// components in the range.
				rowStart = i;
				rowCount = 0;
				rowWidth = 0;
				rowHeight = 0;
			}
			if (c == null) {
				break;
			}
			// hgap is added only between components, because the outer gaps were already taken out
			// of maxWidth.
			rowWidth += (rowCount > 0 ? getHgap() : 0) + d.width;
			rowHeight = Math.max(rowHeight, uniformHeight ? tallest : d.height);
			rowCount++;
		}
		// y already ends with one vgap after the last row. With no visible components the height
		// is the top inset plus vgap plus the bottom inset.
		return new Dimension(widest + insets.left + insets.right + getHgap() * 2, y + insets.bottom);
	}

	/**
	 * 行の余白 space のうち、配置方法に応じて左に空ける幅を返します。
	 */
	private int getOffset(int space) {
		// LEFT, LEADING and any other alignment start at the left edge.
		switch (getAlignment()) {
		case CENTER:
			return space / 2;
		case RIGHT:
		case TRAILING:
			return space;
		default:
			return 0;
		}
	}

	/**
	 * start から end の手前までのコンポーネントを、高さ rowHeight の行の中央に並べます。
	 */
	private void moveRow(Container target, int start, int end, int x, int y, int rowHeight) {
		for (int i = start; i < end; i++) {
			Component c = target.getComponent(i);
			if (c.isVisible()) {
				Dimension d = c.getPreferredSize();
				// A component is centered vertically in its row. With rowHeight 30 and a height of
				// 20, it sits 5 below the row top.
				c.setBounds(x, y + (rowHeight - d.height) / 2, d.width, d.height);
				// The advance matches how layoutRows summed rowWidth, so placed rows fit the width
				// they were measured for.
				x += d.width + getHgap();
			}
		}
	}
}
