package dordeto.modules.core;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.contracttype.ui.MailAccountPanel;
import dordeto.contracttype.ui.XRechnungPanel;
import dordeto.dto.RechnungspositionDto;

/**
 * The settings / master data tab: the products and services offered for invoice positions, the
 * mail account and the XRechnung seller data, with a status line. Each page also gets an entry in
 * the frame's settings menu that opens it.
 */
@SuppressWarnings("serial")
public final class MailTab extends JPanel {
    /**
     * Static and overwritten by every constructor.
     */
    public static String TITLE;

    private Controller controller;
    JTabbedPane pages = new JTabbedPane();
    private DefaultTableModel productModel;
    private JLabel statusLabel = new JLabel(" ");

    public MailTab(Controller controller, JMenu settingsMenu) {
        this.controller = controller;
        TITLE = controller.getText(258);
        // text 1135: "Produkte / Leistungen", 1136: "XRechnung"
        // texts 1137 "Kennung", 1138 "Bezeichnung", 1139 "Preis", 1140 "Einheit"
        productModel = new DefaultTableModel(new Object[0][], new String[] { controller.getText(1137),
                controller.getText(1138), controller.getText(1139), controller.getText(1140) });
        JTable productTable = new JTable(productModel);
        // Disabled, so the product list can be neither edited nor selected here.
        productTable.setEnabled(false);
        // The page order is fixed: showAccount replaces pages 1 and 2 by index, and each menu
        // entry keeps its page index.
        pages.addTab(controller.getText(1135), new JScrollPane(productTable));
        pages.addTab(controller.getText(15), new MailAccountPanel(controller));
        pages.addTab(controller.getText(1136), new XRechnungPanel(controller));
        setLayout(new BorderLayout());
        add(pages, BorderLayout.CENTER);
        add(statusLabel, BorderLayout.SOUTH);
        // Each construction adds a separator and one entry per page to the given menu.
        settingsMenu.addSeparator();
        for (int i = 0; i < pages.getTabCount(); i++) {
            JMenuItem item = new JMenuItem(pages.getTitleAt(i));
            item.addActionListener(new SettingsPageListener(this, i));
            settingsMenu.add(item);
        }
        reset();
    }

    /** Selects this tab in the main frame and the given page in it. */
    static void showPage(MailTab tab, int index) {
        // The frame first brings the settings tab forward; then the page is selected.
        tab.controller.getMainFrame().openSettings();
        tab.pages.setSelectedIndex(index);
    }

    /** Shows the stored mail account and seller data on their pages anew, once a dialog has set them. */
    public final void showAccount() {
        // New panels are built because the panels read the stored account and seller data when
        // they are created.
        pages.setComponentAt(1, new MailAccountPanel(controller));
        pages.setComponentAt(2, new XRechnungPanel(controller));
    }

    /** Reloads the product list from the store. */
    public final void reset() {
        productModel.setRowCount(0);
        for (RechnungspositionDto p : controller.getDataStore().getPositionStore().getPositions()) {
            // A missing price shows as an empty cell.
            productModel.addRow(new Object[] { p.getKennung(), p.getName(),
                    p.getPreis() == null ? "" : p.getPreis().getTmbetragToGui(controller), p.getEinheit() });
        }
        // Every reset, and so every refresh, returns to the products page.
        pages.setSelectedIndex(0);
    }

    public final void refresh() {
        reset();
    }

    /** Shows the text with the given id in the status line. */
    public final void update(int textId) {
        statusLabel.setText(controller.getText(textId));
    }

    /**
     * Same as update: both put the text in the status line.
     */
    public final void setStatus(int textId) {
        update(textId);
    }

    public final void showMessage(int textId) {
        JOptionPane.showMessageDialog(this, controller.getText(textId), controller.getText(60),
                JOptionPane.INFORMATION_MESSAGE);
    }
}
