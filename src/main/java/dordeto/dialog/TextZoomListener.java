/*
 * Shared by both buttons of the zoom dialog: ok true calls apply, which copies the texts back to
 * the editor; false disposes and drops the edits.
 */
package dordeto.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK (apply the texts) or cancel of TextZoomDialog. */
final class TextZoomListener implements ActionListener {

    private TextZoomDialog owner;
    private boolean ok;

    TextZoomListener(TextZoomDialog owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ok) {
            TextZoomDialog.apply(owner);
        } else {
            owner.dispose();
        }
    }
}
