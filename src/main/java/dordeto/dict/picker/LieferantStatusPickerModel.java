/*
 * Supplies the DictLieferantStatusDto dictionary to the generic picker, naming each entry by
 * getBez. Additions and deletions go straight to the status store, which is saved after each one,
 * before the base panel reloads the list from getItems.
 */
package dordeto.dict.picker;

import java.util.List;

import dordeto.Controller;
import dordeto.dict.gui.DictListPanel;
import dordeto.dto.DictLieferantStatusDto;

/** Picker content over the DictLieferantStatusDto dictionary (getDictLieferantStatusStore); new entries can be added and deleted. */
public final class LieferantStatusPickerModel extends DictListPanel {

   public LieferantStatusPickerModel(Controller app, String current) {
      // Type 25 is what getType reports; init fills the list and preselects current.
      super(app, app.getText(3), 25, current, true);
      init();
   }

   @Override
   protected List loadItems() {
      return app.getDataStore().getDictLieferantStatusStore().getItems();
   }

   @Override
   protected String nameOf(Object item) {
      return ((DictLieferantStatusDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      DictLieferantStatusDto dto = new DictLieferantStatusDto();
      dto.setBez(name);
      app.getDataStore().getDictLieferantStatusStore().add(dto);
      app.getDataStore().getDictLieferantStatusStore().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      // Saved right after removal, so the deletion persists even if the picker is then cancelled.
      app.getDataStore().getDictLieferantStatusStore().remove((DictLieferantStatusDto) item);
      app.getDataStore().getDictLieferantStatusStore().save();
   }
}
