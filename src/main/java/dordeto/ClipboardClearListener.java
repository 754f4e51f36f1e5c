package dordeto;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.datatransfer.StringSelection;

final class ClipboardClearListener implements FlavorListener {

   ClipboardClearListener() {
   }

   /***
    * Called when any FlavorEvent occurs; empties the system clipboard.
    *
    * @param event the FlavorEvent delivered by this listener
    */
   @Override
   public final void flavorsChanged(FlavorEvent event) {
      // Any change of clipboard flavors replaces the system clipboard contents with an empty
      // string.
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // This call changes the clipboard itself, so the listener can be triggered again by its own
      // write.
      clipboard.setContents(new StringSelection(""), null);
   }
}
