/*
 * Forwards row selection changes in the VAT return list to UpdateTab.selectionChanged.
 */
package dordeto.modules.addon.update;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Row selection in the VAT return list.
 */
final class VatReturnSelectionListener implements ListSelectionListener {
    private UpdateTab tab;

    VatReturnSelectionListener(UpdateTab tab) {
        this.tab = tab;
    }

    public final void valueChanged(ListSelectionEvent e) {
        // Intermediate events fired during a drag are skipped, so the detail panel is rebuilt once
        // per settled selection.
        if (!e.getValueIsAdjusting()) {
            UpdateTab.selectionChanged(this.tab);
        }
    }
}
