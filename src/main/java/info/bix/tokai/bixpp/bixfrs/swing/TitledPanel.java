/*
 * A panel with a header (a bold, highlighted title label over a wrapped description area) and an
 * empty center panel that callers fill through getCenterPanel. The constructor runs initGUI first
 * and then restyles fonts and colors, since those steps read the components initGUI creates. The
 * title and description get text and visibility accessors that pass straight through to the two
 * components.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.SoftBevelBorder;

public class TitledPanel extends JPanel 
{
	private static final long serialVersionUID = -4983930793157989754L;
	
	private JLabel titleLabel;
	private JPanel centerPanel;
	private JTextArea descriptionTextArea;
	private JPanel titlePanel;
	
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TitledPanel());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public TitledPanel()
	{
		{
			initGUI();
		}
		// Same font family, bold, 3 points larger, e.g. 12 becomes 15. setOpaque is needed because
		// a JLabel is transparent by default and would not paint the highlight background.
		Font font = titleLabel.getFont();
		font = new Font(font.getName(), Font.BOLD, font.getSize() + 3);
		titleLabel.setFont(font);
		titleLabel.setOpaque(true);
		titleLabel.setBackground(SystemColor.textHighlight);
		titleLabel.setForeground(SystemColor.textHighlightText);

		// Keeps the family and style at one point smaller, e.g. 12 becomes 11, and swaps the
		// text-area default background for the system control color.
		font = descriptionTextArea.getFont();
		font = new Font(font.getName(), font.getStyle(), font.getSize() - 1);
		descriptionTextArea.setFont(font);
		descriptionTextArea.setBackground(SystemColor.control);
	}
	
	public String getTitle()
	{
		return titleLabel.getText();
	}

	public void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	public boolean isTitleVisible()
	{
		return titleLabel.isVisible();
	}

	/**
	 * An invisible label takes no space in the GridBag, so hiding it collapses the title row.
	 */
	public void setTitleVisible(boolean visible)
	{
		titleLabel.setVisible(visible);
	}

	public String getDescription()
	{
		return descriptionTextArea.getText();
	}

	public void setDescription(String description)
	{
		descriptionTextArea.setText(description);
	}

	public boolean isDescriptionVisible()
	{
		return descriptionTextArea.isVisible();
	}

	public void setDescriptionVisible(boolean visible)
	{
		descriptionTextArea.setVisible(visible);
	}

	/**
	 * NORTH holds titlePanel, with the title at grid row 0 and the description at row 1. CENTER
	 * holds centerPanel, which callers fill. The preferred size of 333 by 224 is what pack uses
	 * when nothing overrides it.
	 */
	private void initGUI()
	{
		try
		{
			{
				BorderLayout thisLayout = new BorderLayout();
				this.setLayout(thisLayout);
				this.setPreferredSize(new Dimension(333, 224));
				{
					titlePanel = new JPanel();
					this.add(titlePanel, BorderLayout.NORTH);
					GridBagLayout titlePanelLayout = new GridBagLayout();
					titlePanel.setLayout(titlePanelLayout);
					{
						titleLabel = new JLabel();
						titlePanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));
						titleLabel.setText("タイトル");
						titleLabel.setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, null, null, null));
					}
					{
						descriptionTextArea = new JTextArea();
						titlePanel.add(descriptionTextArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(4, 6, 6, 6), 0, 0));
						descriptionTextArea.setText("説明");
						descriptionTextArea.setTabSize(4);
						descriptionTextArea.setLineWrap(true);
						// Not focusable, so keyboard traversal skips the description and goes on
						// to the controls below.
						descriptionTextArea.setFocusable(false);
					}
				}
				{
					centerPanel = new JPanel();
					BorderLayout centerPanelLayout = new BorderLayout();
					// getCenterPanel returns the field assigned just above, so this adds the same
					// panel.
					this.add(getCenterPanel(), BorderLayout.CENTER);
					centerPanel.setLayout(centerPanelLayout);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public JPanel getCenterPanel() 
	{
		return centerPanel;
	}

}
