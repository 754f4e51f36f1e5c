/*
 * AWT event hook that, while RtlLayout is enabled, forces right-to-left orientation onto each
 * opened window and each added component, then lets RtlLayout.applyRtl adjust scroll panes in that
 * subtree. The enabled check comes first because the listener stays registered after RTL is
 * switched off.
 */
package dordeto.i18n;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ContainerEvent;
import java.awt.event.WindowEvent;

final class RtlEventListener implements AWTEventListener {

    @Override
    public void eventDispatched(AWTEvent event) {
        if (!RtlLayout.isEnabled()) {
            return;
        }
        if (event.getID() == WindowEvent.WINDOW_OPENED
                && event.getSource() instanceof Window) {
            // Propagate the orientation through the whole hierarchy of the opened window.
            final Window window = (Window) event.getSource();
            // Only the root's orientation is tested before applyComponentOrientation, which then
            // sets the whole subtree.
            if (window.getComponentOrientation()
                    != ComponentOrientation.RIGHT_TO_LEFT) {
                window.applyComponentOrientation(
                        ComponentOrientation.RIGHT_TO_LEFT);
            }
            // applyRtl runs after the orientation pass because it may reset some scroll panes to
            // LEFT_TO_RIGHT; in the reverse order, that pass would undo the reset.
            RtlLayout.applyRtl(window);
            // The window is already showing, so it is laid out and repainted again to show the new
            // orientation.
            window.validate();
            window.repaint();
        } else if (event.getID() == ContainerEvent.COMPONENT_ADDED) {
            final Component child = ((ContainerEvent) event).getChild();
            if (child == null) {
                return;
            }
            if (child.getComponentOrientation()
                    != ComponentOrientation.RIGHT_TO_LEFT) {
                child.applyComponentOrientation(
                        ComponentOrientation.RIGHT_TO_LEFT);
            }
            RtlLayout.applyRtl(child);
        }
    }
}
