/*
 * Shows one cultivation and its plant in two titled groups of text fields and writes edits back
 * into that same object. On each selection, cultivationSelected first calls updateCultivation to
 * save the fields into the previous object, then loads the new one. When the selection is null, it
 * blanks every field and disables the whole panel. Edits reach the object only through
 * updateCultivation or the image buttons. The image buttons write straight into the object through
 * ImageEditDialog, which gets the BIXpp set with setBIXpp.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Cultivation;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.binding.Plant;
import info.bix.tokai.bixpp.bixpropertyeditor.event.CultivationSelectionEvent;
import info.bix.tokai.bixpp.bixpropertyeditor.event.CultivationSelectionListener;
import info.bix.tokai.bixpp.swing.ComponentUtils;
import info.bix.tokai.bixpp.swing.TextPopupMenu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 選択された栽培情報とその栽培植物の編集用パネル.
 */
public class CultivationOwnPanel extends JPanel implements CultivationSelectionListener {
    private static final long serialVersionUID = 2270458712361930435L;

    /**
     * Only handed on to the image dialog, and null until setBIXpp is called.
     */
    private BIXpp bixpp;
    /**
     * 表示中の栽培情報 (リストの要素そのもの). 選択がない場合は null.
     */
    private Cultivation cultivation;
    /**
     * A single popup menu shared by every text field that addTextField creates.
     */
    private TextPopupMenu textPopupMenu = new TextPopupMenu();

    private JPanel cultivationPropertyPanel;
    private JTextField cultivationIDTextField;
    private JTextField numberOfPlantTextField;
    private JTextField plantingTypeTextField;
    private JTextField cultivationCommentTextField;
    private JTextField cultivationLinkNameTextField;
    private JTextField cultivationLinkURITextField;
    private JButton cultivationImageButton;
    private JPanel plantPropertyPanel;
    private JTextField plantIDTextField;
    private JTextField plantNameTextField;
    private JTextField originTextField;
    private JTextField academicNameTextField;
    private JTextField cultivarTextField;
    private JTextField familyTextField;
    private JTextField plantCommentTextField;
    private JTextField plantLinkNameTextField;
    private JTextField plantLinkURITextField;
    private JButton plantImageButton;

    public CultivationOwnPanel() {
        super();
        initGUI();
    }

    /**
     * 画像の相対URIの基準となるBIX-ppを設定する.
     *
     * @param bixpp BIX-pp
     */
    public void setBIXpp(BIXpp bixpp) {
        this.bixpp = bixpp;
    }

    /**
     * 表示中の栽培情報へ入力値を書き戻してから、選択された栽培情報を表示する.
     *
     * @param e 栽培情報選択イベント
     */
    public void cultivationSelected(CultivationSelectionEvent e) {
        // Must run before cultivation is replaced, or the edits made to the previous selection are
        // lost. On the first selection cultivation is still null, so nothing is written.
        updateCultivation();
        cultivation = e.getCultivation();
        // 選択がない場合は空欄にして編集不可にする
        ComponentUtils.setComponentEnabled(this, cultivation != null);
        // An empty Cultivation and Plant let the same setText calls below blank every field when
        // there is no selection or no plant.
        Cultivation cul = (cultivation != null) ? cultivation : new Cultivation();
        Plant plant = (cul.getPlant() != null) ? cul.getPlant() : new Plant();
        cultivationIDTextField.setText(cul.getID());
        numberOfPlantTextField.setText(String.valueOf(cul.getNumberOfPlant()));
        plantingTypeTextField.setText(cul.getPlantingType());
        cultivationCommentTextField.setText(cul.getComment());
        // A null link leaves both link fields empty.
        setLinkText(cul.getLink(), cultivationLinkNameTextField, cultivationLinkURITextField);
        plantIDTextField.setText(plant.getID());
        plantNameTextField.setText(plant.getName());
        originTextField.setText(plant.getOrigin());
        academicNameTextField.setText(plant.getAcademicName());
        cultivarTextField.setText(plant.getCultivar());
        familyTextField.setText(plant.getFamily());
        plantCommentTextField.setText(plant.getComment());
        setLinkText(plant.getLink(), plantLinkNameTextField, plantLinkURITextField);
    }

    /**
     * 入力値を表示中の栽培情報へ書き戻す.
     */
    public void updateCultivation() {
        // With no selection there is no target, and the fields are disabled anyway.
        if (cultivation == null) {
            return;
        }
        cultivation.setID(cultivationIDTextField.getText());
        // 数値でない入力の場合は元の株数のまま
        cultivation.setNumberOfPlant(NumberUtils.toDouble(numberOfPlantTextField.getText(), cultivation.getNumberOfPlant()));
        cultivation.setPlantingType(plantingTypeTextField.getText());
        cultivation.setComment(cultivationCommentTextField.getText());
        // When both link fields are empty the link is removed (set to null) rather than stored
        // empty.
        cultivation.setLink(getLink(cultivationLinkNameTextField, cultivationLinkURITextField));
        // The plant fields are always written, so a cultivation without a plant gains a new Plant
        // here, even when every plant field is empty.
        if (cultivation.getPlant() == null) {
            cultivation.setPlant(new Plant());
        }
        Plant plant = cultivation.getPlant();
        plant.setID(plantIDTextField.getText());
        plant.setName(plantNameTextField.getText());
        plant.setOrigin(originTextField.getText());
        plant.setAcademicName(academicNameTextField.getText());
        plant.setCultivar(cultivarTextField.getText());
        plant.setFamily(familyTextField.getText());
        plant.setComment(plantCommentTextField.getText());
        plant.setLink(getLink(plantLinkNameTextField, plantLinkURITextField));
    }

