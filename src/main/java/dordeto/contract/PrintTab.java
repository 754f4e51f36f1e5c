package dordeto.contract;

import javax.swing.JPanel;

import dordeto.Controller;

/** Tab "Druckansicht"; VertragEditDialog removes it again right after adding it. */
final class PrintTab extends JPanel {
   PrintTab(Controller app, VertragEditDialog dialog) {
   }
}
