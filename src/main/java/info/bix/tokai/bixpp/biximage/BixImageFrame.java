/*
 * Main window of BixImage: a toolbar and File menu above a BixImagePanel. The open actions take
 * either a local file from a chooser limited to .xml files or a typed URI, and pass it to one
 * lazily created BIXppOpener on which the constructor registers the image panel as a listener.
 * Every open failure goes to showOpenError. The window location is loaded through
 * ComponentConfigManager at construction and stored just before exit, whether the window is closed
 * or Exit is chosen. main builds and shows the frame on the Swing event thread.
 */
package info.bix.tokai.bixpp.biximage;

import info.bix.tokai.bixpp.swing.ComponentConfigManager;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.utility.BIXppOpener;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * BixImageのフレーム
 */
public class BixImageFrame extends JFrame {

    private static final long serialVersionUID = 6912149765327642838L;

    /**
     * Built once by getJJMenuBar and reused on later calls.
     */
    private JMenuBar jJMenuBar = null;

    private BIXppOpener bixppOpener = null;

    private JMenuItem jMenuItem1;

    private JMenuItem jMenuItem2;

    private JMenuItem jMenuItem;

    private JMenu jMenu;

    private JButton jButton1;

    private JButton jButton;

    private JToolBar jToolBar;

    private BixImagePanel bixImagePanel;

    private JPanel jContentPane;

    /**
     * Created in the constructor after initialize; the open actions read it only when clicked, so
     * the order is harmless.
     */
    private JFileChooser jFileChooser = null;

    private ComponentConfigManager configManager;

