/*
 * Wires the VAT return tab's new-return button to UpdateTab.newReturn, which opens the creation
 * dialog for the owning tab.
 */
package dordeto.modules.addon.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Neu" button of the VAT return tab.
 */
final class NewVatReturnListener implements ActionListener {
    /**
     * The tab whose dialog is opened; set once by the constructor.
     */
    private UpdateTab tab;

    NewVatReturnListener(UpdateTab tab) {
        this.tab = tab;
    }

    public final void actionPerformed(ActionEvent e) {
        UpdateTab.newReturn(this.tab);
    }
}
