/*
 * Once DialogPlacer.install registers it, receives every window event in the application. Whenever
 * a dialog opens, it asks DialogPlacer to pull that dialog back onto a visible screen.
 */
package dordeto.util;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.event.AWTEventListener;

final class DialogEventListener implements AWTEventListener {

    @Override
    final public void eventDispatched(AWTEvent event) {
        // ID 200 is WindowEvent.WINDOW_OPENED.
        if (event.getID() == 200 && event.getSource() instanceof Dialog) {
            try {
                // Catching here keeps a placement failure from propagating into AWT event
                // dispatch.
                DialogPlacer.keepOnScreen((Dialog) event.getSource());
            } catch (Exception t) {
                // Placement errors are only logged.
                ReportLog.appendLog("DialogBildschirm: " + t);
            }
        }
    }
}
