/*
 * Routes each action event, unchanged, to the LieferungPaymentPanel passed at construction; the
 * listener keeps no state besides that panel reference.
 */
package dordeto.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to LieferungPaymentPanel.zahlungsmethodeButtonActionPerformed. */
final class ZahlungsmethodeButtonListener implements ActionListener {
    private final LieferungPaymentPanel panel;

    ZahlungsmethodeButtonListener(LieferungPaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        panel.zahlungsmethodeButtonActionPerformed(event);
    }
}
