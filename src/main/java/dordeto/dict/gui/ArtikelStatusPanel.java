/*
 * Supplies the article status dictionary to the generic picker, naming each entry by getBez. Each
 * add or delete changes the status repository and saves it at once, and the base panel reloads the
 * list afterwards, so the list always mirrors the repository.
 */
package dordeto.dict.gui;

import java.util.List;

import dordeto.Controller;
import dordeto.dict.gui.DictListPanel;
import dordeto.dto.DictArtikelStatusDto;

/** Picker content over the DictArtikelStatusDto dictionary (getDictArtikelStatusRepo); new entries can be added and deleted. */
public final class ArtikelStatusPanel extends DictListPanel {

   public ArtikelStatusPanel(Controller app, String current) {
      // Type 23 is what getType reports; init fills the list from the repository and preselects
      // current.
      super(app, app.getText(3), 23, current, true);
      init();
   }

   @Override
   protected List loadItems() {
      return app.getDataStore().getDictArtikelStatusRepo().getEntries();
   }

   @Override
   protected String nameOf(Object item) {
      return ((DictArtikelStatusDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      DictArtikelStatusDto dto = new DictArtikelStatusDto();
      dto.setBez(name);
      app.getDataStore().getDictArtikelStatusRepo().add(dto);
      app.getDataStore().getDictArtikelStatusRepo().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      // Removed and saved before the base panel reloads the list.
      app.getDataStore().getDictArtikelStatusRepo().remove((DictArtikelStatusDto) item);
      app.getDataStore().getDictArtikelStatusRepo().save();
   }
}
