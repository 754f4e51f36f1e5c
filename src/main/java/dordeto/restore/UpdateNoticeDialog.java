package dordeto.restore;

import java.awt.event.ActionEvent;

import dordeto.Controller;
import dordeto.MainFrame;

/**
 * Notice that the update server reported a newer version; it shows itself and offers the download
 * page (text 886 + /herunterladen.html).
 */
@SuppressWarnings("serial")
public final class UpdateNoticeDialog extends ChildWindow {
    private Controller controller;

    public UpdateNoticeDialog(Controller controller, MainFrame owner, String version) {
        // text 1111: "Eine neue Programmversion ist verfügbar:", 1112: "Zur Download-Seite"
        super(owner, controller.getText(262), controller.getText(1111) + " " + version,
                controller.getText(1112), null, null, controller.getText(26));
        this.controller = controller;
        // Shows itself at construction, so callers only create it.
        setVisible(true);
    }

    @Override
    void onButtonPrimaryClick(ActionEvent e) {
        // Opens the download page below the same base address the web services use, then hides the
        // notice.
        Controller.openUrlInBrowser(controller, controller.getText(886) + "/herunterladen.html");
        setVisible(false);
    }
}
