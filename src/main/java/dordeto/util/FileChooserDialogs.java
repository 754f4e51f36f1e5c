/*
 * Shows a single-file chooser and returns the picked file, or null. On Windows a Swing
 * JFileChooser is used, with its title, selection mode and extension filters set from the
 * arguments. Elsewhere the native AWT FileDialog is used, and only the start directory, a
 * suggested name and the title take effect. The title is chosen by comparing mode with
 * FileDialog.LOAD, while the open-or-save decision uses type.
 */
package dordeto.util;

import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import dordeto.Controller;

/**
 *
 * Allgemeiner Dateiauwahl Dialog.
 */
public final class FileChooserDialogs {

    /**
     * Dateiauswahl: unter Windows per JFileChooser, sonst per
     * Standard-Dateidialog des OS.
     *
     * @param directorie
     * Standardpfad des Dialogs.
     *
     * @param type
     * Anzeigetyp (Speichern oder Öffnen).
     *
     * @param mode
     * Für JFilechooser Klasse entscheiden ob Dateien oder Verzeichnise
     * angezeigt werden sollen.
     *
     * @param file
     * Standarddateiname.
     *
     * @return File
     */
    public static File chooseFile(Controller owner, final int type, final int mode, final String directorie, final String file, boolean pdf, boolean csv, boolean imagefilter) {

        File selectedFile = null;

        String operationsTyp;

        // FileDialog.LOAD is 0, the same value as JFileChooser.FILES_ONLY. A FILES_ONLY call such
        // as the CSV export therefore takes this branch and, with csv set, gets text 473. The csv
        // check runs last, so it wins when pdf is also set.
        if (mode == FileDialog.LOAD) {
            operationsTyp = owner.getText(32);
            if (pdf == true) {
                operationsTyp = owner.getText(472);
            }
            if (csv == true) {
                operationsTyp = owner.getText(473);
            }
        } else {
            operationsTyp = owner.getText(474);
        }

        if (Controller.isWindows()) {
            JFileChooser jfileChooser;
            if (directorie != null && !directorie.isEmpty()) {
                jfileChooser = new JFileChooser(directorie);
            } else {
                jfileChooser = new JFileChooser();
            }

            jfileChooser.setDialogTitle(operationsTyp);

            // Any mode other than 0, such as DIRECTORIES_ONLY (1), limits the selection to
            // directories.
            if (mode == FileDialog.LOAD) {
                jfileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            } else {
                jfileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            }

            // file must not be null here; an empty name leaves the selection blank.
            if (!file.isEmpty()) {
                jfileChooser.setSelectedFile(new File(file));
            }

            // wenn importReche pdf ist
            if (pdf == true) {
                // On a fresh chooser, index 0 is the accept-all filter. If pdf and csv are both
                // set, the csv branch then removes this PDF filter.
                jfileChooser.removeChoosableFileFilter(jfileChooser.getChoosableFileFilters()[0]);
                String pdfDokumentBezeichnung = owner.getText(475);
                jfileChooser.addChoosableFileFilter(new FileNameExtensionFilter(pdfDokumentBezeichnung, "pdf"));
            }

            // wenn csv
            if (csv == true) {
                jfileChooser.removeChoosableFileFilter(jfileChooser.getChoosableFileFilters()[0]);
                String pdfDokumentBezeichnung = owner.getText(476);
                jfileChooser.addChoosableFileFilter(new FileNameExtensionFilter(pdfDokumentBezeichnung, "csv"));
            }

            if (imagefilter == true) {
                // The image filter becomes the current filter and accept-all is dropped, so only
                // jpg, gif and png files are listed.
                jfileChooser.setFileFilter(new FileNameExtensionFilter("JPG, GIF, PNG " + "Images", "jpg", "gif", "png"));
                jfileChooser.setAcceptAllFileFilterUsed(false);
            }

            if (type == FileDialog.LOAD) {
                int result = jfileChooser.showOpenDialog(owner.getMainFrame());
                if (result == JFileChooser.APPROVE_OPTION) {
                    selectedFile = jfileChooser.getSelectedFile();
                }
            } else {
                int result = jfileChooser.showSaveDialog(owner.getMainFrame());
                if (result == JFileChooser.APPROVE_OPTION) {
                    selectedFile = jfileChooser.getSelectedFile();
                }
            }
        } //
        else {
            FileDialog fileDialog = new FileDialog(owner.getMainFrame(), operationsTyp, type);

            if (directorie != null && !directorie.isEmpty()) {
                fileDialog.setDirectory(directorie);
            }

            fileDialog.setMultipleMode(false);

            // Makes the macOS native dialog choose files rather than directories; as a system
            // property it stays set for the whole process.
            System.setProperty("apple.awt.fileDialogForDirectories", "false");

            // The suggested name gets an upper-case extension. With an empty file it is just
            // '.PDF' or '.CSV', and csv overrides pdf.
            if (pdf == true) {
                fileDialog.setFile(file + ".PDF");

            }
            if (csv == true) {
                fileDialog.setFile(file + ".CSV");
            }

            fileDialog.setVisible(true);

            // Hole das Ergebnis
            File[] chosenFile = fileDialog.getFiles();
            // getFiles is empty when the user cancels, and that maps to a null result.
            if (chosenFile.length == 0) {
                return null;
            }

            selectedFile = chosenFile[0];

            // Als Datei vorhanden?
            if (!selectedFile.exists()) {
                File file2 = new File(selectedFile.toString());
            }

        }
        return selectedFile;
    }
}
