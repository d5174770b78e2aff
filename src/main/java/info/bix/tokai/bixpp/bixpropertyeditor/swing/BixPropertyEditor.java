/*
 * Runs a Swing main window for editing one BIX-pp document at a time. The constructor builds the
 * menus, toolbar and PropertyPanel, restores the stored window location, and gives the panel an
 * empty BIXpp. The file menu items and toolbar buttons then forward to newBIXpp, open, save,
 * saveAs or exit. The panel holds the document being edited, and bixppFile holds the file it came
 * from or was last saved to, with null meaning none yet. Saving asks the panel for its BIXpp,
 * writes it with BIXppIO and hands it back to the panel; exiting stores the window location before
 * the process ends.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.swing.ComponentConfigManager;
import info.bix.tokai.bixpp.swing.ExtensionFileFilter;
import info.bix.tokai.bixpp.xml.ValidationException;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * ファイル入出力機能付き BIX-pp データエディタ.
 */
public class BixPropertyEditor extends JFrame {
    private static final long serialVersionUID = 7270079936364567217L;

    /**
     * Shared by open() and saveAs(), so the dialog keeps its current directory between uses, and
     * after a save the saved file is preselected. It is created in the constructor after
     * initGUI().
     */
    private JFileChooser bixppChooser;

    /**
     * File that save() overwrites. It is null after startup and after newBIXpp(), which makes
     * save() ask for a name through saveAs(). open() sets it only after a successful read, and
     * saveAs() sets it before writing.
     */
    private File bixppFile = null;

    private AboutDialog aboutDialog;
    private JMenuItem aboutMenuItem;
    private JMenu helpMenu;
    private JMenuItem deleteMenuItem;
    private JMenuItem pasteMenuItem;
    private JMenuItem copyMenuItem;
    private JMenuItem cutMenuItem;
    private JMenuItem saveAsMenuItem;
    private JSeparator jSeparator2;
    private JMenuItem exitMenuItem;
    private JMenu editMenu;
    private JMenuItem openFileMenuItem;
    private JMenuItem newFileMenuItem;
    private JButton saveAsButton;
    private JButton saveButton;
    private JButton openButton;
    private JButton newButton;
    private JToolBar toolBar;
    private JPanel mainPanel;
    private JSeparator jSeparator1;
    private JMenuItem saveMenuItem;
    private JMenu fileMenu;
    private JMenuBar menuBar;
    /**
     * Created in initGUI() and holds the document being edited. setBIXpp() replaces what it shows,
     * and saveBIXpp() takes the document to write from updateBIXpp().
     */
    private PropertyPanel propertyPanel;

