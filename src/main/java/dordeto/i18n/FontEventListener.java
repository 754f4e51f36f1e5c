/*
 * AWT event hook that passes the subtree of each added component, and of each opened window whose
 * source is a Component, to FontFallback.applyFontToTree; all other events are ignored.
 */
package dordeto.i18n;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.ContainerEvent;
import java.awt.event.WindowEvent;

final class FontEventListener implements AWTEventListener {

    @Override
    public void eventDispatched(AWTEvent event) {
        if (event.getID() == ContainerEvent.COMPONENT_ADDED) {
            FontFallback.applyFontToTree(((ContainerEvent) event).getChild());
        } else if (event.getID() == WindowEvent.WINDOW_OPENED
                && event.getSource() instanceof Component) {
            FontFallback.applyFontToTree((Component) event.getSource());
        }
    }
}
