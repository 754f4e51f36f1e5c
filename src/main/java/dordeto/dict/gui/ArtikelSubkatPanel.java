/*
 * Supplies only the article subcategories of one category to the generic picker. loadItems filters
 * the whole repository by that category, and addItem stamps it on each new entry, so a new name
 * appears in the list after the reload that follows.
 */
package dordeto.dict.gui;

import java.util.ArrayList;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.DictArtikelSubkatDto;

/**
 * Picker content over the article subcategories of one category (DictArtikelSubkatRepo); a new
 * entry belongs to that category.
 */
public final class ArtikelSubkatPanel extends DictListPanel {
   private final String kat;

   public ArtikelSubkatPanel(Controller app, String current, String kat) {
      super(app, app.getText(39), 22, current, true);
      // kat must be set before init, because init calls loadItems, which filters on it.
      this.kat = kat;
      init();
   }

   @Override
   protected List loadItems() {
      List result = new ArrayList();
      for (Object o : app.getDataStore().getDictArtikelSubkatRepo().getEntries()) {
         // Keeps only entries whose category equals kat, so the duplicate check in
         // DictListPanel.add looks only within this category.
         if (((DictArtikelSubkatDto) o).getKat().equals(kat)) {
            result.add(o);
         }
      }
      return result;
   }

   @Override
   protected String nameOf(Object item) {
      return ((DictArtikelSubkatDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      DictArtikelSubkatDto dto = new DictArtikelSubkatDto();
      dto.setBez(name);
      // Tying the new entry to this category is what makes it show up in this panel's reload.
      dto.setKat(kat);
      app.getDataStore().getDictArtikelSubkatRepo().add(dto);
      app.getDataStore().getDictArtikelSubkatRepo().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      app.getDataStore().getDictArtikelSubkatRepo().remove((DictArtikelSubkatDto) item);
      app.getDataStore().getDictArtikelSubkatRepo().save();
   }
}
