/*
 * Edits the cultivation entries of a BIXpp document in a split pane: a list with an add, remove,
 * up and down toolbar on the left, and an edit panel for the selected entry on the right. setBIXpp
 * fills the list with field-by-field clones of the document's cultivations, so edits go to these
 * copies. updateBIXpp then has the edit panel store its pending input and writes the list's whole
 * contents back into the stored document. The constructor must run initGUI before it registers the
 * edit panel on the list, because both fields are created there. Whenever the list is empty, the
 * edit panel is disabled.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Base64Header;
import info.bix.tokai.bixpp.binding.Cultivation;
import info.bix.tokai.bixpp.binding.HexHeader;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.binding.Plant;
import info.bix.tokai.bixpp.bixpropertyeditor.event.CultivationSelectionEvent;
import info.bix.tokai.bixpp.swing.BIXppEditor;
import info.bix.tokai.bixpp.swing.ComponentUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * <p>
 * 栽培情報の編集用パネルです。
 * </p>
 * 
 */
public class CultivationPanel extends javax.swing.JPanel implements BIXppEditor {

    private static final long serialVersionUID = -1750118090626151997L;
    /**
     * Holds the document given to setBIXpp and stays null until then; updateBIXpp changes and
     * returns this same object rather than a new one.
     */
    private BIXpp bixpp;

    private JSplitPane mainSplitPane;
    private JScrollPane cultivationListScrollPane;
    private CultivationOwnPanel cultivationOwnPanel;
    private JPanel toolBarAdjustPanel;
    private JButton downButton;
    private JButton upButton;
    private CultivationList cultivationList;
    private JButton removeButton;
    private JButton addButton;
    private JToolBar cultivationEditToolBar;
    private JPanel cultivationListPanel;

    /**
     * 単体テスト用.
     * 
     * @param args コマンドライン引数 (未使用)
     */
    public static void main(String[] args) {
        // No document is set in this harness, so bixpp stays null and only the layout and buttons
        // can be tried.
        JFrame frame = new JFrame();
        frame.getContentPane().add(new CultivationPanel());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }


