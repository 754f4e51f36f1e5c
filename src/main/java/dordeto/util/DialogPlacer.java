/*
 * Corrects dialogs that open off screen. install registers a DialogEventListener for all window
 * events, and that listener calls keepOnScreen each time a dialog opens. keepOnScreen picks a
 * reference window, takes the work area of that window's monitor, and recenters the dialog only
 * when its centre lies outside that area. The only shared state is the initialized flag, guarded
 * by the class lock.
 */
package dordeto.util;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Keeps opened dialogs inside the visible screen area.
 */
public final class DialogPlacer {
   private static boolean initialized = false;

   /** Installs the listener once. Repeated calls do nothing. */
   public static synchronized void install() {
      // The flag prevents a second global listener, which would run the placement twice for each
      // dialog.
      if (initialized) {
         return;
      }
      initialized = true;
      Toolkit.getDefaultToolkit().addAWTEventListener(
         new DialogEventListener(), AWTEvent.WINDOW_EVENT_MASK);
   }

   static void keepOnScreen(Dialog dialog) {
      // 1. Find the application window the dialog belongs to.
      Window owner = dialog.getOwner();
      // Walks up the owner chain, skipping owners that are not showing or have zero size.
      while (owner != null && !isUsable(owner)) {
         owner = owner.getOwner();
      }
      if (owner == null) {
         // Fallback for dialogs with no usable owner: the first frame that is showing and not
         // minimized.
         for (Frame frame : Frame.getFrames()) {
            if (isUsable(frame) && (frame.getExtendedState() & Frame.ICONIFIED) == 0) {
               owner = frame;
               break;
            }
         }
      }

      // 2. Screen work area of this window (monitor, without screen insets).
      GraphicsConfiguration gc = null;
      if (owner != null) {
         gc = owner.getGraphicsConfiguration();
      } else {
         // With no reference window, the monitor under the mouse is used. getPointerInfo can
         // return null, and then the dialog is not moved.
         PointerInfo pointer = MouseInfo.getPointerInfo();
         if (pointer != null) {
            gc = pointer.getDevice().getDefaultConfiguration();
         }
      }
      Rectangle area = gc == null ? null : workArea(gc);
      if (area == null) {
         return;
      }

      // 3. Center the dialog in the work area if its centre is outside.
      Rectangle bounds = dialog.getBounds();
      int centerX = bounds.x + bounds.width / 2;
      int centerY = bounds.y + bounds.height / 2;
      // Example: with work area 0,0,1920x1040, an 800x600 dialog at 3000,100 has its centre at
      // 3400,400, which is outside, so it moves to 560,220.
      if (area.contains(centerX, centerY)) {
         return;
      }
      int x = area.x + (area.width - bounds.width) / 2;
      int y = area.y + (area.height - bounds.height) / 2;
      // Clamping to the area's top-left keeps the title bar reachable when the dialog is larger
      // than the area. For example, a 2000-wide dialog in a 1920-wide area gives x -40, which is
      // set to 0.
      dialog.setLocation(Math.max(area.x, x), Math.max(area.y, y));
   }

   private static boolean isUsable(Window window) {
      return window.isShowing() && window.getWidth() > 0 && window.getHeight() > 0;
   }

   /**
    * Subtracts the screen insets reported by the toolkit, such as task bars, from the monitor
    * bounds.
    */
   private static Rectangle workArea(GraphicsConfiguration gc) {
      Rectangle bounds = gc.getBounds();
      Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
      return new Rectangle(
         bounds.x + insets.left,
         bounds.y + insets.top,
         bounds.width - insets.left - insets.right,
         bounds.height - insets.top - insets.bottom);
   }
}
