package dordeto.ui.tabs;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.TmBetrag;

/**
 * Settings of the reports tab: the two asset limits the expense reports use, AusgabenBetr1 (from
 * this net amount an expense marked as asset is listed in the asset list) and AusgabenBetr2 (from
 * this amount it is depreciated in the EÜR). Nothing else in the program edits them.
 */
public final class SettingsTab extends JPanel {

    /**
     * Static: each new tab overwrites it with the text of the language current at construction.
     */
    public static String title;

    private final Controller context;
    private final JTextField assetLimitField = new JTextField(10);
    private final JTextField depreciationLimitField = new JTextField(10);

    public SettingsTab(Controller context) {
        this.context = context;
        title = context.getText(1613);

        // The limits are stored in database form; the fields show them in the GUI form of the
        // current settings.
        assetLimitField.setText(TmBetrag.parseDbToTmbetrag_OhneException(context.getSettings().getAusgabenBetr1()).getTmbetragToGui(context));
        depreciationLimitField.setText(TmBetrag.parseDbToTmbetrag_OhneException(context.getSettings().getAusgabenBetr2()).getTmbetragToGui(context));
        JButton saveButton = new JButton(context.getText(4), new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.addActionListener(new SettingsSaveListener(this));

        // Two rows of label, field and currency symbol, filled in exactly this add order.
        JPanel form = new JPanel(new GridLayout(2, 3, 5, 5));
        form.add(new JLabel(context.getText(557) + ":"));
        form.add(assetLimitField);
        form.add(new JLabel(context.getCurrencySymbol()));
        form.add(new JLabel(context.getText(558) + ":"));
        form.add(depreciationLimitField);
        form.add(new JLabel(context.getCurrencySymbol()));
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(form);
        add(saveButton);
    }

    /** Stores both limits in the database amount format the readers parse. */
    static void save(SettingsTab tab) {
        // Both fields are parsed before either limit is set, so if either parse throws, neither
        // stored limit changes.
        try {
            String limit1 = TmBetrag.getGuiToTmbetrag(tab.context, tab.assetLimitField.getText()).toString();
            String limit2 = TmBetrag.getGuiToTmbetrag(tab.context, tab.depreciationLimitField.getText()).toString();
            tab.context.getSettings().setAusgabenBetr1(limit1);
            tab.context.getSettings().setAusgabenBetr2(limit2);
            // A failure here also ends in the error dialog, but by then the settings object
            // already holds the new limits.
            tab.context.saveSettings();
        } catch (Exception e) {
            // The same text serves as title and message.
            JOptionPane.showMessageDialog(tab, tab.context.getText(29), tab.context.getText(29), JOptionPane.ERROR_MESSAGE);
        }
    }
}
