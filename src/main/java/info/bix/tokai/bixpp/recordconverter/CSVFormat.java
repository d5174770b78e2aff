/*
 * Builds a help window that lays out a CSV file format as two read-only, spreadsheet-style grids:
 * a format table that names what each cell of the file holds, and an example table filled with
 * sample values. All the work happens in the constructor, which stacks a bold title, the format
 * table, a caption and the example table down one column of a GridBagLayout. Each table is a panel
 * with a 6-row GridLayout holding 42 non-editable text fields in reading order. The corner, the
 * column letters A to F and the row numbers are gray, and the content cells are white. GridLayout
 * places cells purely by the order they are added, so the two tables are built block for block in
 * the same sequence, which keeps each example value under the format entry it illustrates. The
 * window is built hidden and is shown by whoever creates it.
 */
package info.bix.tokai.bixpp.recordconverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * CSV形式の説明です。
 */
class CSVFormat extends JFrame {
	/**
	 * JFrame is serializable, so a fixed serialVersionUID keeps the serialized form's identity
	 * stable when the class changes.
	 */
	private static final long serialVersionUID = -4600774807733787026L;
	/**
	 * Field names do not follow their types: names containing "Label" hold text fields and names
	 * containing "TextArea" hold labels. The cell a field occupies is set only by the order of its
	 * add() call.
	 */
	private JTextField jLabel4;
	/**
	 * Caption label in content-pane row 2, between the two tables.
	 */
	private JLabel jTextArea2;
	/**
	 * The jTextField fields hold only columns E and F. jTextField1 to 6 are column E of the format
	 * table, header first, except that jTextField6 is row 4 and jTextField5 is row 5. jTextField7
	 * to 12 are column E of the example table, top to bottom. jTextField13 to 18 and jTextField19
	 * to 24 are column F of the format and example tables, each run strictly top to bottom.
	 */
	private JTextField jTextField6;
	private JTextField jTextField24;
	private JTextField jTextField23;
	private JTextField jTextField22;
	private JTextField jTextField21;
	private JTextField jTextField20;
	private JTextField jTextField19;
	private JTextField jTextField18;
	private JTextField jTextField17;
	private JTextField jTextField16;
	private JTextField jTextField15;
	private JTextField jTextField14;
	private JTextField jTextField13;
	private JTextField jTextField12;
	private JTextField jTextField11;
	private JTextField jTextField10;
	private JTextField jTextField9;
	private JTextField jTextField8;
	private JTextField jTextField7;
	private JTextField jTextField5;
	private JTextField jTextField4;
	private JTextField jTextField3;
	private JTextField jTextField2;
	private JTextField jTextField1;
	/**
	 * jLabel31 to jLabel60 fill the first five columns of the example table (corner or row number,
	 * then A to D) strictly in ascending add order. jLabel31 is the corner, jLabel32 to 35 are the
	 * headers, and jLabel36, 41, 46, 51 and 56 are the row numbers 1 to 5.
	 */
	private JTextField jLabel60;
	private JTextField jLabel59;
	private JTextField jLabel58;
	private JTextField jLabel57;
	private JTextField jLabel56;
	private JTextField jLabel55;
	private JTextField jLabel54;
	private JTextField jLabel53;
	private JTextField jLabel52;
	private JTextField jLabel51;
	private JTextField jLabel50;
	private JTextField jLabel49;
	private JTextField jLabel48;
	private JTextField jLabel47;
	private JTextField jLabel46;
	private JTextField jLabel45;
	private JTextField jLabel44;
	private JTextField jLabel43;
	private JTextField jLabel42;
	private JTextField jLabel41;
	private JTextField jLabel40;
	private JTextField jLabel39;
	private JTextField jLabel38;
	private JTextField jLabel37;
	private JTextField jLabel36;
	private JTextField jLabel35;
	private JTextField jLabel34;
	private JTextField jLabel33;
	private JTextField jLabel32;
	private JTextField jLabel31;
	private JTextField jLabel10;
	private JTextField jLabel8;
	/**
	 * Example-table panel in content-pane row 3, filled with the same 42-cell arrangement as
	 * jPanel2.
	 */
	private JPanel jPanel4;
	/**
	 * jLabel1 to jLabel30 all sit in the first five columns of the format table. jLabel27 is the
	 * blank corner, jLabel21 to 24 are headers A to D, and jLabel26, 28, 29, 30 and 25 are row
	 * numbers 1 to 5. The content cells run from jLabel1 to jLabel20 in add order, except that
	 * jLabel11 is column D of row 5, added after jLabel20.
	 */
	private JTextField jLabel25;
	private JTextField jLabel30;
	private JTextField jLabel29;
	private JTextField jLabel28;
	private JTextField jLabel27;
	private JTextField jLabel26;
	private JTextField jLabel24;
	private JTextField jLabel23;
	private JTextField jLabel22;
	private JTextField jLabel21;
	private JTextField jLabel20;
	private JTextField jLabel19;
	private JTextField jLabel18;
	private JTextField jLabel17;
	private JTextField jLabel16;
	private JTextField jLabel15;
	private JTextField jLabel14;
	private JTextField jLabel13;
	private JTextField jLabel12;
	private JTextField jLabel11;
	private JTextField jLabel9;
	private JTextField jLabel7;
	private JTextField jLabel6;
	private JTextField jLabel5;
	private JTextField jLabel3;
	private JTextField jLabel2;
	private JTextField jLabel1;
	/**
	 * Title label in content-pane row 0.
	 */
	private JLabel jTextArea1;
	/**
	 * Format-table panel in content-pane row 1.
	 */
	private JPanel jPanel2;
	
