/*
 * Lets the user pick the import file. It starts the chooser in the field's current value or in the
 * saved import directory, stores the chosen path in the settings, and accepts it into the dialog's
 * field only if it ends in .rvv.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import dordeto.util.FileChooserDialogs;

final class BrowseButtonListener implements ActionListener {

    private ImportDialog dialog;

    BrowseButtonListener(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The field is not editable, so its text is either empty or a path this listener accepted
        // earlier.
        String dir = dialog.importFileField.getText();

        // Dateinamen holen
        if (dir.isEmpty()) {
            dir = dialog.context.getSettings().getVerzRechnungenImport();
        }

        File chosenFile = FileChooserDialogs.chooseFile(dialog.context, 0, 0, dir, "", false, false, false);
        if (chosenFile != null) {
            // Dateinamen aus Ergebnis-Verzeichnis erzeugen
            dir = chosenFile.toString();

            if (chosenFile != null) {
                // neues Verzeichnis in die Settings speichern
                dialog.context.getSettings().setVerzRechnungenImport(dir);
                dialog.context.saveSettings();
            }

            // Ist die Dateiendung korrekt?
            String extension = dir.substring(dir.length() - 4);
            if ((dir.length() < 5) || !extension.equalsIgnoreCase(".rvv")) {
                dialog.importFileField.setText("");
                // Shows the same message doImport uses for an empty file field, and leaves the
                // field empty.
                dialog.context.showErrorWithDetail(dialog.context.getText(1292));
                return;
            }

            dialog.importFileField.setText(dir);
        }
    }
}
