/*
 * Handles a click on one language entry: it unchecks every item LanguageMenu tracks, checks its
 * own item, then has LanguageMenu store the language and show the notice dialog.
 */
package dordeto.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import dordeto.Controller;

final class LanguageItemListener implements ActionListener {
   private JCheckBoxMenuItem item;
   private Controller controller;
   private String language;
   LanguageItemListener(JCheckBoxMenuItem item, Controller controller, String language) {
      this.item = item;
      this.controller = controller;
      this.language = language;
   }
   @Override
   public final void actionPerformed(ActionEvent e) {
      // Clearing has to come before setSelected, otherwise this item would be unchecked along with
      // all the others.
      LanguageMenu.clearSelection();
      this.item.setSelected(true);
      LanguageMenu.switchLanguage(this.controller, this.language);
   }

}