    public CultivationPanel() {
        super();
        initGUI();
        // This must follow initGUI, since both cultivationList and cultivationOwnPanel are
        // assigned there.
        cultivationList.addCultivationSelectionListener(cultivationOwnPanel);
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     * 
     * @param bixpp
     *            {@inheritDoc}
     * @throws IllegalArgumentException
     *             ルートノードとして null を指定した場合
     */
    public void setBIXpp(BIXpp bixpp) {
        // The null check runs before any field changes, so a rejected call leaves the previous
        // document and list as they were.
        Validate.notNull(bixpp);
        this.bixpp = bixpp;
        cultivationOwnPanel.setBIXpp(bixpp);
        // The list gets copies, so edits in the panel reach the document only when updateBIXpp
        // replaces its cultivation collection; if the document has no cultivations, culList stays
        // empty and the else branch below runs.
        List<Cultivation> culList = new ArrayList<Cultivation>();
        for (Cultivation cul : bixpp.getCultivation()) {
            culList.add(cloneCultivation(cul));
        }
        // Clearing first means a second setBIXpp call replaces the entries instead of appending to
        // them.
        cultivationList.clearCultivation();
        cultivationList.addAllCultivation(culList);
        if (cultivationList.cultivationSize() > 0) {
            cultivationList.setSelectedIndex(0);
            // The first entry is handed to the edit panel directly, with this panel as the event
            // source, so the panel does not depend on setSelectedIndex firing a notification.
            cultivationOwnPanel.cultivationSelected(new CultivationSelectionEvent(this, cultivationList.getCultivation(0)));
            if (!cultivationOwnPanel.isEnabled()) {
                ComponentUtils.setComponentEnabled(cultivationOwnPanel, true);
            }
        } else {
            // With no entries, the edit panel shows a blank Cultivation and is then disabled, so
            // nothing can be typed into a record that is in no list.
            cultivationOwnPanel.cultivationSelected(new CultivationSelectionEvent(this, new Cultivation()));
            ComponentUtils.setComponentEnabled(cultivationOwnPanel, false);
        }
    }


    /**
     * <p>
     * {@inheritDoc}
     * </p>
     * 
     */
    public BIXpp updateBIXpp() {
        // The edit panel's update runs before the list is read, so that pending field input can be
        // stored before the list's contents are copied into the document.
        cultivationOwnPanel.updateCultivation();
        bixpp.setCultivation(cultivationList.getCultivation());
        return bixpp;
    }


    /**
     * <p>
     * {@inheritDoc}
     * </p>
     * 
     */
    public BIXpp getBIXpp() {
        return bixpp;
    }


    /**
     * <p>
     * 指定された栽培情報のクローンを作成して返します。
     * </p>
     * 
     * @param cul
     *            クローンする栽培情報
     * @return クローンされた栽培情報
     * @throws IllegalArgumentException
     *             栽培情報として null を指定した場合
     */
    private Cultivation cloneCultivation(Cultivation cul) {
        // Scalar fields and the comment are copied as they are, while Link and Image get new
        // objects; a null plant becomes an empty Plant, so each clone has a non-null plant.
        Validate.notNull(cul);
        Cultivation cul2 = new Cultivation();
        cul2.setID(cul.getID());
        cul2.setNumberOfPlant(cul.getNumberOfPlant());
        cul2.setPlantingType(cul.getPlantingType());
        // リンク情報をクローン
        cul2.setLink(cloneLink(cul.getLink()));
        // 栽培画像情報をクローン
        cul2.setImage(cloneImage(cul.getImage()));
        // 備考をコピー
        cul2.setComment(cul.getComment());
        // 栽培植物のクローンを作成
        Plant plant = cul.getPlant();
        if (plant != null) {
            Plant plant2 = new Plant();
            plant2.setID(plant.getID());
            plant2.setName(plant.getName());
            plant2.setOrigin(plant.getOrigin());
            plant2.setAcademicName(plant.getAcademicName());
            plant2.setCultivar(plant.getCultivar());
            plant2.setFamily(plant.getFamily());
            plant2.setComment(plant.getComment());
            plant2.setLink(cloneLink(plant.getLink()));
            plant2.setImage(cloneImage(plant.getImage()));
            cul2.setPlant(plant2);
        } else {
            cul2.setPlant(new Plant());
        }
        return cul2;
    }


    /**
     * <p>
     * 画像情報のクローンを作成して返します。
     * </p>
     * <p>
     * なお、画像情報が null が指定された場合は null が返ります。 複製できる内容（Base64、Hex、リンク）がない場合も null が返ります。
     * </p>
     * 
     * @param image
     *            クローンする画像情報
     * @return クローンした画像情報、ただし複製できる内容がない場合は null
     */
    private Image cloneImage(Image image) {
        // Only one image source is copied, in the order Base64, then Hex, then Link; for example
        // an image with both a Base64Header and a Link gives a clone with only the Base64 header.
        if (image == null) {
            return null;
        }
        Image result = new Image();
        if (image.getBase64Header() != null) {
            result.setBase64Header(new Base64Header());
            result.getBase64Header().setName(image.getBase64Header().getName());
            result.getBase64Header().setRecordFormat(image.getBase64Header().getRecordFormat());
            result.getBase64Header().setBase64(image.getBase64Header().getBase64());
        } else if (image.getHexHeader() != null) {
            result.setHexHeader(new HexHeader());
            result.getHexHeader().setName(image.getHexHeader().getName());
            result.getHexHeader().setRecordFormat(image.getHexHeader().getRecordFormat());
            result.getHexHeader().setHex(image.getHexHeader().getHex());
        } else if (image.getLink() != null) {
            result.setLink(cloneLink(image.getLink()));
        } else {
            // An Image with none of the three sources becomes null in the clone, so the copy drops
            // it rather than carrying an empty Image.
            result = null;
        }
        return result;
    }


    /**
     * <p>
     * リンク情報のクローンを作成して返します。
     * </p>
     * 
     * @param link
     *            クローン対象となるリンク情報
     * @return クローンされたリンク情報、ただし指定がnullの場合はnull
     */
    private Link cloneLink(Link link) {
        if (link == null) {
            return null;
        }
        // The name is passed unchanged, while a null URI string becomes "" through defaultString.
        return new Link(link.getName(), StringUtils.defaultString(link.getURIString()));
    }


    /**
     * <p>
     * 「追加」ボタンを押下した際の処理です。<br>
     * </p>
     * 
     * @param evt
     */
    private void addButtonActionPerformed(ActionEvent evt) {
        Cultivation cul = new Cultivation();
        // A new entry starts with 10.00 plants and a placeholder plant name, so it is visible and
        // editable at once.
        cul.setNumberOfPlant(10.00);
        Plant plant = new Plant();
        plant.setName("植物名");
        cul.setPlant(plant);
        // The entry is appended at the end, which is why the index selected next is
        // cultivationSize() - 1.
        cultivationList.addCultivation(cul);
        // The new entry is selected, so the edit panel shows it.
        cultivationList.setSelectedIndex(cultivationList.cultivationSize() - 1);
        if (!cultivationOwnPanel.isEnabled()) {
            ComponentUtils.setComponentEnabled(cultivationOwnPanel, true);
        }
    }


    /**
     * <p>
     * 「削除」ボタンを押下した際の処理です。
     * </p>
     * 
     * @param evt
     */
    private void removeButtonActionPerformed(ActionEvent evt) {
        // On an empty list the button does nothing and no dialog appears.
        if (cultivationList.cultivationSize() > 0) {
            // The dialog is parented to the window holding this panel; only YES goes on, while NO
            // or closing the dialog leaves the list unchanged.
            int result = JOptionPane.showConfirmDialog(SwingUtilities.windowForComponent(this), "削除は取り消せません。削除しますか？", "削除の確認",
                    JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                // Any exception thrown during removal is swallowed, so the action ends without a
                // message.
                try {
                    cultivationList.removeCultivation(cultivationList.getSelectedIndex());
                    // The edit panel is disabled once the last entry is gone, matching the empty
                    // case in setBIXpp.
                    if (cultivationList.cultivationSize() <= 0) {
                        // リストが空になった場合は編集不可にする
                        ComponentUtils.setComponentEnabled(cultivationOwnPanel, false);
                    }
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }
    }


    /**
     * <p>
     * 「↑ボタン」を押下した際の処理です。<br>
     * 選択されている栽培情報のリストのインデックスを一つ小さくします。<br>
     * </p>
     * 
     * @param evt
     */
    private void upButtonActionPerformed(ActionEvent evt) {
        int index = cultivationList.getSelectedIndex();
        // Index 0 (already first) and -1 (nothing selected) both return early; with three entries
        // and index 2 selected, the entry is removed and reinserted at 1, and the selection
        // follows it to 1.
        if ((1 > index) || (index >= cultivationList.cultivationSize())) {
            return;
        }
        Cultivation cul = cultivationList.removeCultivation(index);
        cultivationList.addCultivation(index - 1, cul);
        cultivationList.setSelectedIndex(index - 1);
    }


    /**
     * <p>
     * 「↓ボタン」を押下した際の処理です。<br>
     * 選択されている栽培情報のリストのインデックスを一つ大きくします。<br>
     * </p>
     * 
     * @param evt
     */
    private void downButtonActionPerformed(ActionEvent evt) {
        int index = cultivationList.getSelectedIndex();
        // The last index (size - 1) and -1 both return early; with three entries and index 0,
        // removing shrinks the list to two, inserting at 1 puts the entry second, and the
        // selection moves to 1.
        if ((0 > index) || (index >= (cultivationList.cultivationSize() - 1))) {
            return;
        }
        Cultivation cul = cultivationList.removeCultivation(index);
        cultivationList.addCultivation(index + 1, cul);
        cultivationList.setSelectedIndex(index + 1);
    }


    /**
     * GUI領域の初期化.
     */
    private void initGUI() {
        try {
            BorderLayout thisLayout = new BorderLayout();
            this.setLayout(thisLayout);
            // Preferred size is 637 by 597 pixels; the panel is left non-opaque, like its
            // children, so the container's background shows through.
            this.setPreferredSize(new Dimension(637, 597));
            this.setOpaque(false);
            {
                mainSplitPane = new JSplitPane();
                this.add(mainSplitPane, BorderLayout.CENTER);
                mainSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                mainSplitPane.setOpaque(false);
                {
                    cultivationListPanel = new JPanel();
                    mainSplitPane.add(cultivationListPanel, JSplitPane.LEFT);
                    GridBagLayout cultivationListLayout = new GridBagLayout();
                    cultivationListPanel.setLayout(cultivationListLayout);
                    cultivationListPanel.setOpaque(false);
                    {
                        cultivationEditToolBar = new JToolBar();
                        // The toolbar sits in row 1 and stretches only horizontally (weighty 0.0);
                        // the scroll pane in row 2 takes all spare space in both directions, inset
                        // by 6 pixels.
                        cultivationListPanel.add(cultivationEditToolBar, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                        cultivationEditToolBar.setFloatable(false);
                        cultivationEditToolBar.setOpaque(false);
                        {
                            addButton = new JButton();
                            cultivationEditToolBar.add(addButton);
                            addButton.setOpaque(false);
                            // Icons are loaded from the classpath under images/ through the class
                            // loader, so they must be packaged with the classes.
                            addButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Plus.png")));
                            addButton.setToolTipText("栽培情報を追加");
                            addButton.setText("追加");
                            addButton.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    addButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            removeButton = new JButton();
                            cultivationEditToolBar.add(removeButton);
                            removeButton.setOpaque(false);
                            removeButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Delete.png")));
                            removeButton.setToolTipText("栽培情報を削除");
                            removeButton.setText("削除");
                            removeButton.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    removeButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            // This empty panel sits between the add/remove pair and the up/down
                            // pair and acts as a spacer in the toolbar.
                            toolBarAdjustPanel = new JPanel();
                            cultivationEditToolBar.add(toolBarAdjustPanel);
                            toolBarAdjustPanel.setOpaque(false);
                        }
                        {
                            // The up and down buttons carry only an icon and a tooltip, with no
                            // text, unlike add and remove.
                            upButton = new JButton();
                            cultivationEditToolBar.add(upButton);
                            upButton.setOpaque(false);
                            upButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Up.png")));
                            upButton.setToolTipText("選択した栽培情報を上に移動");
                            upButton.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    upButtonActionPerformed(evt);
                                }
                            });
                        }
                        {
                            downButton = new JButton();
                            cultivationEditToolBar.add(downButton);
                            downButton.setOpaque(false);
                            downButton.setIcon(new ImageIcon(getClass().getClassLoader().getResource("images/Down.png")));
                            downButton.setToolTipText("選択した栽培情報を下に移動");
                            downButton.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    downButtonActionPerformed(evt);
                                }
                            });
                        }
                    }
                    {
                        cultivationListScrollPane = new JScrollPane();
                        cultivationListPanel.add(cultivationListScrollPane, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                GridBagConstraints.BOTH, new Insets(6, 6, 6, 6), 0, 0));
                        {
                            // The list is wrapped in a scroll pane so long lists scroll instead of
                            // stretching the split pane.
                            cultivationList = new CultivationList();
                            cultivationListScrollPane.setViewportView(cultivationList);
                        }
                    }
                }
                {
                    // The edit panel fills the right side of the split pane and is the one enabled
                    // or disabled as the list fills or empties.
                    cultivationOwnPanel = new CultivationOwnPanel();
                    mainSplitPane.add(cultivationOwnPanel, JSplitPane.RIGHT);
                    cultivationOwnPanel.setOpaque(false);
                }
            }
        } catch (Exception e) {
            // Any exception while building the GUI is printed and then ignored, so the constructor
            // goes on with whatever components were already created.
            e.printStackTrace();
        }
    }


}
