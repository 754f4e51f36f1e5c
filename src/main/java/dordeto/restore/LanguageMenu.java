/*
 * Builds the language menu from a list of language codes and carries out a switch of language.
 * buildLanguageMenu rebuilds the given JMenu from scratch, creates one check-box item per code
 * that LanguageRegistry knows, and records each item in the static menuItems list.
 * LanguageItemListener later uses that list through clearSelection, so only the clicked item stays
 * checked. It then calls switchLanguage, which saves the new code and shows a dialog joining a
 * notice from the controller with the same notice taken from the new language's properties.
 */
package dordeto.restore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.SettingsLoader;
import dordeto.i18n.LanguageInfo;
import dordeto.i18n.LanguageRegistry;

public final class LanguageMenu {

   /**
    * Holds the items of the most recent build and is shared across calls, so each rebuild clears
    * it first; otherwise clearSelection would also touch items from earlier builds.
    */
   static final List menuItems = new ArrayList();
   public static JMenu buildLanguageMenu(Controller controller, List languages, JMenu menu) {
      menu.setText(controller.getText(84));
      menu.removeAll();
      menuItems.clear();
      String selectedCode;
      // If the registry does not know the current code, the item for "en" is checked instead.
      if (LanguageRegistry.findByCode(selectedCode = controller.getLanguage()) == null) {
         selectedCode = "en";
      }
      List sortedLanguages = NameSorter.sortedCopy(languages);
      // Pre-build all items so we know how many for batching
      List allItems = new ArrayList();
      List allNames = new ArrayList();
      for (String lang : (List<String>) sortedLanguages) {
         LanguageInfo info;
         if ((info = LanguageRegistry.findByCode(lang)) == null) {
            continue;
         }
         // A language id of 0 or less means there is no localized name, so the label is built with
         // an empty one.
         String localName = info.getLangId() > 0 ? controller.getTextOrEmpty(info.getLangId()) : "";
         JCheckBoxMenuItem item;
         (item = new JCheckBoxMenuItem(info.labelWith(localName))).setFont(dordeto.i18n.FontFallback.deriveFont(item.getFont(), item.getText()));
         item.addActionListener(new LanguageItemListener(item, controller, lang));
         // Only an entry whose code equals selectedCode starts out checked.
         item.setSelected(lang.equals(selectedCode));
         menuItems.add(item);
         allItems.add(item);
         // The registry name, not the item label, is kept because it supplies the submenu captions
         // below.
         allNames.add(info.getName());
      }
      // more than 30 items: split into submenus of 26
      if (allItems.size() <= 30) {
         for (JCheckBoxMenuItem item : (List<JCheckBoxMenuItem>) allItems) {
            menu.add(item);
         }
      } else {
         // Example: 60 items give the batches 0–25, 26–51 and 52–59, so three submenus, each
         // captioned with its first and last name joined by an en dash.
         int batchSize = 26;
         for (int i = 0; i < allItems.size(); i += batchSize) {
            // end is exclusive and capped at the list size for the last batch, which is why the
            // caption uses end - 1.
            int end = Math.min(i + batchSize, allItems.size());
            JMenu sub;
            (sub = new JMenu((String) allNames.get(i) + " \u2013 " + (String) allNames.get(end - 1)))
               .setFont(dordeto.i18n.FontFallback.deriveFont(sub.getFont(), sub.getText()));
            for (int j = i; j < end; j++) sub.add((JMenuItem) allItems.get(j));
            menu.add(sub);
         }
      }
      return menu;
   }

   static void clearSelection() {
      JCheckBoxMenuItem menuItem;
      for (JCheckBoxMenuItem item : (List<JCheckBoxMenuItem>) menuItems) {
         (menuItem = item).setSelected(false);
      }
   }

   static void switchLanguage(Controller controller, String language) {
      controller.getSettings().setLang(language);
      controller.saveSettings();
      String title = controller.getText(60);
      String notice = controller.getText(68);
      String key = "68";
      // Text 68 in der neu gewählten Sprache nachschlagen
      HashMap hashMap = SettingsLoader.loadProperties(controller, language);
      // Keeps this marker when key 68 is missing from the loaded map, and the console line below
      // reports that case.
      String newLanguageNotice = "X-X-0";
      Object o;
      if ((o = hashMap.get(key)) != null) {
         newLanguageNotice = (String) o;
      }
      if (newLanguageNotice.equals("X-X-0")) {
         System.out.println("controller.s(\"" + key + "\") ist nicht generiert.");
      } else if (newLanguageNotice.equals("X-X-L")) {
         System.out.println("controller.s(\"" + key + "\") ist nicht übersetzt.");
      }
      // The two texts come from different sources: notice through the controller, and
      // newLanguageNotice from the properties loaded for the chosen language.
      JOptionPane.showMessageDialog(controller.getMainFrame(), notice + "\n\n" + newLanguageNotice, title, JOptionPane.INFORMATION_MESSAGE);
   }

}
