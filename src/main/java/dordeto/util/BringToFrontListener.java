/*
 * One-shot window listener that brings a dialog to the front when it first opens, then removes
 * itself so later openings are left alone.
 */
package dordeto.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

final class BringToFrontListener extends WindowAdapter {

    private JDialog dialog;

    BringToFrontListener(final JDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void windowOpened(final WindowEvent e) {
        dialog.removeWindowListener(this);
        dialog.toFront();
    }
}
