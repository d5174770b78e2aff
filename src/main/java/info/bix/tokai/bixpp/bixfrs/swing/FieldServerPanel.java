/*
 * Shows the field servers held by a Controller's field server manager, with the list on the left
 * and a detail card for the selected entry on the right. setController hands the controller to the
 * list and both detail panels and registers this panel for controller events. Until it is called,
 * the add, edit and remove actions do nothing. A selection change goes through valueChanged to
 * changeInformationPanel, which picks the card from the entry's runtime type. Add, edit and remove
 * open a dialog or confirmation first, then update the controller's definitions, save the
 * configuration and refresh the card; controllerChanged locks those three buttons while recording.
 */
package info.bix.tokai.bixpp.bixfrs.swing;

import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.FieldServer;
import info.bix.tokai.bixpp.bixfrs.event.ControllerEvent;
import info.bix.tokai.bixpp.bixfrs.event.ControllerListener;
import info.bix.tokai.bixpp.bixfrs.fieldserver2.FieldServer2;
import info.bix.tokai.bixpp.bixfrs.webcamera.WebCamera;
import info.bix.tokai.bixpp.swing.BixDialog;
import info.bix.tokai.bixpp.swing.DialogResult;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own list's selection listener, which the constructor registers, and as a controller
 * listener, which setController registers.
 */
public class FieldServerPanel extends javax.swing.JPanel implements ControllerListener, ListSelectionListener {
	private static final long serialVersionUID = 700749387949792842L;
	
	private TitledPanel titledPanel;
	private JSeparator separator;
	private JPanel topPane;
	private JPanel toolBarRightSpace;
	private JButton removeButton;
	private JButton editButton;
	private JPanel leftPane;
	private JLabel allFieldServerLabel;
	private JLabel upDownLabel;
	private WebCameraInformationPanel webCameraInformationPanel;
	private FieldServer2InformationPanel fieldServer2InformationPanel;
	private JPanel defaultPanel;
	private JPanel rightPane;
	private JButton downButton;
	private JPanel upDownEmptyPanel;
	private JButton upButton;
	private JPanel upDownPanel;
	private FieldServerList fieldServerList;
	private JScrollPane scrollPane;
	private JSplitPane splitPane;
	private JButton addButton;
	private JPanel toolBarLeftSpace;
	private JToolBar editToolBar;
	private Controller controller;
	
	/**
	 * Popup that the add button opens, offering one item for each kind of entry that can be
	 * created.
	 */
	private JPopupMenu fsPopupMenu = new JPopupMenu();
	private JMenuItem fsMenuItem = new JMenuItem("フィールドサーバII を追加(F)...");
	private JMenuItem cameraMenuItem = new JMenuItem("Webカメラを追加(C)...");
	
	/**
	 * Stand-alone launcher that shows the panel in a frame, backed by a fresh Controller holding
	 * one blank FieldServer2.
	 */
	public static void main( String[] args ) {
		FieldServerPanel panel = new FieldServerPanel();
		Controller controller = new Controller();
		controller.getFieldServerManager().addFieldServer( new FieldServer2() );
		
		panel.setController( controller );
		
		// create frame and show.
		JFrame frame = new JFrame();
		frame.getContentPane().add( panel );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.pack();
		frame.setVisible( true );
	}
	
