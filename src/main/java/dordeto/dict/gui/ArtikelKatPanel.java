/*
 * Supplies the article category dictionary to the generic picker, naming each entry by getBez.
 * Each add or delete changes the repository and saves it at once; the base panel then reloads the
 * list, so the change shows right away.
 */
package dordeto.dict.gui;

import java.util.List;

import dordeto.Controller;
import dordeto.dict.gui.DictListPanel;
import dordeto.dto.DictArtikelKatDto;

/** Picker content over the DictArtikelKatDto dictionary (getDictArtikelKatRepo); new entries can be added and deleted. */
public final class ArtikelKatPanel extends DictListPanel {

   public ArtikelKatPanel(Controller app, String current) {
      // Type 21 is what getType reports; init then fills the list and preselects current.
      super(app, app.getText(38), 21, current, true);
      init();
   }

   @Override
   protected List loadItems() {
      return app.getDataStore().getDictArtikelKatRepo().getEntries();
   }

   @Override
   protected String nameOf(Object item) {
      return ((DictArtikelKatDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      DictArtikelKatDto dto = new DictArtikelKatDto();
      dto.setBez(name);
      app.getDataStore().getDictArtikelKatRepo().add(dto);
      // Saved right after adding, so the entry persists even if the picker is cancelled.
      app.getDataStore().getDictArtikelKatRepo().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      app.getDataStore().getDictArtikelKatRepo().remove((DictArtikelKatDto) item);
      app.getDataStore().getDictArtikelKatRepo().save();
   }
}
