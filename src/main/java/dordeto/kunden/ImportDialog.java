/*
 * Shows a modal dialog in which the user picks a CSV file. It then adds the file's customers to
 * the customer store, hides itself, has the ImportCallback reload the list and reports how many
 * customers were added. Small listener classes forward the browse, import and cancel buttons to
 * the static handlers here, and Escape is bound to the same cancel handler. importCsv does all the
 * file and store work and needs only the Controller and a file, not the dialog.
 */
package dordeto.kunden;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import dordeto.Controller;
import dordeto.dto.KundeDto;
import dordeto.util.FileChooserDialogs;

/**
 * Imports customers from a CSV file in the format the customer export writes (UTF-8, ';', a header
 * line, then number, recipient 1 and 2, street, zip, city, country, salutation, contact, e-mail,
 * phone). A line with an empty number gets the next customer number; a line whose number already
 * exists is skipped.
 */
final class ImportDialog extends JDialog {
   Controller app;
   ImportCallback callback;
   /**
    * The field is read-only for the user, so onBrowse fills it from the file chooser.
    */
   JTextField fileField = new JTextField(40);

   ImportDialog(Frame owner, Controller app, ImportCallback callback) {
      // Modal, so setVisible(true) blocks the caller until the dialog is hidden or disposed.
      super(owner, true);
      this.app = app;
      this.callback = callback;
      setTitle(app.getText(55) + " - " + app.getText(412));
      // Closing the window disposes the dialog, while cancel and a successful import only hide it.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      fileField.setEditable(false);
      JButton browseButton = new JButton(app.getText(30));
      JButton importButton = new JButton(app.getText(412), new ImageIcon(getClass().getResource("/import24.png")));
      JButton cancelButton = new JButton(app.getText(5), new ImageIcon(getClass().getResource("/cancel_24.png")));
      browseButton.addActionListener(new ImportBrowseListener(this));
      importButton.addActionListener(new ImportRunListener(this));
      cancelButton.addActionListener(new ImportCancelListener(this));
      // Escape is registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so it cancels whichever
      // child of the dialog has the focus.
      getRootPane().registerKeyboardAction(new ImportCancelListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
      JPanel filePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      filePanel.add(new JLabel(app.getText(1291) + ":"));
      filePanel.add(fileField);
      filePanel.add(browseButton);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(importButton);
      buttons.add(cancelButton);
      getContentPane().add(filePanel, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      pack();
      setLocationRelativeTo(owner);
   }

   static void onBrowse(ImportDialog dialog) {
      // The chooser starts from the directory that getVerzRechnungenExport returns. A null result,
      // as from a cancelled chooser, keeps the path shown before.
      File file = FileChooserDialogs.chooseFile(dialog.app, 0, 0, dialog.app.getSettings().getVerzRechnungenExport(), "", false, true, false);
      if (file != null)
         dialog.fileField.setText(file.toString());
   }

   static void onImport(ImportDialog dialog) {
      // With no file chosen, this shows an error and returns before anything is read or stored.
      if (dialog.fileField.getText().isEmpty()) {
         JOptionPane.showMessageDialog(dialog, dialog.app.getText(1292), dialog.app.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
      }
      int count;
      try {
         // readAllLines loads the whole file before any customer is added, so an unreadable file
         // or invalid UTF-8 (MalformedInputException is an IOException) aborts with no partial
         // import. Exceptions from the store are not caught here.
         count = importCsv(dialog.app, new File(dialog.fileField.getText()));
      } catch (IOException e) {
         dialog.app.showErrorWithDetail(e.toString());
         return;
      }
      // The dialog is hidden before the callback so that the reloaded list is visible. The count
      // message is then owned by the owner frame, because the dialog is no longer shown.
      dialog.setVisible(false);
      dialog.callback.imported();
      JOptionPane.showMessageDialog(dialog.getOwner(), dialog.app.getText(55) + ": " + count, dialog.app.getText(60), JOptionPane.INFORMATION_MESSAGE);
   }

   static void onCancel(ImportDialog dialog) {
      dialog.setVisible(false);
   }

   /** Adds the customers of the file to the KundeStore; returns how many were added. */
   static int importCsv(Controller app, File file) throws IOException {
      // The whole file is decoded as UTF-8, matching the encoding the export writes.
      List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      int count = 0;
      // Starting at index 1 skips the header line, so a file that holds only a header adds nothing
      // and returns 0. Blank lines are skipped without being counted.
      for (int i = 1; i < lines.size(); i++) {
         String line = lines.get(i);
         if (line.trim().isEmpty())
            continue;
         // A limit of -1 keeps trailing empty fields. For example, "K1;Name;;" gives four fields
         // instead of two, so the later columns stay in place.
         String[] f = line.split(";", -1);
         // There are always eleven values: missing columns become empty strings and extra columns
         // are dropped, so a short line still fills every setter below.
         String[] v = new String[11];
         for (int j = 0; j < v.length; j++)
            v[j] = j < f.length ? f[j].trim() : "";
         // An empty number takes the next customer number without a check against the store. A
         // number that is given and already found by findByKundennr skips the line, and that line
         // does not count.
         if (v[0].isEmpty())
            v[0] = app.nextCustomerNumber();
         else if (app.getDataStore().getKundeStore().findByKundennr(v[0]) != null)
            continue;
         KundeDto dto = new KundeDto();
         dto.setKundennr(v[0]);
         dto.setEmpfaenger1(v[1]);
         dto.setEmpfaenger2(v[2]);
         dto.setStrasse(v[3]);
         dto.setPlz(v[4]);
         dto.setOrt(v[5]);
         dto.setLand(v[6]);
         dto.setKundenAnrede(v[7]);
         dto.setKundenAnsprechpartner(v[8]);
         dto.setKundenMail(v[9]);
         dto.setKundenTelefon(v[10]);
         // Only lines that reach this add are counted, so the returned number excludes blank and
         // skipped lines.
         app.getDataStore().getKundeStore().add(dto);
         count++;
      }
      return count;
   }
}
