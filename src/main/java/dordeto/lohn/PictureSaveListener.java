/*
 * Stores a picked picture as a file entry of the controller's employee: accept turns a BildDto
 * into a DateiDto stamped with the current time, inserts it into the picture store and reloads the
 * controller, ignoring any other object.
 */
package dordeto.lohn;

import dordeto.dto.BildDto;
import dordeto.dto.DateiDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;

final class PictureSaveListener implements Callback {

   private PayslipController controller;

   PictureSaveListener(PayslipController controller) {
      this.controller = controller;
   }

   @Override
   public final void accept(Object obj) {
      if (obj instanceof BildDto) {
         BildDto bild = (BildDto) obj;
         DateiDto d = new DateiDto(controller.employeeId, bild.getBezeichnung(), bild.getPfad(), DateFormatter2.now());
         controller.mainController.getDataStore().getPictureStore().insert(d);
         controller.reload();
      }

   }
}
