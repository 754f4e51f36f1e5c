/*
 * Global switch for right-to-left layout. setEnabled(true) registers RtlEventListener with the
 * toolkit once, and applyRtl is the per-subtree helper that listener calls for scroll panes.
 * Turning the switch off only clears the flag; the listener stays registered and checks isEnabled
 * on each event.
 */
package dordeto.i18n;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Toolkit;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;

/**
 * Right-to-left layout support: once enabled, an AWT event hook applies the
 * RIGHT_TO_LEFT orientation to opened windows and added components.
 */
public final class RtlLayout {

    /** Client property: marks a scroll pane whose viewport listener is already registered. */
    private static final String RTL_SYNCED_KEY =
            "dordeto.rechtsNachLinks.rechtsStarten";

    static boolean enabled = false;
    private static boolean listenerInstalled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean value) {
        enabled = value;
        // listenerInstalled makes repeated enabling register only one listener, and disabling
        // never removes the listener.
        if (!value || listenerInstalled) {
            return;
        }
        listenerInstalled = true;
        Toolkit.getDefaultToolkit().addAWTEventListener(new RtlEventListener(),
                AWTEvent.CONTAINER_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
    }

    static void applyRtl(Component component) {
        if (component instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) component;
            Component viewComponent = scrollPane.getViewport().getView();
            // A non-scrollable view keeps its scroll pane left-to-right.
            if (viewComponent == null || viewComponent instanceof Scrollable) {
                // The client property marks the pane, so repeated window-open and add events for
                // the same subtree attach only one ScrollViewportListener.
                if (scrollPane
                        .getClientProperty(RTL_SYNCED_KEY) == null) {
                    // One-time registration of the viewport listener.
                    scrollPane
                            .putClientProperty(RTL_SYNCED_KEY, Boolean.TRUE);
                    final JViewport viewport = scrollPane.getViewport();
                    viewport.addChangeListener(new ScrollViewportListener(
                            viewport, scrollPane));
                }
            } else if (scrollPane
                    .getComponentOrientation() != ComponentOrientation.LEFT_TO_RIGHT) {
                scrollPane.setComponentOrientation(
                        ComponentOrientation.LEFT_TO_RIGHT);
            }
        }

        // The recursion also reaches a scroll pane's own viewport and view, so nested scroll panes
        // are handled too.
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyRtl(child);
            }
        }
    }
}
