/*
 * Offers the delivery status dictionary as picker content through DictListPanel, which calls back
 * here to load, name, add and remove entries. Each add or remove writes the dictionary store at
 * once.
 */
package dordeto.contracttype.ui;

import java.util.List;

import dordeto.Controller;
import dordeto.dict.gui.DictListPanel;
import dordeto.dto.DictLieferungStatusDto;

/** Picker content over the DictLieferungStatusDto dictionary (getDictLieferungStatusStore); new entries can be added and deleted. */
public final class LieferungStatusSelectionModel extends DictListPanel {

   public LieferungStatusSelectionModel(Controller app, String current) {
      super(app, app.getText(3), 26, current, true);
      // init runs only once the constructor of this subclass has begun, after DictListPanel's own
      // set-up.
      init();
   }

   @Override
   protected List loadItems() {
      return app.getDataStore().getDictLieferungStatusStore().getItems();
   }

   @Override
   protected String nameOf(Object item) {
      return ((DictLieferungStatusDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      // A new entry gets only its name; it is added to the store and saved before being returned
      // to the caller.
      DictLieferungStatusDto dto = new DictLieferungStatusDto();
      dto.setBez(name);
      app.getDataStore().getDictLieferungStatusStore().add(dto);
      app.getDataStore().getDictLieferungStatusStore().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      // Removed and saved in one step, so the store file matches the list right away.
      app.getDataStore().getDictLieferungStatusStore().remove((DictLieferungStatusDto) item);
      app.getDataStore().getDictLieferungStatusStore().save();
   }
}