    /**
     * This is the default constructor
     */
    public BixImageFrame() {
        super();
        // initialize must run first: it creates bixImagePanel, which is registered below.
        initialize();

        // Restricts the chooser to files ending in xml.
        ExtensionFileFilter filter = new ExtensionFileFilter();
        filter.setDescription("BIX-ppファイル(*.xml)");
        filter.addExtension("xml");

        jFileChooser = new JFileChooser();
        jFileChooser.setFileFilter(filter);
        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Registering here, after initialize, ensures a non-null panel gets the open events.
        getBixppOpener().addBIXppOpenListener(bixImagePanel);
        configManager = new ComponentConfigManager();
        // Loads the window location that storeLocation saved at the last exit.
        configManager.loadLocation(this);
    }

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(() -> new BixImageFrame().setVisible(true));
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // Sets both the size and the preferred size to 600x500.
        this.setSize(600, 500);
        this.setJMenuBar(getJJMenuBar());
        this.setTitle("BixImage");
        // The class loader path has no leading slash, while the Class.getResource calls below use
        // one; both resolve from the classpath root.
        this.setIconImage(new ImageIcon(getClass().getClassLoader().getResource("common/images/frame.png")).getImage());
        this.setPreferredSize(new Dimension(600, 500));
        this.setName("BixImageFrame");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        this.jContentPane = new JPanel();
        this.setContentPane(jContentPane);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        GridBagLayout gbLayout = new GridBagLayout();
        this.jContentPane.setLayout(gbLayout);
        this.bixImagePanel = new BixImagePanel();
        // The image panel sits in row 1 with weights 1.0 and fill BOTH, so it takes all extra
        // space.
        this.jContentPane.add(bixImagePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.jToolBar = new JToolBar();
        // The toolbar sits in row 0 with zero weights and stretches only horizontally.
        this.jContentPane.add(jToolBar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.jToolBar.setFloatable(false);
        this.jButton = new JButton();
        jToolBar.add(jButton);
        jButton.setIcon(new ImageIcon(getClass().getResource("/common/images/open.png")));
        jButton.setText("開く(O)");
        // Alt+O triggers the same action as a click.
        jButton.setMnemonic(KeyEvent.VK_O);
        jButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Cancelling or closing the chooser opens nothing.
                if (jFileChooser.showOpenDialog(BixImageFrame.this) == JFileChooser.APPROVE_OPTION) {
                    try {
                        // Open failures are printed to standard error and shown in a dialog.
                        getBixppOpener().open(jFileChooser.getSelectedFile().getAbsolutePath());
                    } catch (MalformedURLException ex) {
                        showOpenError(ex);
                    } catch (FileNotFoundException ex) {
                        showOpenError(ex);
                    } catch (XMLException ex) {
                        showOpenError(ex);
                    } catch (IOException ex) {
                        showOpenError(ex);
                    }
                }
            }
        });
        this.jButton1 = new JButton();
        jToolBar.add(jButton1);
        jButton1.setIcon(new ImageIcon(getClass().getResource("/common/images/openurl.png")));
        jButton1.setText("URLから開く(U)");
        jButton1.setMnemonic(KeyEvent.VK_U);
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Returns null when the dialog is cancelled, and then nothing is opened.
                String uri = JOptionPane.showInputDialog("URLの入力");
                if (uri != null) {
                    try {
                        // Text that is not a valid URI fails with URISyntaxException, which is
                        // handled like the other open errors.
                        getBixppOpener().open(new URI(uri));
                        
                    } catch (URISyntaxException ur) {
                        showOpenError(ur);
                    } catch (MalformedURLException ex) {
                        showOpenError(ex);
                    } catch (XMLException ex) {
                        showOpenError(ex);
                    } catch (IOException ex) {
                        showOpenError(ex);
                    }
                }
            }
        });
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // The location is stored before System.exit, which ends the JVM along with any
                // later work.
                configManager.storeLocation(BixImageFrame.this);
                System.exit(0);
            }
        });
    }

    /**
     * The three items repeat the two toolbar actions and add Exit; all listeners are attached
     * during this first build.
     */
    private JMenuBar getJJMenuBar() {
        if (jJMenuBar == null) {

            jJMenuBar = new JMenuBar();
            jMenu = new JMenu();
            jJMenuBar.add(jMenu);
            jMenu.setText("ファイル(F)");
            jMenu.setMnemonic(KeyEvent.VK_F);
            jMenuItem = new JMenuItem();
            jMenu.add(jMenuItem);
            jMenuItem.setText("開く(O)");
            jMenuItem.setMnemonic(KeyEvent.VK_O);
            jMenuItem.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    if (jFileChooser.showOpenDialog(BixImageFrame.this) == JFileChooser.APPROVE_OPTION) {
                        try {
                            // Same file-open path and error handling as the toolbar button.
                            getBixppOpener().open(jFileChooser.getSelectedFile().getAbsolutePath());
                        } catch (MalformedURLException ex) {
                            showOpenError(ex);
                        } catch (FileNotFoundException ex) {
                            showOpenError(ex);
                        } catch (XMLException ex) {
                            showOpenError(ex);
                        } catch (IOException ex) {
                            showOpenError(ex);
                        }
                    }
                }
            });
            jMenuItem1 = new JMenuItem();
            jMenu.add(jMenuItem1);
            jMenuItem1.setText("URLから開く(U)");
            jMenuItem1.setMnemonic(KeyEvent.VK_U);
            jMenuItem1.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    String uri = JOptionPane.showInputDialog("URLの入力");
                    if (uri != null) {
                        try {
                            // Same URI-open path and error handling as the toolbar button.
                            getBixppOpener().open(new URI(uri));
                            
                        } catch (URISyntaxException ur) {
                            showOpenError(ur);
                        } catch (MalformedURLException ex) {
                            showOpenError(ex);
                        } catch (XMLException ex) {
                            showOpenError(ex);
                        } catch (IOException ex) {
                            showOpenError(ex);
                        }
                    }
                }
            });
            jMenuItem2 = new JMenuItem();
            jMenu.add(jMenuItem2);
            jMenuItem2.setText("終了(X)");
            jMenuItem2.setMnemonic(KeyEvent.VK_X);
            jMenuItem2.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Same shutdown path as closing the window.
                    configManager.storeLocation(BixImageFrame.this);
                    System.exit(0);
                }
            });
        }
        return jJMenuBar;
    }

    /**
     * Tells the user that the BIX-pp could not be opened, and why.
     */
    private void showOpenError(Exception e) {
        // The stack trace goes to standard error, and the dialog shows the exception's toString
        // under a fixed message.
        e.printStackTrace();
        JOptionPane.showMessageDialog(this, "BIX-ppファイルを開けませんでした。\n" + e, "BIX-pp読み込みエラー", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * A single opener is shared by all four open actions. The constructor's registration call is
     * what first creates it.
     */
    private BIXppOpener getBixppOpener() {
        if (bixppOpener == null) {
            bixppOpener = new BIXppOpener();
        }
        return bixppOpener;
    }
}
