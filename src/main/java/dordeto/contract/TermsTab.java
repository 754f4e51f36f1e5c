package dordeto.contract;

import javax.swing.JPanel;

import dordeto.Controller;

/** Tab "Vertragsbedingungen"; VertragEditDialog removes it again, so it holds nothing to check. */
final class TermsTab extends JPanel {
   /**
    * Builds nothing from its arguments and holds no fields; init does nothing and validateInput
    * always passes.
    */
   TermsTab(Controller app, VertragEditDialog dialog) {
   }

   void init() {
   }

   boolean validateInput() {
      return true;
   }
}