    /**
     * メイン メソッド.
     *
     * @param args スタートアッパー引数
     */
    public static void main(String[] args) {
        try {
            // The system look and feel is set before any component is built so the frame and its
            // children use it. If it cannot be set, the error is printed and the default look and
            // feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BixPropertyEditor inst = new BixPropertyEditor();
        // pack() sizes the frame from the 600x600 preferred size the constructor sets, before the
        // frame is shown.
        inst.pack();
        inst.setVisible(true);
    }

    /**
     * コンストラクタ.
     */
    public BixPropertyEditor() {
        super();
        // initGUI() must run first because it creates propertyPanel, and setBIXpp() is called on
        // that panel below. Without it, that call would meet a null field.
        initGUI();

        ComponentConfigManager locationManager = new ComponentConfigManager();
        // Restores the frame's stored location. exit() writes it back with storeLocation() just
        // before the process ends.
        locationManager.loadLocation(this);

        bixppChooser = new JFileChooser();
        // The filter matches the xml extension, and saveAs() adds the same extension when the
        // chosen name lacks it.
        ExtensionFileFilter bixppFilter = new ExtensionFileFilter("BIX-ppファイル(*.xml)", "xml");

        this.setPreferredSize(new Dimension(600, 600));

        bixppChooser.addChoosableFileFilter(bixppFilter);
        // One file at a time, since open() and saveAs() read only getSelectedFile().
        bixppChooser.setMultiSelectionEnabled(false);

        // Starts with an empty document and no file, so the first save() goes through saveAs() to
        // ask for a name.
        propertyPanel.setBIXpp(new BIXpp());
        // The About dialog is created once here and shown again on each click of the About menu
        // item.
        aboutDialog = new AboutDialog(this);
    }

    /**
     * 新規作成ボタンクリック.
     *
     * @param evt イベント
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        // The toolbar button and the menu item both end in newBIXpp(), so the confirmation and
        // reset live in one place.
        newBIXpp();
    }

    /**
     * ファイルを開くボタンクリック.
     *
     * @param evt イベント
     */
    private void openButtonActionPerformed(ActionEvent evt) {
        open();
    }

    /**
     * アプリケーションデータを保存するボタンクリック.
     *
     * @param evt イベント
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        save();
    }

    /**
     * ファイル名を指定して保存するボタンクリック.
     *
     * @param evt イベント
     */
    private void saveAsButtonActionPerformed(ActionEvent evt) {
        saveAs();
    }

    /**
     * 新規作成メニュークリック.
     *
     * @param evt イベント
     */
    private void newFileMenuItemActionPerformed(ActionEvent evt) {
        newBIXpp();
    }

    /**
     * ファイルを開くメニュークリック.
     *
     * @param evt イベント
     */
    private void openFileMenuItemActionPerformed(ActionEvent evt) {
        open();
    }

    /**
     * 保存メニュークリック.
     *
     * @param evt イベント
     */
    private void saveMenuItemActionPerformed(ActionEvent evt) {
        save();
    }

    /**
     * ファイル名を指定して保存メニュークリック.
     *
     * @param evt イベント
     */
    private void saveAsMenuItemActionPerformed(ActionEvent evt) {
        saveAs();
    }

    /**
     * 終了メニュークリック.
     *
     * @param evt イベント
     */
    private void exitMenuItemActionPerformed(ActionEvent evt) {
        exit();
    }

    /**
     * Aboutメニュークリック.
     *
     * @param evt イベント
     */
    private void aboutMenuItemActionPerformed(ActionEvent evt) {
        aboutDialog.setVisible(true);
    }

    /**
     * Window Closingイベント.
     *
     * @param evt イベント
     */
    private void rootWindowClosing(WindowEvent evt) {
        // Reached from the window close button. Because initGUI() sets DO_NOTHING_ON_CLOSE, the
        // window stays open unless the user confirms in exit().
        exit();
    }

    /**
     * 新規作成.
     */
    private void newBIXpp() {
        // Asks first because the panel's contents are dropped without saving. Any answer other
        // than Yes, including closing the dialog, leaves the document and bixppFile unchanged.
        int result = JOptionPane.showConfirmDialog(this, "新規作成しますか？", "新規作成の確認", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        if (result == JOptionPane.YES_OPTION) {
            // Clearing the file makes the next save() ask for a new name instead of overwriting
            // the previous file.
            bixppFile = null;
            propertyPanel.setBIXpp(new BIXpp());
        }
    }

    /**
     * 指定したBIX-ppファイルを読み込む.
     */
    private void open() {
        int result = bixppChooser.showOpenDialog(this);
        // Cancel or a dialog error leaves the document and bixppFile as they were.
        if (result == JFileChooser.APPROVE_OPTION) {
            File file = bixppChooser.getSelectedFile();
            // A typed name of a file that does not exist is ignored without a message.
            if (!file.exists()) {
                return;
            }

            try {
                // BIXppIO.read can fail with IOException, ValidationException or XMLException.
                // Each is caught below, shown in the same read-error dialog with its message, and
                // printed as a stack trace on the console.
                BIXpp bixpp = BIXppIO.read(file);
                propertyPanel.setBIXpp(bixpp);
                // The current file changes only after the read and the panel update both succeed.
                // On any error the previous file and panel contents are kept, and the error is
                // shown.
                bixppFile = file;
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "BIX-pp読み込みエラー", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            } catch (ValidationException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "BIX-pp読み込みエラー", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            } catch (XMLException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "BIX-pp読み込みエラー", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
    }

    /**
     * ファイルが指定されている場合は、その上書き保存を行う。指定されてない場合は、saveAs() メソッド へ移行する。
     *
     * @see BixPropertyEditor#saveAs BIX-pp保存
     */
    private void save() {
        // Null means the document has not been opened or saved since startup or since the last
        // newBIXpp().
        if (bixppFile == null) {
            saveAs();
        } else {
            // Overwrites the current file without asking.
            saveBIXpp();
        }
    }

    /**
     * BIX-ppファイルの保存.
     */
    private void saveAs() {
        int result = bixppChooser.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            //選択されたときの処理
            File file = bixppChooser.getSelectedFile();
            // Creates the parent directories of the file as chosen, before the extension is added.
            file.getParentFile().mkdirs();
            // Adds .xml unless the name already ends with it in any letter case. For example, data
            // becomes data.xml, while DATA.XML stays as it is.
            file = new File(getFilePathWithExtension(file.getPath(), "xml"));
            // bixppFile is set before writing. It therefore names the new file even if saveBIXpp()
            // then fails, and later save() calls go to it.
            bixppFile = file;
            // Preselects the saved file the next time the chooser opens.
            bixppChooser.setSelectedFile(bixppFile);
            saveBIXpp();
        }
    }

    /**
     * 指定された拡張子を付与したファイル名取得.
     *
     * @param filePath  出力するファイル名
     * @param extension 拡張子
     * @return 指定した拡張子を付与したファイル名
     */
    private String getFilePathWithExtension(String filePath, String extension) {
        // Gives the extension a leading dot, so "xml" and ".xml" behave the same.
        if (!extension.startsWith(".")) {
            extension = new StringBuilder(".").append(extension).toString();
        }
        String lowerExtension = extension.toLowerCase();
        String lowerPath = filePath.toLowerCase();

        // The extension counts as present only when its last occurrence ends the path. For
        // /tmp/data.xml (length 13), the match at 9 equals 13 - 4, so the path is kept. For
        // /tmp/a.xml.bak (length 14), the match at 6 is below 10, so .xml is appended. For
        // /tmp/data there is no match, so the index is -1 and the result is /tmp/data.xml.
        int lastIndex = lowerPath.lastIndexOf(lowerExtension);
        if (lastIndex < lowerPath.length() - lowerExtension.length()) {
            // The check ignores case, but the result keeps the caller's path and the extension
            // with the caller's case.
            return new StringBuilder(filePath).append(extension).toString();
        }
        return filePath;
    }

    /**
     * BIXppをファイルに保存.
     */
    private void saveBIXpp() {
        try {
            // The panel supplies the document to write, and the target is bixppFile. Callers
            // therefore set that field before calling.
            BIXpp bixpp = propertyPanel.updateBIXpp();
            BIXppIO.write(bixpp, bixppFile);

            // Runs only after a successful write, handing the written document back to the panel.
            propertyPanel.setBIXpp(bixpp);
        } catch (IOException e) {
            // Write errors reach the user as a dialog, as read errors in open() do.
            JOptionPane.showMessageDialog(this, e.getMessage(), "BIX-pp書き込みエラー", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    /**
     * 終了処理.
     */
    private void exit() {
        // Any answer other than Yes keeps the application running. This is reached from both the
        // Exit menu item and the window close button.
        int result = JOptionPane.showConfirmDialog(this, "終了しますか？", "終了の確認", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        if (result == JOptionPane.YES_OPTION) {
            ComponentConfigManager locationManager = new ComponentConfigManager();
            // The window location is stored before System.exit(0), because nothing in this frame
            // runs after the process ends.
            locationManager.storeLocation(this);
            System.exit(0);
        }
    }

    /**
     * 画面要素の初期化.
     */
    private void initGUI() {
        try {
            setTitle("BixPropertyEditor");
            // Closing the window does nothing by itself. The listener added below routes it to
            // exit() for confirmation.
            this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            // Icons are loaded from images/ on the class path. Any exception while building the
            // window is caught at the end of this method and printed, and the remaining steps are
            // skipped.
            this.setIconImage(new ImageIcon(getClass().getClassLoader().getResource("images/frame.png")).getImage());
            this.setName("BixPropertyEditorFrame");
            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    rootWindowClosing(evt);
                }
            });
            // Same 600x600 size as the preferred size that the constructor sets for pack().
            this.setSize(600, 600);
            {
                menuBar = new JMenuBar();
                setJMenuBar(menuBar);
                menuBar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                {
                    fileMenu = new JMenu();
                    menuBar.add(fileMenu);
                    fileMenu.setText("ファイル(F)");
                    fileMenu.setMnemonic('F');
                    {
                        newFileMenuItem = new JMenuItem();
                        fileMenu.add(newFileMenuItem);
                        newFileMenuItem.setText("新規作成(N)");
                        newFileMenuItem.setMnemonic('N');
                        newFileMenuItem.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/New.png")));
                        newFileMenuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                newFileMenuItemActionPerformed(evt);
                            }
                        });
                    }
                    {
                        openFileMenuItem = new JMenuItem();
                        fileMenu.add(openFileMenuItem);
                        openFileMenuItem.setText("開く(O)");
                        openFileMenuItem.setMnemonic('O');
                        openFileMenuItem.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Open.png")));
                        openFileMenuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                openFileMenuItemActionPerformed(evt);
                            }
                        });
                    }
                    {
                        saveMenuItem = new JMenuItem();
                        fileMenu.add(saveMenuItem);
                        saveMenuItem.setText("保存(S)");
                        saveMenuItem.setMnemonic('S');
                        saveMenuItem.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Save.png")));
                        saveMenuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                saveMenuItemActionPerformed(evt);
                            }
                        });
                    }
                    {
                        saveAsMenuItem = new JMenuItem();
                        fileMenu.add(saveAsMenuItem);
                        saveAsMenuItem.setText("ファイル名を指定して保存");
                        saveAsMenuItem.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/SaveAs.png")));
                        saveAsMenuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                saveAsMenuItemActionPerformed(evt);
                            }
                        });
                    }
                    {
                        jSeparator2 = new JSeparator();
                        fileMenu.add(jSeparator2);
                    }
                    {
                        exitMenuItem = new JMenuItem();
                        fileMenu.add(exitMenuItem);
                        exitMenuItem.setText("終了(X)");
                        exitMenuItem.setMnemonic('X');
                        exitMenuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                exitMenuItemActionPerformed(evt);
                            }
                        });
                    }
                }
                {
                    editMenu = new JMenu();
                    menuBar.add(editMenu);
                    editMenu.setText("編集(E)");
                    editMenu.setMnemonic('E');
                    editMenu.setVisible(false);
                    {
                        cutMenuItem = new JMenuItem();
                        editMenu.add(cutMenuItem);
                        cutMenuItem.setText("Cut");
                    }
                    {
                        copyMenuItem = new JMenuItem();
                        editMenu.add(copyMenuItem);
                        copyMenuItem.setText("Copy");
                    }
                    {
                        pasteMenuItem = new JMenuItem();
                        editMenu.add(pasteMenuItem);
                        pasteMenuItem.setText("Paste");
                    }
                    {
                        jSeparator1 = new JSeparator();
                        editMenu.add(jSeparator1);
                    }
                    {
                        deleteMenuItem = new JMenuItem();
                        editMenu.add(deleteMenuItem);
                        deleteMenuItem.setText("Delete");
                    }
                }
                {
                    helpMenu = new JMenu();
                    menuBar.add(helpMenu);
                    helpMenu.setText("ヘルプ(H)");
                    helpMenu.setMnemonic('H');
                    {
                        aboutMenuItem = new JMenuItem();
                        helpMenu.add(aboutMenuItem);
                        aboutMenuItem.setText("BixPropertyEditorについて(A)");
                        aboutMenuItem.setMnemonic('A');
                        aboutMenuItem.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Inform.png")));
                        aboutMenuItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                aboutMenuItemActionPerformed(evt);
                            }
                        });
                    }
                }
            }
            {
                mainPanel = new JPanel();
                BorderLayout mainPanelLayout = new BorderLayout();
                mainPanel.setLayout(mainPanelLayout);
                getContentPane().add(mainPanel, BorderLayout.CENTER);
                {
                    toolBar = new JToolBar();
                    mainPanel.add(toolBar, BorderLayout.NORTH);
                    toolBar.setBorder(BorderFactory
                            .createEtchedBorder(BevelBorder.LOWERED));
                    // The toolbar stays fixed at the top of mainPanel and cannot be dragged out.
                    toolBar.setFloatable(false);
                    {
                        newButton = new JButton();
                        toolBar.add(newButton);
                        newButton.setText("新規作成");
                        newButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/New.png")));
                        newButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                newButtonActionPerformed(evt);
                            }
                        });
                    }
                    {
                        openButton = new JButton();
                        toolBar.add(openButton);
                        openButton.setText("開く");
                        openButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Open.png")));
                        openButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                openButtonActionPerformed(evt);
                            }
                        });
                    }
                    {
                        saveButton = new JButton();
                        toolBar.add(saveButton);
                        saveButton.setText("保存");
                        saveButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Save.png")));
                        saveButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                saveButtonActionPerformed(evt);
                            }
                        });
                    }
                    {
                        saveAsButton = new JButton();
                        toolBar.add(saveAsButton);
                        saveAsButton.setText("別名で保存");
                        saveAsButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
                                "images/SaveAs.png")));
                        saveAsButton
                                .addActionListener(new ActionListener() {
                                    public void actionPerformed(ActionEvent evt) {
                                        saveAsButtonActionPerformed(evt);
                                    }
                                });
                    }
                }
                {
                    propertyPanel = new PropertyPanel();
                    // The property panel fills the rest of mainPanel below the toolbar.
                    mainPanel.add(propertyPanel, BorderLayout.CENTER);
                }
            }
        } catch (Exception e) {
            // Errors here are only printed; whatever was built before the failure stays in the
            // frame.
            e.printStackTrace();
        }
    }

}
