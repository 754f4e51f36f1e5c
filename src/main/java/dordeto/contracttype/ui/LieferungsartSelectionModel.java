/*
 * Offers the delivery type dictionary as picker content through DictListPanel, which calls back
 * here to load, name, add and remove entries. Each add or remove writes the delivery type store at
 * once.
 */
package dordeto.contracttype.ui;

import java.util.List;

import dordeto.Controller;
import dordeto.dict.gui.DictListPanel;
import dordeto.dto.LieferungsartDto;

/** Picker content over the LieferungsartDto dictionary (getLieferungsartStore); new entries can be added and deleted. */
public final class LieferungsartSelectionModel extends DictListPanel {

   public LieferungsartSelectionModel(Controller app, String current) {
      super(app, app.getText(1455), 27, current, true);
      // init runs only once the constructor of this subclass has begun, after DictListPanel's own
      // set-up.
      init();
   }

   @Override
   protected List loadItems() {
      return app.getDataStore().getLieferungsartStore().getLieferungsarten();
   }

   @Override
   protected String nameOf(Object item) {
      return ((LieferungsartDto) item).getBez();
   }

   @Override
   protected Object addItem(String name) {
      // Only the name is set; the entry is added and the store saved before it is returned.
      LieferungsartDto dto = new LieferungsartDto();
      dto.setBez(name);
      app.getDataStore().getLieferungsartStore().addLieferungsart(dto);
      app.getDataStore().getLieferungsartStore().save();
      return dto;
   }

   @Override
   protected void removeItem(Object item) {
      // The entry leaves the store and the store is saved in the same call.
      app.getDataStore().getLieferungsartStore().removeLieferungsart((LieferungsartDto) item);
      app.getDataStore().getLieferungsartStore().save();
   }
}
