package dordeto.contract;

import javax.swing.JPanel;

import dordeto.Controller;

/** Tab "Historie"; VertragEditDialog removes it again right after adding it. */
final class HistoryTab extends JPanel {
   /**
    * Builds nothing and ignores both arguments.
    */
   HistoryTab(Controller app, VertragEditDialog dialog) {
   }
}