	/**
	 * コンストラクタ
	 * 
	 * @param title ウィンドウタイトル
	 */
	public CSVFormat(String title) {
		// Builds the whole window but leaves it hidden; the caller shows it with setVisible(true).
		// As a plain JFrame it keeps the default close operation, so closing only hides it and the
		// same instance can be shown again.
		super(title);
		// Swing components are meant to be created and changed on the event dispatch thread. The
		// constructor does not switch threads itself, so callers should invoke it on that thread.
		try {
			// The content pane is a single column of four rows, top to bottom: title label, format
			// table, caption label, example table. The gridy values 0 to 3 in the constraints
			// below must stay in step with these arrays.
			GridBagLayout thisLayout = new GridBagLayout();
			// These are minimum heights per row: 30 px for each of the two label rows and 7 px for
			// each of the two table rows.
			thisLayout.rowHeights = new int[] {30, 7, 30, 7};
			thisLayout.rowWeights = new double[] {0.0, 0.1, 0.0, 0.1};
			thisLayout.columnWeights = new double[] {0.1};
			// One column with a 7 px minimum width. All four components use gridx 0 with gridwidth
			// 1, and their fill makes each one span the full width of this column.
			thisLayout.columnWidths = new int[] {7};
			// The layout is installed before any add() call, because add(component, constraints)
			// hands the GridBagConstraints to the layout that is current at that moment. A
			// component added earlier would have no constraints recorded.
			getContentPane().setLayout(thisLayout);
			{
				// 最初は見えないようにします
				setVisible(false);
				// This must be called while the frame is not yet showing, or Window throws
				// IllegalComponentStateException. It therefore has to stay ahead of any
				// setVisible(true).
				setLocationByPlatform(true);
			} {
				jTextArea1 = new JLabel();
				// The constraints read: gridx 0, gridy 0, one cell wide and high, weights 1.0 both
				// ways, centered, filling both ways, with no insets or padding. Every component on
				// the content pane passes weighty 1.0, so all four rows end up with equal weight
				// and share extra height evenly, label rows included.
				getContentPane().add(jTextArea1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jTextArea1.setText("CSV Format Help");
				jTextArea1.setBackground(new Color(192,192,192));
				// Dialog is one of Java's logical font names, which the runtime maps to an
				// installed font. Bold 18-point sets the title apart from the caption in row 2,
				// which keeps the default font.
				jTextArea1.setFont(new Font("Dialog",Font.BOLD,18));
				// The label fills its whole cell, so centering its text horizontally centers the
				// title across the window. JLabel text is already centered vertically by default.
				jTextArea1.setHorizontalAlignment(SwingConstants.CENTER);
			} {
				jPanel2 = new JPanel();
				// With a non-zero row count, GridLayout ignores the column setting and derives the
				// column count from the number of children. Here 42 children over 6 rows gives 7
				// columns: one row-number column plus A to F. Adding or removing a single cell
				// shifts every later cell to a new position.
				GridLayout jPanel2Layout = new GridLayout(6, 5);
				// The row count is what matters here. If it were 0, GridLayout would use the
				// column count of 5 instead, and the same 42 cells would wrap into 9 rows (42 / 5
				// rounded up), putting the column letters out of line with the cells below them.
				jPanel2Layout.setColumns(5);
				jPanel2Layout.setRows(6);
				// This replaces the panel's default FlowLayout, under which the 42 cells would
				// flow and wrap by available width instead of forming a fixed grid.
				jPanel2.setLayout(jPanel2Layout);
				// This is row 1 of the content pane. The 20 px insets on all sides keep the
				// table's line border clear of the window edge and the labels around it.
				getContentPane().add(jPanel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
				// GridLayout lays the cells out inside the panel's insets, which include this 1 px
				// line, so the grid sits just inside the black frame. The layout has no gaps, so
				// neighbouring cells touch and no lines are drawn between them.
				jPanel2.setBorder(new LineBorder(new Color(0,0,0), 1, false));
				jPanel2.setSize(650, 104);
				{
					// Cells are placed left to right, row by row, in add() order. Row 0 is this
					// blank corner followed by the column letters A to F, and each later row
					// starts with its row number. Header cells are gray (192) and content cells
					// white (255).
					jLabel27 = new JTextField();
					// Each field is added first and configured afterwards. Property setters still
					// take effect on a child that is already added, so the order of setters within
					// a block does not matter; only the order of add() calls across blocks does.
					jPanel2.add(jLabel27);
					jLabel27.setBackground(new Color(192,192,192));
					// Cells are non-editable text fields, so their text cannot be changed but can
					// still be selected and copied.
					jLabel27.setEditable(false);
					// A compound border with a null outer part draws only the inner empty border.
					// This replaces the text field's default border with 2 px of padding on every
					// side.
					jLabel27.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
				}
				{
					jLabel21 = new JTextField();
					jPanel2.add(jLabel21);
					jLabel21.setText("A");
					jLabel21.setBackground(new Color(192,192,192));
					// A non-editable JTextField stays focusable, so keyboard focus and the Tab key
					// still move through the cells of both tables in reading order.
					jLabel21.setEditable(false);
					jLabel21.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					// Header and row-number cells center their text. Content cells omit this call
					// and keep the text field's default leading alignment.
					jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel22 = new JTextField();
					jPanel2.add(jLabel22);
					jLabel22.setText("B");
					// GridLayout gives every cell the same size. A preferred size on one cell
					// therefore cannot widen column B alone: it only counts toward the panel's
					// preferred size, which is the largest cell's preferred size times the grid
					// dimensions.
					jLabel22.setPreferredSize(new Dimension(78, 15));
					jLabel22.setBackground(new Color(192,192,192));
					jLabel22.setEditable(false);
					jLabel22.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel23 = new JTextField();
					jPanel2.add(jLabel23);
					jLabel23.setText("C");
					jLabel23.setBackground(new Color(192,192,192));
					jLabel23.setEditable(false);
					jLabel23.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel23.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel24 = new JTextField();
					jPanel2.add(jLabel24);
					jLabel24.setText("D");
					jLabel24.setBackground(new Color(192,192,192));
					jLabel24.setEditable(false);
					jLabel24.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel24.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jTextField1 = new JTextField();
					jPanel2.add(jTextField1);
					jTextField1.setText("E");
					jTextField1.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField1.setBackground(new Color(192,192,192));
					jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
					jTextField1.setEditable(false);
				}
				{
					jTextField13 = new JTextField();
					jPanel2.add(jTextField13);
					jTextField13.setText("F");
					// In the format table, the F column cells use 0 px right padding, so their
					// text can run up to the panel's border line. The F cells of the example table
					// keep 2 px on every side.
					jTextField13.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 0)));
					jTextField13.setHorizontalAlignment(SwingConstants.CENTER);
					jTextField13.setBackground(new Color(192,192,192));
					jTextField13.setEditable(false);
				}
				{
					jLabel26 = new JTextField();
					jPanel2.add(jLabel26);
					// The row numbers 1 to 5 in the first column and the letters A to F above give
					// each cell a spreadsheet-style address. For example, the start year is cell
					// A1 and the first item's name is B1.
					jLabel26.setText("1");
					jLabel26.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel26.setBackground(new Color(192,192,192));
					jLabel26.setEditable(false);
					jLabel26.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Format row 1: column A holds StartYear and columns B to F hold the names of
					// items 1 to 5.
					jLabel1 = new JTextField();
					jPanel2.add(jLabel1);
					// Column A carries the start year, month and day in rows 1 to 3, and a Days
					// value in each later row. Columns B to F each describe one item from top to
					// bottom.
					jLabel1.setText("StartYear");
					jLabel1.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel1.setEditable(false);
					jLabel1.setBackground(new Color(255,255,255));
				}
				{
					jLabel2 = new JTextField();
					jPanel2.add(jLabel2);
					jLabel2.setText("Item1Name");
					// This preferred size is narrower than the text needs. GridLayout sizes the
					// panel's preferred size from the largest cell, so it neither shrinks this
					// column nor clips the text.
					jLabel2.setPreferredSize(new Dimension(42, 13));
					jLabel2.setEditable(false);
					jLabel2.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel2.setBackground(new Color(255,255,255));
				}
				{
					jLabel3 = new JTextField();
					jPanel2.add(jLabel3);
					jLabel3.setText("Item2Name");
					jLabel3.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel3.setEditable(false);
					jLabel3.setBackground(new Color(255,255,255));
				}
				{
					jLabel4 = new JTextField();
					jPanel2.add(jLabel4);
					jLabel4.setText("Item3Name");
					jLabel4.setPreferredSize(new Dimension(42, 13));
					jLabel4.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel4.setEditable(false);
					jLabel4.setBackground(new Color(255,255,255));
				}
				{
					jTextField2 = new JTextField();
					jPanel2.add(jTextField2);
					jTextField2.setText("Item4Name");
					jTextField2.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField2.setEditable(false);
					jTextField2.setBackground(new Color(255,255,255));
				}
				{
					jTextField14 = new JTextField();
					jPanel2.add(jTextField14);
					jTextField14.setText("Item5Name");
					jTextField14.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 0)));
					jTextField14.setEditable(false);
					jTextField14.setBackground(new Color(255,255,255));
				}
				{
					jLabel28 = new JTextField();
					jPanel2.add(jLabel28);
					jLabel28.setText("2");
					jLabel28.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel28.setBackground(new Color(192,192,192));
					jLabel28.setEditable(false);
					jLabel28.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Format row 2: StartMonth, then the type of each item, one per column.
					jLabel5 = new JTextField();
					jPanel2.add(jLabel5);
					jLabel5.setText("StartMonth");
					jLabel5.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel5.setEditable(false);
					jLabel5.setBackground(new Color(255,255,255));
				}
				{
					jLabel6 = new JTextField();
					jPanel2.add(jLabel6);
					jLabel6.setText("Item1Type");
					jLabel6.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel6.setEditable(false);
					jLabel6.setBackground(new Color(255,255,255));
				}
				{
					jLabel7 = new JTextField();
					jPanel2.add(jLabel7);
					jLabel7.setText("Item2Type");
					jLabel7.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel7.setEditable(false);
					jLabel7.setBackground(new Color(255,255,255));
				}
				{
					jLabel8 = new JTextField();
					jPanel2.add(jLabel8);
					jLabel8.setText("Item3Type");
					jLabel8.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel8.setEditable(false);
					jLabel8.setBackground(new Color(255,255,255));
				}
				{
					jTextField3 = new JTextField();
					jPanel2.add(jTextField3);
					jTextField3.setText("Item4Type");
					jTextField3.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField3.setEditable(false);
					jTextField3.setBackground(new Color(255,255,255));
				}
				{
					jTextField15 = new JTextField();
					jPanel2.add(jTextField15);
					jTextField15.setText("Item5Type");
					jTextField15.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 0)));
					jTextField15.setEditable(false);
					jTextField15.setBackground(new Color(255,255,255));
				}
				{
					jLabel29 = new JTextField();
					jPanel2.add(jLabel29);
					jLabel29.setText("3");
					jLabel29.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel29.setBackground(new Color(192,192,192));
					jLabel29.setEditable(false);
					jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Format row 3: StartDay, then one comment per item.
					jLabel9 = new JTextField();
					jPanel2.add(jLabel9);
					jLabel9.setText("StartDay");
					jLabel9.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel9.setEditable(false);
					jLabel9.setBackground(new Color(255,255,255));
				}
				{
					jLabel10 = new JTextField();
					jPanel2.add(jLabel10);
					jLabel10.setText("Item1Comment");
					jLabel10.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel10.setEditable(false);
					jLabel10.setBackground(new Color(255,255,255));
				}
				{
					jLabel12 = new JTextField();
					jPanel2.add(jLabel12);
					jLabel12.setText("Item2Comment");
					jLabel12.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel12.setEditable(false);
					jLabel12.setBackground(new Color(255,255,255));
				}
				{
					jLabel13 = new JTextField();
					jPanel2.add(jLabel13);
					jLabel13.setText("Item3Comment");
					jLabel13.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel13.setEditable(false);
					jLabel13.setBackground(new Color(255,255,255));
				}
				{
					jTextField4 = new JTextField();
					jPanel2.add(jTextField4);
					jTextField4.setText("Item4Comment");
					jTextField4.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField4.setEditable(false);
					jTextField4.setBackground(new Color(255,255,255));
				}
				{
					jTextField16 = new JTextField();
					jPanel2.add(jTextField16);
					jTextField16.setText("Item5Comment");
					jTextField16.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 0)));
					jTextField16.setEditable(false);
					jTextField16.setBackground(new Color(255,255,255));
				}
				{
					jLabel30 = new JTextField();
					jPanel2.add(jLabel30);
					jLabel30.setText("4");
					jLabel30.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel30.setBackground(new Color(192,192,192));
					jLabel30.setEditable(false);
					jLabel30.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Format rows 4 and 5 have the same shape: a Days value, then one data value
					// per item. Two such rows are shown to indicate that this shape repeats.
					jLabel14 = new JTextField();
					jPanel2.add(jLabel14);
					jLabel14.setText("Days");
					jLabel14.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel14.setEditable(false);
					jLabel14.setBackground(new Color(255,255,255));
				}
				{
					jLabel15 = new JTextField();
					jPanel2.add(jLabel15);
					jLabel15.setText("Item1Data");
					jLabel15.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel15.setEditable(false);
					jLabel15.setBackground(new Color(255,255,255));
				}
				{
					jLabel16 = new JTextField();
					jPanel2.add(jLabel16);
					jLabel16.setText("Item2Data");
					jLabel16.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel16.setEditable(false);
					jLabel16.setBackground(new Color(255,255,255));
				}
				{
					jLabel17 = new JTextField();
					jPanel2.add(jLabel17);
					jLabel17.setText("Item3Data");
					jLabel17.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel17.setEditable(false);
					jLabel17.setBackground(new Color(255,255,255));
				}
				{
					jTextField6 = new JTextField();
					jPanel2.add(jTextField6);
					jTextField6.setText("Item4Data");
					jTextField6.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField6.setEditable(false);
					jTextField6.setBackground(new Color(255,255,255));
				}
				{
					jTextField17 = new JTextField();
					jPanel2.add(jTextField17);
					jTextField17.setText("Item5Data");
					jTextField17.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 0)));
					jTextField17.setEditable(false);
					jTextField17.setBackground(new Color(255,255,255));
				}
				{
					jLabel25 = new JTextField();
					jPanel2.add(jLabel25);
					jLabel25.setText("5");
					jLabel25.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel25.setBackground(new Color(192,192,192));
					jLabel25.setEditable(false);
					jLabel25.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Format row 5 repeats the texts of row 4 in new fields, so the two data rows
					// look identical here and differ only in the example table.
					jLabel18 = new JTextField();
					jPanel2.add(jLabel18);
					jLabel18.setText("Days");
					jLabel18.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel18.setEditable(false);
					jLabel18.setBackground(new Color(255,255,255));
					jLabel18.setBounds(30, -2, 65, 15);
				}
				{
					jLabel19 = new JTextField();
					jPanel2.add(jLabel19);
					jLabel19.setText("Item1Data");
					jLabel19.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel19.setEditable(false);
					jLabel19.setBackground(new Color(255,255,255));
				}
				{
					jLabel20 = new JTextField();
					jPanel2.add(jLabel20);
					jLabel20.setText("Item2Data");
					jLabel20.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel20.setEditable(false);
					jLabel20.setBackground(new Color(255,255,255));
				}
				{
					jLabel11 = new JTextField();
					jPanel2.add(jLabel11);
					jLabel11.setText("Item3Data");
					jLabel11.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel11.setEditable(false);
					jLabel11.setBackground(new Color(255,255,255));
				}
				{
					jTextField5 = new JTextField();
					jPanel2.add(jTextField5);
					jTextField5.setText("Item4Data");
					jTextField5.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField5.setEditable(false);
					jTextField5.setBackground(new Color(255,255,255));
				}
				{
					jTextField18 = new JTextField();
					jPanel2.add(jTextField18);
					jTextField18.setText("Item5Data");
					jTextField18.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 0)));
					jTextField18.setEditable(false);
					jTextField18.setBackground(new Color(255,255,255));
				}
			}
			{
				// Row 2 of the content pane holds the caption above the example table. Unlike the
				// title, it keeps the default font.
				jTextArea2 = new JLabel();
				// Insets are 0 here, so the space between this caption and the tables above and
				// below comes entirely from the tables' own 20 px insets.
				getContentPane().add(jTextArea2, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				jTextArea2.setText("CSVファイル作成例");
				jTextArea2.setHorizontalAlignment(SwingConstants.CENTER);
			}
			{
				// This uses the same 6-row GridLayout as the format table, so it also ends up 7
				// columns wide from its 42 children. Every example cell must sit at the same
				// position as the format cell it illustrates.
				jPanel4 = new JPanel();
				GridLayout jPanel4Layout = new GridLayout(6, 5);
				jPanel4Layout.setColumns(5);
				jPanel4Layout.setRows(6);
				// GridLayout divides the interior by whole pixels and centers the grid, so the
				// pixels left over show the panel background at the edges. For example, a 650 px
				// wide interior over 7 columns gives 92 px cells, with 6 px left over: 3 px on
				// each side.
				jPanel4.setLayout(jPanel4Layout);
				// These are the same constraints as the format table apart from gridy 3, so both
				// tables get equal weight and the same 20 px margin.
				getContentPane().add(jPanel4, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
				jPanel4.setBorder(new LineBorder(new Color(0,0,0), 1, false));
				// The panel background is white; each cell paints its own background over it.
				jPanel4.setBackground(new Color(255,255,255));
				jPanel4.setSize(650, 104);
				{
					// Blank corner cell, matching the one in the format table.
					jLabel31 = new JTextField();
					jPanel4.add(jLabel31);
					jLabel31.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel31.setBackground(new Color(192,192,192));
					jLabel31.setEditable(false);
				}
				{
					jLabel32 = new JTextField();
					jPanel4.add(jLabel32);
					jLabel32.setText("A");
					jLabel32.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel32.setBackground(new Color(192,192,192));
					jLabel32.setEditable(false);
					jLabel32.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel33 = new JTextField();
					jPanel4.add(jLabel33);
					jLabel33.setText("B");
					jLabel33.setPreferredSize(new Dimension(78, 15));
					jLabel33.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel33.setBackground(new Color(192,192,192));
					jLabel33.setEditable(false);
					jLabel33.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel34 = new JTextField();
					jPanel4.add(jLabel34);
					jLabel34.setText("C");
					jLabel34.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel34.setBackground(new Color(192,192,192));
					jLabel34.setEditable(false);
					jLabel34.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel35 = new JTextField();
					jPanel4.add(jLabel35);
					jLabel35.setText("D");
					jLabel35.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel35.setBackground(new Color(192,192,192));
					jLabel35.setEditable(false);
					jLabel35.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jTextField7 = new JTextField();
					jPanel4.add(jTextField7);
					jTextField7.setText("E");
					jTextField7.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField7.setBackground(new Color(192,192,192));
					jTextField7.setHorizontalAlignment(SwingConstants.CENTER);
					jTextField7.setEditable(false);
				}
				{
					jTextField19 = new JTextField();
					jPanel4.add(jTextField19);
					jTextField19.setHorizontalAlignment(SwingConstants.CENTER);
					jTextField19.setText("F");
					jTextField19.setBackground(new Color(192,192,192));
					// Unlike the F column of the format table, these cells keep 2 px of right
					// padding.
					jTextField19.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField19.setEditable(false);
				}
				{
					jLabel36 = new JTextField();
					jPanel4.add(jLabel36);
					jLabel36.setText("1");
					jLabel36.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel36.setBackground(new Color(192,192,192));
					jLabel36.setEditable(false);
					jLabel36.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Example row 1: the start year in A, then the item names in B to F.
					jLabel37 = new JTextField();
					jPanel4.add(jLabel37);
					jLabel37.setText("2006");
					jLabel37.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel37.setBackground(new Color(255,255,255));
					jLabel37.setEditable(false);
				}
				{
					jLabel38 = new JTextField();
					jPanel4.add(jLabel38);
					// The item names in this row are Japanese text. Each cell from B to F names
					// the item whose type, comment and data values fill the same column further
					// down.
					jLabel38.setText("温室内気温");
					jLabel38.setPreferredSize(new Dimension(42, 13));
					jLabel38.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel38.setBackground(new Color(255,255,255));
					jLabel38.setEditable(false);
				}
				{
					jLabel39 = new JTextField();
					jPanel4.add(jLabel39);
					jLabel39.setText("成育画像");
					jLabel39.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel39.setBackground(new Color(255,255,255));
					jLabel39.setEditable(false);
				}
				{
					jLabel40 = new JTextField();
					jPanel4.add(jLabel40);
					jLabel40.setText("病気");
					jLabel40.setPreferredSize(new Dimension(42, 13));
					jLabel40.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel40.setBackground(new Color(255,255,255));
					jLabel40.setEditable(false);
				}
				{
					jTextField8 = new JTextField();
					jPanel4.add(jTextField8);
					jTextField8.setText("播種");
					jTextField8.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField8.setEditable(false);
					jTextField8.setBackground(new Color(255,255,255));
				}
				{
					jTextField20 = new JTextField();
					jPanel4.add(jTextField20);
					jTextField20.setText("音声メモ");
					jTextField20.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField20.setEditable(false);
					jTextField20.setBackground(new Color(255,255,255));
				}
				{
					jLabel41 = new JTextField();
					jPanel4.add(jLabel41);
					jLabel41.setText("2");
					jLabel41.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel41.setBackground(new Color(192,192,192));
					jLabel41.setEditable(false);
					jLabel41.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Example row 2: the start month in A, then the type of each item, one per
					// column.
					jLabel42 = new JTextField();
					jPanel4.add(jLabel42);
					// Read with the year above it and the day below it, this month value completes
					// the start date that column A holds across rows 1 to 3.
					jLabel42.setText("3");
					jLabel42.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel42.setBackground(new Color(255,255,255));
					jLabel42.setEditable(false);
				}
				{
					jLabel43 = new JTextField();
					jPanel4.add(jLabel43);
					// In the example, item 1's type cell holds a unit symbol rather than a word.
					// The values under it in rows 4 and 5 are bare numbers, 27 and 25.
					jLabel43.setText("℃");
					jLabel43.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel43.setBackground(new Color(255,255,255));
					jLabel43.setEditable(false);
				}
				{
					jLabel44 = new JTextField();
					jPanel4.add(jLabel44);
					// The values in this item's column in rows 4 and 5 are file names with a .jpg
					// extension.
					jLabel44.setText("Image");
					jLabel44.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel44.setBackground(new Color(255,255,255));
					jLabel44.setEditable(false);
				}
				{
					jLabel45 = new JTextField();
					jPanel4.add(jLabel45);
					// Under this type, the example leaves data row 4 blank and gives free text in
					// row 5, so a data cell may be empty.
					jLabel45.setText("Description");
					jLabel45.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel45.setBackground(new Color(255,255,255));
					jLabel45.setEditable(false);
				}
				{
					jTextField9 = new JTextField();
					jPanel4.add(jTextField9);
					// Under this type, the example gives a single asterisk in data row 4 and
					// leaves row 5 blank.
					jTextField9.setText("Event");
					jTextField9.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField9.setEditable(false);
					jTextField9.setBackground(new Color(255,255,255));
				}
				{
					jTextField21 = new JTextField();
					jPanel4.add(jTextField21);
					// The values in this item's column in both data rows are file names ending in
					// .wav.
					jTextField21.setText("Sound");
					jTextField21.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField21.setEditable(false);
					jTextField21.setBackground(new Color(255,255,255));
				}
				{
					jLabel46 = new JTextField();
					jPanel4.add(jLabel46);
					jLabel46.setText("3");
					jLabel46.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel46.setBackground(new Color(192,192,192));
					jLabel46.setEditable(false);
					jLabel46.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Example row 3: the start day in A, then the item comments.
					jLabel47 = new JTextField();
					jPanel4.add(jLabel47);
					jLabel47.setText("9");
					jLabel47.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel47.setBackground(new Color(255,255,255));
					jLabel47.setEditable(false);
				}
				{
					// This cell is left blank: item 1 has no comment in the example.
					jLabel48 = new JTextField();
					jPanel4.add(jLabel48);
					jLabel48.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel48.setBackground(new Color(255,255,255));
					jLabel48.setEditable(false);
				}
				{
					jLabel49 = new JTextField();
					jPanel4.add(jLabel49);
					// Comments are free text. In the example only items 2 and 3, in columns C and
					// D, have one; the other comment cells stay empty.
					jLabel49.setText("午前9時の画像");
					jLabel49.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel49.setBackground(new Color(255,255,255));
					jLabel49.setEditable(false);
				}
				{
					jLabel50 = new JTextField();
					jPanel4.add(jLabel50);
					jLabel50.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel50.setBackground(new Color(255,255,255));
					jLabel50.setEditable(false);
					jLabel50.setText("立ち枯れ病");
				}
				{
					// Items 4 and 5 also have no comment in the example, so this cell and the next
					// are blank.
					jTextField10 = new JTextField();
					jPanel4.add(jTextField10);
					jTextField10.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField10.setEditable(false);
					jTextField10.setBackground(new Color(255,255,255));
				}
				{
					jTextField22 = new JTextField();
					jPanel4.add(jTextField22);
					jTextField22.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField22.setEditable(false);
					jTextField22.setBackground(new Color(255,255,255));
				}
				{
					jLabel51 = new JTextField();
					jPanel4.add(jLabel51);
					jLabel51.setText("4");
					jLabel51.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel51.setBackground(new Color(192,192,192));
					jLabel51.setEditable(false);
					jLabel51.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					// Example rows 4 and 5 follow the format's data rows: a Days value in A, then
					// one value per item in the type given in example row 2.
					jLabel52 = new JTextField();
					jPanel4.add(jLabel52);
					// Column A of the data rows holds the Days count: 1 here and 2 in row 5.
					jLabel52.setText("1");
					jLabel52.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel52.setBackground(new Color(255,255,255));
					jLabel52.setEditable(false);
				}
				{
					jLabel53 = new JTextField();
					jPanel4.add(jLabel53);
					jLabel53.setText("27");
					jLabel53.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel53.setBackground(new Color(255,255,255));
					jLabel53.setEditable(false);
				}
				{
					jLabel54 = new JTextField();
					jPanel4.add(jLabel54);
					jLabel54.setText("2006031009.jpg");
					jLabel54.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel54.setBackground(new Color(255,255,255));
					jLabel54.setEditable(false);
				}
				{
					// This cell is blank: there is no Item3Data value in this data row.
					jLabel55 = new JTextField();
					jPanel4.add(jLabel55);
					jLabel55.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel55.setBackground(new Color(255,255,255));
					jLabel55.setEditable(false);
				}
				{
					jTextField11 = new JTextField();
					jPanel4.add(jTextField11);
					// This is the only non-empty Event value in the example; the Event cell of row
					// 5 below is blank.
					jTextField11.setText("*");
					jTextField11.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField11.setEditable(false);
					jTextField11.setBackground(new Color(255,255,255));
				}
				{
					jTextField23 = new JTextField();
					jPanel4.add(jTextField23);
					jTextField23.setText("20060309.wav");
					jTextField23.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField23.setEditable(false);
					jTextField23.setBackground(new Color(255,255,255));
				}
				{
					jLabel56 = new JTextField();
					jPanel4.add(jLabel56);
					jLabel56.setText("5");
					jLabel56.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel56.setBackground(new Color(192,192,192));
					jLabel56.setEditable(false);
					jLabel56.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					jLabel57 = new JTextField();
					jPanel4.add(jLabel57);
					jLabel57.setText("2");
					jLabel57.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel57.setBounds(30, -2, 65, 15);
					jLabel57.setBackground(new Color(255,255,255));
					jLabel57.setEditable(false);
				}
				{
					jLabel58 = new JTextField();
					jPanel4.add(jLabel58);
					jLabel58.setText("25");
					jLabel58.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel58.setBackground(new Color(255,255,255));
					jLabel58.setEditable(false);
				}
				{
					jLabel59 = new JTextField();
					jPanel4.add(jLabel59);
					jLabel59.setText("2006031109.jpg");
					jLabel59.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel59.setBackground(new Color(255,255,255));
					jLabel59.setEditable(false);
				}
				{
					jLabel60 = new JTextField();
					jPanel4.add(jLabel60);
					jLabel60.setText("10株に発生");
					jLabel60.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jLabel60.setBackground(new Color(255,255,255));
					jLabel60.setEditable(false);
				}
				{
					// This cell is blank: there is no Item4Data value in this data row.
					jTextField12 = new JTextField();
					jPanel4.add(jTextField12);
					jTextField12.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField12.setEditable(false);
					jTextField12.setBackground(new Color(255,255,255));
				}
				{
					jTextField24 = new JTextField();
					jPanel4.add(jTextField24);
					jTextField24.setText("200603010.wav");
					jTextField24.setBorder(BorderFactory.createCompoundBorder(
	                        null,
	                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
					jTextField24.setEditable(false);
					jTextField24.setBackground(new Color(255,255,255));
				}
			}
			// The frame is sized here instead of packed, so it opens at 715 by 410 pixels whatever
			// the cells' preferred sizes are.
			this.setSize(715, 410);
		} catch (Exception e) {
			// Any exception while building is only printed. The constructor still returns, and the
			// frame holds whatever components were added before the failure.
			e.printStackTrace();
		}
	}

}
