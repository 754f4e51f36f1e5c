/*
 * Routes each item selection event, unchanged, to the LieferungPaymentPanel passed at
 * construction; the listener keeps no state besides that panel reference.
 */
package dordeto.delivery;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Forwards the item change to LieferungPaymentPanel.zahlungsmethodeBoxItemStateChanged. */
final class ZahlungsmethodeItemListener implements ItemListener {
    private final LieferungPaymentPanel panel;

    ZahlungsmethodeItemListener(LieferungPaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        panel.zahlungsmethodeBoxItemStateChanged(event);
    }
}
