/*
 * One-shot window listener that DialogUtils.centerDialog adds on Mac. When the dialog first opens,
 * it unregisters itself and raises the dialog to the front.
 */
package dordeto.util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

final class DialogFocusListener extends WindowAdapter {

   private JDialog dialog;

   DialogFocusListener(JDialog fromThisDialog) {
      super();
      this.dialog = fromThisDialog;
   }

   @Override
   final public void windowOpened(WindowEvent e) {
      // Because the listener removes itself first, reopening the dialog later no longer forces it
      // to the front.
      dialog.removeWindowListener(this);
      dialog.toFront();
   }
}
