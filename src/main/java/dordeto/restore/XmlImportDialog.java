package dordeto.restore;

import java.io.File;

import dordeto.Controller;
import dordeto.util.DialogUtils;

/**
 * Menu "Import aus XML": hands the chosen file's text to ImportService (as the xml= start
 * argument does) and reloads the invoice and customer tabs afterwards.
 */
@SuppressWarnings("serial")
public final class XmlImportDialog extends FileImportDialog {

    public XmlImportDialog(Controller controller) {
        super(controller.getMainFrame(), controller, controller.getText(1305), false);
    }

    @Override
    protected String importFile(File file) throws Exception {
        // The tabs reload only after a successful import; an exception skips them and reaches
        // FileImportDialog.
        String result = ImportService.importFile(controller, DialogUtils.readTextFile(file.toString()));
        controller.getMainFrame().refreshRechnungen();
        controller.getMainFrame().getCustomerTab().refreshTable();
        return result;
    }
}