    /**
     * A null link gives null text, which shows as an empty field.
     */
    private void setLinkText(Link link, JTextField nameTextField, JTextField uriTextField) {
        nameTextField.setText((link != null) ? link.getName() : null);
        uriTextField.setText((link != null) ? link.getURIString() : null);
    }

    /**
     * @return リンク情報、ただし名称もURIも空の場合は null
     */
    private Link getLink(JTextField nameTextField, JTextField uriTextField) {
        // Only both being empty returns null. A name with an empty URI still yields a Link.
        if (StringUtils.isEmpty(nameTextField.getText()) && StringUtils.isEmpty(uriTextField.getText())) {
            return null;
        }
        return new Link(nameTextField.getText(), uriTextField.getText());
    }

    /**
     * 画像の設定ダイアログで画像を編集する.
     *
     * @param image 編集する画像情報
     * @return 編集された画像情報 (記録しない場合は null)
     */
    private Image editImage(Image image) {
        // The panel's window must be a JFrame for this cast to succeed.
        ImageEditDialog dialog = new ImageEditDialog((JFrame) SwingUtilities.getWindowAncestor(this));
        dialog.setBIXpp(bixpp);
        dialog.setImage(image);
        dialog.setVisible(true);
        return dialog.getImage();
    }

    /**
     * Both image buttons share this handler. Any source other than the cultivation button is
     * treated as the plant button. The buttons are disabled while nothing is selected, so
     * cultivation is set when a click arrives here.
     */
    private void imageButtonActionPerformed(ActionEvent evt) {
        if (evt.getSource() == cultivationImageButton) {
            // The dialog's result is stored directly, without waiting for updateCultivation.
            cultivation.setImage(editImage(cultivation.getImage()));
        } else {
            cultivation.getPlant().setImage(editImage(cultivation.getPlant().getImage()));
        }
    }

    /**
     * ラベルとテキストフィールドを1行追加する.
     */
    private JTextField addTextField(JPanel panel, int row, String label) {
        // Column 0 holds the right-aligned label and column 1 the field. The field's weightx of
        // 1.0 makes it take all extra width.
        panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 6, 6, 6), 0, 0));
        JTextField textField = new JTextField();
        panel.add(textField, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        // Every field gets the shared popup menu.
        textField.setComponentPopupMenu(textPopupMenu);
        return textField;
    }

    /**
     * 枠付きの入力パネルを追加する.
     */
    private JPanel addPropertyPanel(int row, double weighty, String title) {
        JPanel panel = new JPanel(new GridBagLayout());
        // Groups stack in column 0 of this panel, anchored north and stretched to the full width.
        this.add(panel, new GridBagConstraints(0, row, 1, 1, 1.0, weighty, GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL, new Insets(6, 6, 0, 6), 0, 0));
        panel.setBorder(BorderFactory.createTitledBorder(title));
        // Non-opaque, so the parent's background shows through the group.
        panel.setOpaque(false);
        return panel;
    }

    /**
     * 画像の設定ボタンを追加する.
     */
    private JButton addImageButton(JPanel panel, int row) {
        JButton button = new JButton("画像の設定...");
        // Placed in the field column at its natural size, left-aligned.
        panel.add(button, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
        // The handler tells the buttons apart by event source, so the returned button must be
        // stored in the matching field.
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                imageButtonActionPerformed(evt);
            }
        });
        return button;
    }

    /**
     * GUI領域の初期化.
     */
    private void initGUI() {
        try {
            this.setLayout(new GridBagLayout());
            {
                // A weighty of 0 keeps this group at its preferred height.
                cultivationPropertyPanel = addPropertyPanel(0, 0.0, "栽培情報");
                cultivationIDTextField = addTextField(cultivationPropertyPanel, 0, "ID :");
                numberOfPlantTextField = addTextField(cultivationPropertyPanel, 1, "株数 :");
                plantingTypeTextField = addTextField(cultivationPropertyPanel, 2, "作付け方式 :");
                cultivationCommentTextField = addTextField(cultivationPropertyPanel, 3, "備考 :");
                cultivationLinkNameTextField = addTextField(cultivationPropertyPanel, 4, "リンク名 :");
                cultivationLinkURITextField = addTextField(cultivationPropertyPanel, 5, "リンクURI :");
                // Row 6 follows the six text-field rows.
                cultivationImageButton = addImageButton(cultivationPropertyPanel, 6);
            }
            {
                // The last panel takes the extra height, so both stay at the top.
                plantPropertyPanel = addPropertyPanel(1, 1.0, "栽培植物");
                plantIDTextField = addTextField(plantPropertyPanel, 0, "ID :");
                plantNameTextField = addTextField(plantPropertyPanel, 1, "植物名 :");
                originTextField = addTextField(plantPropertyPanel, 2, "原産地 :");
                academicNameTextField = addTextField(plantPropertyPanel, 3, "学名 :");
                cultivarTextField = addTextField(plantPropertyPanel, 4, "品種 :");
                familyTextField = addTextField(plantPropertyPanel, 5, "科 :");
                plantCommentTextField = addTextField(plantPropertyPanel, 6, "備考 :");
                plantLinkNameTextField = addTextField(plantPropertyPanel, 7, "リンク名 :");
                plantLinkURITextField = addTextField(plantPropertyPanel, 8, "リンクURI :");
                // Row 9 follows the nine text-field rows.
                plantImageButton = addImageButton(plantPropertyPanel, 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
