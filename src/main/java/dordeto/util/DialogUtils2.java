/*
 * Positions Swing dialogs and adds keyboard handling to them. centerDialog works from the dialog's
 * current size, so it has to run after the dialog is packed or sized. On macOS it also attaches a
 * listener that raises the dialog once it opens.
 */
package dordeto.util;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import dordeto.Controller;

/**
 *
 * Allgemeine Dialog Funktionen.
 */
public final class DialogUtils2 {

    public static void centerDialog(final JDialog dialog) {
        //Center the window
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension size = toolkit.getScreenSize();
        // The bottom screen inset, such as a taskbar or dock, is subtracted so the dialog centres
        // in the usable height. For example, a 1080-high screen, a 300-high dialog and a 40 inset
        // give y = 370.
        Insets toolkitInsets = Toolkit.getDefaultToolkit().getScreenInsets(dialog.getGraphicsConfiguration());
        int dockHeight = toolkitInsets.bottom; // unterer Bildschirmrand
        int newX = (size.width - dialog.getWidth()) / 2;
        int newY = (size.height - dialog.getHeight() - dockHeight) / 2;
        if (newY < 0) {
            newY = 0;
        }
        // On Linux, x is taken from the first screen device's width, so with several monitors the
        // dialog centres on the first one. If no device is reported, the location is left
        // unchanged.
        if (Controller.isLinux()) {
            // Unter Linux nach der Breite des ersten Bildschirms zentrieren
            GraphicsEnvironment localGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] screenDevices = localGraphicsEnvironment.getScreenDevices();
            if (screenDevices.length > 0) {
                GraphicsConfiguration defaultConfiguration = screenDevices[0].getDefaultConfiguration();
                Rectangle bounds = defaultConfiguration.getBounds();
                int dockWidth = bounds.width;
                dialog.setLocation(((dockWidth - dialog.getWidth()) / 2), newY);
            }
        } else {
            dialog.setLocation(newX, newY);
        }
        if (Controller.isMac()) {
            dialog.addWindowListener(new BringToFrontListener(dialog));
        }
    }

    /**
     * Escape hides the dialog whenever any component in its window has focus.
     */
    public static void addEscapeToClose(final JDialog dialog) {
        DialogCloser closer = new DialogCloser(dialog);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        dialog.getRootPane().registerKeyboardAction(closer, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
}
