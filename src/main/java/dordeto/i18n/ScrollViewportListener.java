/*
 * Viewport change listener that keeps a right-to-left scroll pane's view pinned to its right edge
 * while the view's width changes, unless the user has scrolled away from that edge. It remembers
 * the last view width and whether the position was at the right edge. It does nothing while RTL is
 * disabled or the pane is left-to-right.
 */
package dordeto.i18n;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ScrollViewportListener implements ChangeListener {

    private JViewport viewport;
    private JScrollPane scrollPane;
    private int lastWidth;
    private boolean anchoredRight;

    ScrollViewportListener(JViewport viewport, JScrollPane scrollPane) {
        this.viewport = viewport;
        this.scrollPane = scrollPane;
        // Starting at -1 makes the first handled event count as a width change, so the view starts
        // at its right edge.
        this.lastWidth = -1;
        this.anchoredRight = true;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Keeps a right-to-left view anchored at its right edge while its width changes.
        final Component v = viewport.getView();
        if (v == null || !RtlLayout.isEnabled()
                || scrollPane.getComponentOrientation().isLeftToRight()) {
            return;
        }
        // The largest x position of the view: a view 500 wide in a 300-wide extent gives 200, and
        // a view narrower than the extent gives 0.
        final int max = Math.max(0,
                v.getWidth() - viewport.getExtentSize().width);
        final Point pos = viewport.getViewPosition();

        if (v.getWidth() != lastWidth) {
            lastWidth = v.getWidth();
            if (anchoredRight && pos.x != max) {
                // The width changed: scroll back to the right edge.
                viewport.setViewPosition(new Point(max, pos.y));
            }
        } else {
            // With an unchanged width, the event comes from scrolling: a position within one pixel
            // of the right edge keeps the view anchored, and any position further left releases
            // it.
            anchoredRight = pos.x >= max - 1;
        }
    }
}
