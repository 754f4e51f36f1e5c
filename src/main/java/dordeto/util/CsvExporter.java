/*
 * Exports the rows of a table model to a semicolon-separated UTF-8 file that the user picks. The
 * owner controller is put into its busy state, and its stored export directory seeds the save
 * dialog. The chosen directory is written back to the settings before the file is built. Header
 * and cells come from the table's model, not its view, so column reordering or sorting in the view
 * does not change the output.
 */
package dordeto.util;

import java.awt.FileDialog;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import dordeto.Controller;

/**
 *
 * Exportiert eine Tabelle als CSV Datei.
 */
public final class CsvExporter {

    /**
     * The whole file content is built in memory and then written in one pass. If the dialog is
     * cancelled, nothing is written and only the busy state is ended.
     */
    public static void export(Controller owner, final JTable table) {

        owner.startBusy();

        File exportFile = FileChooserDialogs.chooseFile(owner, FileDialog.SAVE, JFileChooser.FILES_ONLY, owner.getSettings().getVerzRechnungenExport(), "", false, true, false);

        if (exportFile != null) {

            String verzExportRechnungen = exportFile.getParent();
            if (verzExportRechnungen != null) {
                owner.getSettings().setVerzRechnungenExport(verzExportRechnungen);
                owner.saveSettings();
            }

            String exportFileName = exportFile.toString();
            boolean hasCsvEndung = false;
            // The extension is enforced only off macOS. For example, 'rechnung' becomes
            // 'rechnung.csv', while 'Daten.CSV' is kept because the check ignores case.
            if (!Controller.isMac()) {
                if (exportFileName.length() > 4) {
                    String endung = exportFileName.substring(exportFileName.length() - 4);
                    if (endung.equalsIgnoreCase(".csv")) {
                        hasCsvEndung = true;
                    }
                }

                if (!hasCsvEndung) {
                    exportFileName = exportFileName + ".csv";
                }

            }

            File exportCsv = new File(exportFileName);

            try {

                StringBuilder dataForFile = new StringBuilder();

                //Feldnamen einschreiben
                JTable exportTable = table;
                // Every column name is followed by a semicolon, so each line, data lines included,
                // ends with a trailing separator.
                for (int columnNumber = 0; columnNumber < exportTable.getModel().getColumnCount(); columnNumber++) {
                    dataForFile.append(String.valueOf(exportTable.getModel().getColumnName(columnNumber)));
                    dataForFile.append(";");
                }
                //new line
                dataForFile.append(System.getProperty("line.separator"));

                //Inhalte einschreiben
                for (int rowNumber = 0; rowNumber < exportTable.getModel().getRowCount(); rowNumber++) {
                    for (int columnNumber = 0; columnNumber < exportTable.getModel().getColumnCount(); columnNumber++) {
                        String value = (String) exportTable.getModel().getValueAt(rowNumber, columnNumber);
                        // Euro signs are stripped from every cell, so '12,50 €' is written as
                        // '12,50 ' with its space kept.
                        value = value.replace("€", "");
                        dataForFile.append(value);
                        dataForFile.append(";");
                    }
                    dataForFile.append(System.getProperty("line.separator"));
                }

                String allData = dataForFile.toString();

                Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(exportCsv), "UTF-8"));
                writer.write(allData);
                writer.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                // The error dialog shows the target path and the exception message, with the title
                // from owner.getText(29).
                JOptionPane.showMessageDialog(null, exportCsv + "\n" + ex.getLocalizedMessage(), owner.getText(29), JOptionPane.ERROR_MESSAGE);
            }
            owner.stopBusy();
        }
        owner.stopBusy();
    }
}
