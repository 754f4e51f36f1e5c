/*
 * Supplies the DictLieferantGruppeDto dictionary to the generic picker, naming each entry by
 * getBez. Each add or delete changes the group store and saves it at once; the base panel then
 * reloads the list from getItems, so the list matches the store.
 */
package dordeto.dict.picker;

import java.util.List;

import dordeto.Controller;
import dordeto.dict.gui.DictListPanel;
import dordeto.dto.DictLieferantGruppeDto;

/** Picker content over the DictLieferantGruppeDto dictionary (getDictLieferantGruppeStore); new entries can be added and deleted. */
public final class LieferantGruppePickerModel extends DictListPanel {

   public LieferantGruppePickerModel(Controller app, String current) {
      // Type 24 is what getType reports; init fills the list and preselects current.
      super(app, app.getText(1413), 24, current, true);
      init();
   }

   @Override
   protected List loadItems() {
      return app.getDataStore().getDictLieferantGruppeStore().getItems();
   }

   @Override
   protected String nameOf(Object item) {
      return ((DictLieferantGruppeDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      DictLieferantGruppeDto dto = new DictLieferantGruppeDto();
      // Only the name is set on the new entry before it is stored.
      dto.setBez(name);
      app.getDataStore().getDictLieferantGruppeStore().add(dto);
      app.getDataStore().getDictLieferantGruppeStore().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      app.getDataStore().getDictLieferantGruppeStore().remove((DictLieferantGruppeDto) item);
      app.getDataStore().getDictLieferantGruppeStore().save();
   }
}
