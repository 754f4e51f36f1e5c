package dordeto;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A click on the banner opens the page named in the banner's tooltip.
 */
final class BannerMouseListener extends MouseAdapter {
    private JLabel label;
    private Controller controller;

    BannerMouseListener(JLabel label, Controller controller) {
        this.label = label;
        this.controller = controller;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // The tooltip is read on each click, so changing it later changes the page that opens.
        Controller.openUrlInBrowser(this.controller, this.label.getToolTipText());
    }
}