	/**
	 * initGUI must run first, because the menu wiring and list settings below use the components
	 * it creates.
	 */
	public FieldServerPanel() {
		initGUI();
		
		fsMenuItem.setMnemonic( 'F' );
		cameraMenuItem.setMnemonic( 'C' );
		
		// ファールドサーバIIを追加する。
		fsMenuItem.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				// Without a controller there is no manager to add to, so the menu item is ignored.
				if( controller == null ) {
					return;
				}
				// The new entry is initialized before the dialog edits it, and it is only added to
				// the manager when the dialog ends with OK, so a cancel discards it.
				FieldServer2 fs2 = new FieldServer2();
				fs2.initialize();
				
				// The window is looked up now; at construction the panel is in none yet.
				final JFrame parentFrame = (JFrame) SwingUtilities.getWindowAncestor( FieldServerPanel.this );
				FieldServer2Dialog dialog = new FieldServer2Dialog( parentFrame, fs2 );
				dialog.setVisible( true );
				
				if( dialog.getDialogResult() == DialogResult.OK ) {
					controller.getFieldServerManager().addFieldServer( fs2 );
					controller.updateDefinitionItem();
					try {
						controller.saveConfiguration();
					} catch( IOException e1 ) {
						e1.printStackTrace();
					}
					// Re-shows the card for the current selection so the right pane matches the
					// manager after the addition.
					changeInformationPanel( fieldServerList.getSelectedIndex() );
				}
			}
		});
		
		
		// Webカメラを追加する。
		cameraMenuItem.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				if( controller == null ) {
					return;
				}
				// Same flow as the field server item, but for a WebCamera entry shown with
				// WebCameraDialog.
				WebCamera webCamera = new WebCamera();
				webCamera.initialize();
				
				final JFrame parentFrame = (JFrame) SwingUtilities.getWindowAncestor( FieldServerPanel.this );
				WebCameraDialog dialog = new WebCameraDialog( parentFrame, webCamera );
				dialog.setVisible( true );
				
				if( dialog.getDialogResult() == DialogResult.OK ) {
					controller.getFieldServerManager().addFieldServer( webCamera );
					controller.updateDefinitionItem();
					try {
						controller.saveConfiguration();
					} catch( IOException e1 ) {
						e1.printStackTrace();
					}
					changeInformationPanel( fieldServerList.getSelectedIndex() );
				}
			}
		});
		
		fsPopupMenu.add( fsMenuItem );
		fsPopupMenu.add( cameraMenuItem );
		
		// Fixed 24-pixel rows, so the list does not measure each cell to size it.
		fieldServerList.setFixedCellHeight( 24 );
		fieldServerList.addListSelectionListener( this );
	}

	/**
	 * Builds the full UI, then wires it to the given controller in the same way as a later
	 * setController call.
	 */
	public FieldServerPanel( Controller controller ) {
		this();
		setController( controller );
	}

	public Controller getController() {
		return controller;
	}

	/**
	 * Each call registers this panel with the given controller's event manager and passes the
	 * controller down to the list and both information panels, so all of them read the same
	 * manager.
	 */
	public void setController( Controller controller ) {
		this.controller = controller;
		
		// イベント登録
		controller.getEventManager().addControllerListener( this );
		
		fieldServerList.setController( controller );
		fieldServer2InformationPanel.setController( controller );
		webCameraInformationPanel.setController( controller );
	}
	
	
	@Override
	public void controllerChanged( ControllerEvent e ) {
		boolean recording = controller.isRecording();

		addButton.setEnabled( !recording );
		editButton.setEnabled( !recording );
		removeButton.setEnabled( !recording );
	}

	
	/**
	 * Opens the popup at x 0 and y equal to the button's height, which places it just below the
	 * button that was pressed.
	 */
	private void addButtonActionPerformed( ActionEvent evt ) {
		Component c = (Component) evt.getSource();
		fsPopupMenu.show( c, 0, c.getHeight() );
	}

	/**
	 * Opens the dialog that matches the selected entry's runtime type and edits that entry in
	 * place. On OK it updates the definitions, saves, and refreshes the card so the edited values
	 * appear.
	 */
	private void editButtonActionPerformed( ActionEvent evt ) {
		if( controller == null ) {
			return;
		}
		int index = fieldServerList.getSelectedIndex();
		// Rejects no selection (-1) and any index past the manager's current size.
		if( index < 0 || index >= controller.getFieldServerManager().fieldServerSize() ) {
			return;
		}
		FieldServer fs = controller.getFieldServerManager().getFieldServer( index );
		
		BixDialog dialog = null;
		final JFrame frame = (JFrame) SwingUtilities.getWindowAncestor( this );
		if( fs instanceof FieldServer2 ) {
			dialog = new FieldServer2Dialog( frame, (FieldServer2) fs );
		} else if( fs instanceof WebCamera ) {
			dialog = new WebCameraDialog( frame, (WebCamera) fs );
		}
		// An entry that is neither FieldServer2 nor WebCamera has no dialog, so nothing happens.
		if( dialog == null ) {
			return;
		}
		
		dialog.setVisible( true );
		
		if( dialog.getDialogResult() == DialogResult.OK ) {
			controller.updateDefinitionItem();
			try {
				controller.saveConfiguration();
			} catch( IOException e1 ) {
				e1.printStackTrace();
			}
			changeInformationPanel( index );
		}
	}

	/**
	 * Deletes the selected entry after a warning confirmation, then saves the configuration.
	 */
	private void removeButtonActionPerformed( ActionEvent evt ) {
		if( controller == null ) {
			return;
		}
		int index = fieldServerList.getSelectedIndex();
		if( index < 0 || index >= controller.getFieldServerManager().fieldServerSize() ) {
			return;
		}
		int returnValue = JOptionPane.showOptionDialog( 
				this, 
				"削除は取り消せません。選択したフィールドサーバの設定を削除しますか？",
				"削除の確認", 
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE, 
				null, 
				null, 
				null);
		// In JOptionPane, OK_OPTION and YES_OPTION both equal 0, so OK passes this test, while
		// Cancel or closing the dialog skips the removal.
		if( returnValue == JOptionPane.YES_OPTION ) {
			controller.getFieldServerManager().removeFieldServer( index );
			controller.updateDefinitionItem();
			try {
				controller.saveConfiguration();
			} catch( IOException e1 ) {
				e1.printStackTrace();
			}
			// Once the last entry is gone there is nothing to show, so the right pane falls back
			// to the empty Default card.
			if( controller.getFieldServerManager().fieldServerSize() <= 0 ) {
				CardLayout layout = (CardLayout) rightPane.getLayout();
				layout.show( rightPane, "Default" );
			}
		}
	}
	
	
	@Override
	public void valueChanged( ListSelectionEvent e ) {
		if( !fieldServerList.getValueIsAdjusting() ) {
			int index = fieldServerList.getSelectedIndex();
			changeInformationPanel( index );
		}
	}
	
	/**
	 * Chooses the right-pane card from the entry at index and loads that entry into the matching
	 * panel. For example, index -1 (nothing selected) or an index at or beyond the manager's size
	 * shows "Default". Card names must match the keys given to rightPane in initGUI.
	 */
	private void changeInformationPanel( int index ) {
		CardLayout layout = (CardLayout) rightPane.getLayout();
		if( index < 0 || index >= controller.getFieldServerManager().fieldServerSize() ) {
			layout.show( rightPane, "Default" );
			return;
		}
		FieldServer fs = controller.getFieldServerManager().getFieldServer( index );
		if( fs instanceof FieldServer2 ) {
			layout.show( rightPane, "FieldServer2" );
			fieldServer2InformationPanel.setFieldServer( fs );
		} else if( fs instanceof WebCamera ) {
			layout.show( rightPane, "WebCamera" );
			webCameraInformationPanel.setFieldServer( fs );
		} else {
			layout.show( rightPane, "Default" );
		}
	}

	/**
	 * Moves the selected entry one place up in the manager and moves the selection with it. The
	 * index < 1 test rejects both the first row and no selection; for example, selecting index 2
	 * moves the entry to index 1 and selects 1.
	 */
	private void upButtonActionPerformed( ActionEvent evt ) {
		int index = fieldServerList.getSelectedIndex();
		if( index < 1 || index >= controller.getFieldServerManager().fieldServerSize() ) {
			return;
		}
		controller.getFieldServerManager().moveFieldServer( index, index-1 );
		fieldServerList.setSelectedIndex( index-1 );
	}

	/**
	 * Moves the selected entry one place down. The upper bound of size-1 rejects the last row;
	 * with 3 entries, index 2 returns unchanged while index 1 moves to 2 and selects 2.
	 */
	private void downButtonActionPerformed( ActionEvent evt ) {
		int index = fieldServerList.getSelectedIndex();
		if( index < 0 || index >= controller.getFieldServerManager().fieldServerSize()-1 ) {
			return;
		}
		controller.getFieldServerManager().moveFieldServer( index, index+1 );
		fieldServerList.setSelectedIndex( index+1 );
	}
	
	
	/**
	 * Builds the component tree: a titled panel with a toolbar row on top and a split pane below,
	 * holding the list column on the left and the card pane on the right. Any exception during
	 * construction is printed rather than thrown.
	 */
	private void initGUI() {
		try {
			BorderLayout thisLayout = new BorderLayout();
			setLayout( thisLayout );
			titledPanel = new TitledPanel();
			topPane = new JPanel();
			titledPanel.getCenterPanel().add( topPane, BorderLayout.NORTH );
			BorderLayout topPaneLayout = new BorderLayout();
			topPane.setLayout( topPaneLayout );
			editToolBar = new JToolBar();
			topPane.add( editToolBar, BorderLayout.CENTER );
			editToolBar.setFloatable( false );
			// Fixed 6x6 spacer panels pad both ends of the toolbar.
			toolBarLeftSpace = new JPanel();
			editToolBar.add( toolBarLeftSpace );
			toolBarLeftSpace.setPreferredSize( new java.awt.Dimension( 6, 6 ) );
			toolBarLeftSpace.setMaximumSize( new java.awt.Dimension( 6, 6 ) );
			toolBarLeftSpace.setMinimumSize( new java.awt.Dimension( 6, 6 ) );
			addButton = new JButton();
			editToolBar.add( addButton );
			addButton.setText( "フィールドサーバ追加(A)" );
			addButton.setIcon( new ImageIcon( getClass().getClassLoader().getResource( "images/Plus.png" ) ) );
			addButton.setMnemonic( KeyEvent.VK_A );
			addButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent evt ) {
					addButtonActionPerformed( evt );
				}
			} );
			editButton = new JButton();
			editToolBar.add( editButton );
			editButton.setText( "編集(E)" );
			editButton.setIcon( new ImageIcon( getClass().getClassLoader().getResource( "images/Draw.png" ) ) );
			editButton.setMnemonic( KeyEvent.VK_E );
			editButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent evt ) {
					editButtonActionPerformed( evt );
				}
			} );
			removeButton = new JButton();
			editToolBar.add( removeButton );
			removeButton.setText( "削除(R)" );
			removeButton.setIcon( new ImageIcon( getClass().getClassLoader().getResource( "images/Delete.png" ) ) );
			removeButton.setMnemonic( KeyEvent.VK_R );
			removeButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent evt ) {
					removeButtonActionPerformed( evt );
				}
			} );
			toolBarRightSpace = new JPanel();
			editToolBar.add( toolBarRightSpace );
			toolBarRightSpace.setMaximumSize( new java.awt.Dimension( 6, 6 ) );
			toolBarRightSpace.setMinimumSize( new java.awt.Dimension( 6, 6 ) );
			toolBarRightSpace.setPreferredSize( new java.awt.Dimension( 6, 6 ) );
			toolBarRightSpace.setSize( 6, 6 );
			separator = new JSeparator();
			topPane.add( separator, BorderLayout.SOUTH );
			splitPane = new JSplitPane();
			titledPanel.getCenterPanel().add( splitPane, BorderLayout.CENTER );
			splitPane.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
			leftPane = new JPanel();
			splitPane.add( leftPane, JSplitPane.LEFT );
			GridBagLayout leftPaneLayout = new GridBagLayout();
			leftPane.setLayout( leftPaneLayout );
			// The list column starts 140 pixels wide and can be narrowed by the divider to a
			// minimum of 100 pixels.
			leftPane.setPreferredSize( new java.awt.Dimension( 140, 10 ) );
			leftPane.setMinimumSize( new java.awt.Dimension( 100, 10 ) );
			leftPane.setSize( 140, 10 );
			allFieldServerLabel = new JLabel();
			leftPane.add( allFieldServerLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 12, 6, 6, 6 ), 0, 0 ) );
			allFieldServerLabel.setText( "全てのフィールドサーバ" );
			scrollPane = new JScrollPane();
			// Only the scroll pane has weight 1.0 in both directions, so it takes all spare space
			// while the label and button row keep their natural height.
			leftPane.add( scrollPane, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 4, 0, 0 ), 0, 0 ) );
			fieldServerList = new FieldServerList();
			scrollPane.setViewportView( fieldServerList );
			fieldServerList.setValueIsAdjusting( false );
			upDownPanel = new JPanel();
			leftPane.add( upDownPanel, new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
			GridBagLayout upDownPanelLayout = new GridBagLayout();
			// Grid columns: 0 is the label, 1 is an empty filler with weight 1.0 that pushes the
			// buttons right, then 2 is up and 3 is down.
			upDownPanelLayout.columnWeights = new double[] { 0.1, 0.1 };
			upDownPanelLayout.columnWidths = new int[] { 7, 7 };
			upDownPanel.setLayout( upDownPanelLayout );
			upDownEmptyPanel = new JPanel();
			upDownPanel.add( upDownEmptyPanel, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
			upButton = new JButton();
			upDownPanel.add( upButton, new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 3, 6, 3, 3 ), 0, 0 ) );
			upButton.setIcon( new ImageIcon( getClass().getClassLoader().getResource( "images/Up.png" ) ) );
			upButton.setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );
			upButton.setToolTipText( "選択したフィールドサーバを上へ移動" );
			upButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent evt ) {
					upButtonActionPerformed( evt );
				}
			} );
			downButton = new JButton();
			upDownPanel.add( downButton, new GridBagConstraints( 3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 3, 0, 3, 0 ), 0, 0 ) );
			downButton.setIcon( new ImageIcon( getClass().getClassLoader().getResource( "images/Down.png" ) ) );
			downButton.setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );
			downButton.setToolTipText( "選択したフィールドサーバを下へ移動" );
			downButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent evt ) {
					downButtonActionPerformed( evt );
				}
			} );
			upDownLabel = new JLabel();
			upDownPanel.add( upDownLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 6, 0, 0 ), 0, 0 ) );
			rightPane = new JPanel();
			splitPane.add( rightPane, JSplitPane.RIGHT );
			// Cards are keyed "Default", "FieldServer2" and "WebCamera"; CardLayout shows the
			// first one added, so the empty Default card appears until something is selected.
			CardLayout rightPaneLayout = new CardLayout();
			rightPane.setLayout( rightPaneLayout );
			defaultPanel = new JPanel();
			rightPane.add( defaultPanel, "Default" );
			fieldServer2InformationPanel = new FieldServer2InformationPanel();
			rightPane.add( fieldServer2InformationPanel, "FieldServer2" );
			webCameraInformationPanel = new WebCameraInformationPanel();
			rightPane.add( webCameraInformationPanel, "WebCamera" );
			add( titledPanel, BorderLayout.CENTER );
			titledPanel.setDescriptionVisible( false );
			titledPanel.setTitle( "フィールドサーバ" );
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
}
