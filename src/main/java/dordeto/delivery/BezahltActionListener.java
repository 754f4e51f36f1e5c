/*
 * Action listener that passes each event unchanged to bezahltRadioActionPerformed on the
 * LieferungPaymentPanel given at construction.
 */
package dordeto.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to LieferungPaymentPanel.bezahltRadioActionPerformed. */
final class BezahltActionListener implements ActionListener {
    private final LieferungPaymentPanel panel;

    BezahltActionListener(LieferungPaymentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        panel.bezahltRadioActionPerformed(event);
    }
}
