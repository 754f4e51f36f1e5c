/*
 * Registers itself as the drop target of the given component in the constructor. On each drop it
 * accepts only file lists, turns the list into an array for the callback and tells the drag source
 * whether the drop succeeded. Errors are logged rather than thrown.
 */
package dordeto.util;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Makes a component accept files dropped from the desktop and hands them to the callback.
 */
public final class FileDropInstaller extends DropTargetAdapter {
  private FileCallback callback;

  public FileDropInstaller(Component component, FileCallback callback) {
    this.callback = callback;
    // The DropTarget is not kept in a field; it stays attached because the component holds it as
    // its drop target.
    new DropTarget(component, DnDConstants.ACTION_COPY, this, true);
  }

  @Override
  public final void drop(DropTargetDropEvent event) {
    if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
      event.rejectDrop();
      return;
    }
    event.acceptDrop(DnDConstants.ACTION_COPY);
    try {
      List files = (List) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
      callback.handleFiles((File[]) files.toArray(new File[0]));
      event.dropComplete(true);
    } catch (Exception e) {
      ReportLog.appendLog("File drop: " + e);
      event.dropComplete(false);
    }
  }
}
