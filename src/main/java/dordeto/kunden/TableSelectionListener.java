package dordeto.kunden;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the selected customer and the button states in step with the table selection.
 */
final class TableSelectionListener implements ListSelectionListener {
   private KundenPanel panel;

   TableSelectionListener(KundenPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void valueChanged(ListSelectionEvent e) {
      // Passes null; selectionChanged also runs on clicks, and then gets the mouse event.
      KundenPanel.selectionChanged(panel, null);
   }
}
