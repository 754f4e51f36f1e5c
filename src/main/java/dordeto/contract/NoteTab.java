package dordeto.contract;

import javax.swing.JPanel;

import dordeto.Controller;

/** Tab "Interne Notiz"; VertragEditDialog removes it again, so it holds nothing to check. */
final class NoteTab extends JPanel {
   NoteTab(Controller app, VertragEditDialog dialog) {
   }

   void init() {
   }

   /**
    * Always true; there is no input here to check.
    */
   boolean validateInput() {
      return true;
   }
}
