/*
 * Shows a modal dialog that turns an .rvv archive into a new invoice type. The user picks the
 * archive through BrowseButtonListener and types a name, and doImport checks both fields and
 * rejects a name already in use. It then copies each .xhtml and .css entry into the template
 * directory under names built from one timestamp and records a template with those file names.
 * Next it creates the new type pointing at that template with the default text, mail, address and
 * footer, and marks it standard while clearing the flag on the others. The listeners share state
 * through the package-private context and importFileField, and the template is finally handed to
 * the callback.
 */
package dordeto.contracttype.ui;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import dordeto.DordeTo;
import dordeto.Controller;
import dordeto.dto.FooterDto;
import dordeto.dto.MailvorlageDto;
import dordeto.dto.MeineAdresseDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungsvorlageDto;
import dordeto.dto.TextvorlageDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

public final class ImportDialog extends JDialog implements DialogCallback {

    /**
     * Package-private so the listeners can reach the settings, texts and help through it.
     */
    Controller context;
    /**
     * Callback
     */
    private ImportCallback callback;
    /**
     * Becomes true only as the last constructor step, so isReady reports false while components
     * and texts are still being set up.
     */
    private boolean ready = false;

    /*
     Variablendeklaration
     */
    private JButton importButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton browseButton;
    private JLabel importFileLabel;
    private JLabel newTypeLabel;
    /**
     * Package-private because BrowseButtonListener reads its start directory from it and writes
     * the accepted path back.
     */
    JTextField importFileField;
    private JTextField typeNameField;

    /**
     * Konstruktor
     */
    public ImportDialog(Controller context, ImportCallback callback) {
        // The dialog is modal and owned by the main frame, so setVisible(true) blocks the caller
        // until a listener or doImport hides it.
        super(context.getMainFrame(), true);

        this.context = context;
        this.callback = callback;

        initComponents();
        // pack sizes the window while the placeholder texts from initComponents are still set;
        // setText replaces them afterwards.
        pack();


        // ESC-Action
        // Escape-Taste registrieren
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // WHEN_IN_FOCUSED_WINDOW fires on Escape whichever child has focus, and the listener hides
        // the dialog just as Cancel does.
        this.getRootPane().registerKeyboardAction(new EscapeKeyListener(this), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Dialog auf dem Bildschirm zentrieren
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        // Example: a 1920x1080 screen and a 640x200 dialog give x = 640 and y = 440.
        int x = (screenSize.width - this.getWidth()) / 2;
        int y = (screenSize.height - this.getHeight()) / 2;
        // On Linux only x is recomputed, from the bounds of the first screen device, while y keeps
        // the toolkit value; if no device is reported, the dialog keeps its default location.
        if (Controller.isLinux()) {
            GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] gDevs = gEnv.getScreenDevices();
            if (gDevs.length > 0) {
                x = (gDevs[0].getDefaultConfiguration().getBounds().width - this.getWidth()) / 2;
                this.setLocation(x, y);
            }
        } else {
            this.setLocation(x, y);
        }

        setText();

        // Focusreihenfolge setzen
        ComponentBinder.bindFocus(this, typeNameField, 0);

        ready = true;
    }

    /**
     * Initialisiert die Oberflächenelemente
     */
    private void initComponents() {
        importButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        importFileLabel = new JLabel();
        newTypeLabel = new JLabel();
        importFileField = new JTextField();
        typeNameField = new JTextField();
        browseButton = new JButton();

        // Closing with the window button disposes the dialog, whereas Cancel and Escape only hide
        // it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        importButton.setIcon(new ImageIcon(getClass().getResource("/import24.png")));
        importButton.setText("Importieren");
        importButton.addActionListener(new ImportButtonListener(this));

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelButtonListener(this));

        helpButton.setIcon(new ImageIcon(getClass().getResource("/hilfe24.png")));
        helpButton.setText("Hilfe");
        helpButton.addActionListener(new HelpButtonListener(this));

        importFileLabel.setText("Import-Datei:");
        newTypeLabel.setText("Neue Rechnungsart:");

        // Not editable, so a path can only enter through the browse button and its .rvv check.
        importFileField.setEditable(false);
        // Placeholders that setText clears to empty strings once the constructor reaches it.
        importFileField.setText("jTextField1");
        typeNameField.setText("jTextField2");

        browseButton.setText("ausw\u00e4hlen...");
        browseButton.addActionListener(new BrowseButtonListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Help sits on the left, and a stretching gap pushes Import and Cancel to the right edge.
        // The name field keeps a fixed width of 242, while the gap after it (preferred 401, able
        // to shrink to 0) absorbs width changes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(newTypeLabel)
                            .addComponent(importFileLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(importFileField)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(browseButton))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(typeNameField, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 401, Short.MAX_VALUE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(helpButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(importButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        // Rows run top to bottom: the file row, the name row, an 18-pixel gap, then the three
        // buttons at a fixed height of 33.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(importFileLabel)
                    .addComponent(importFileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(newTypeLabel)
                    .addComponent(typeNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(importButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(helpButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Setzt die sprachabhängigen Texte
     */
    private void setText() {
        // Every visible text is fetched from the controller by numeric id, overwriting the
        // literals from initComponents; both fields end empty, so doImport's emptiness checks
        // start from a blank state.
        setTitle(context.getText(1293));
        importButton.setText(context.getText(412));
        cancelButton.setText(context.getText(5));
        helpButton.setText(context.getText(351));
        importFileLabel.setText(context.getText(1291) + ":");
        newTypeLabel.setText(context.getText(636) + ":");
        browseButton.setText(context.getText(30));
        importFileField.setText("");
        typeNameField.setText("");
    }

    /**
     * importiert die Vorlagendateien aus der gewählten Datei und legt eine neue Rechnungsart an
     */
    final void doImport() {

        // auf leeres Feld prüfen
        if (importFileField.getText().isEmpty()) {
            // The checks run in the order file, name, duplicate name; each shows its own message
            // and returns before anything is written.
            context.showErrorWithDetail(context.getText(1292));
            return;
        }
        // auf leeres Feld prüfen
        if (typeNameField.getText().isEmpty()) {
            context.showErrorWithDetail(context.getText(361));
            return;
        }

        // Prüfen, ob es schon eine Rechnungsbezeichnung dieses Namens gibt
        boolean rechnungsartVorhanden = false;
        // The comparison is exact and case-sensitive, so "Standard" and "standard" count as
        // different types.
        for (RechnungsbezeichnungDto ldto : context.getDataStore().rechnungsbezeichnungen().getLabels()) {
            if (ldto.getBezeichnung().equals(typeNameField.getText())) {
                rechnungsartVorhanden = true;
                break;
            }
        }
        if (rechnungsartVorhanden) {
            context.showErrorWithDetail(context.getText(639));
            return;
        }

        // One timestamp links everything: for a stamp T the files are T.xhtml, Ts.css and Tf.css,
        // and T also becomes the template's name, which the new type later references.
        String timestamp = DialogUtils.timestampForFile();
        String dateiNameXhtml = timestamp + ".xhtml";
        String dateiNameCss1 = timestamp + "s.css";
        String dateiNameCss2 = timestamp + "f.css";

        // Importdatei öffnen
        try {
            File inFile = new File(importFileField.getText());
            // mkdirs creates the template directory below the data directory when it does not
            // exist yet.
            File outDir = new File(DordeTo.dataDir + File.separator + "template" + File.separator);
            outDir.mkdirs();
            ZipFile zipFile = new ZipFile(inFile);
            Enumeration e = zipFile.entries();
            // The archive name without its four-character extension; in the code shown it only
            // appears in log lines.
            String quellDatei = inFile.getName().substring(0, inFile.getName().length() - 4);
            // A 16 KB buffer reused for every entry.
            byte[] buffer = new byte[16384];
            int len;
            ReportLog.appendLog("Import-Debug: opened");
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String name = entry.getName();
                ReportLog.appendLog("Import-Debug1: " + name);
                String newName = "";
                ReportLog.appendLog("Import-Debug1.1: " + inFile.getName());
                ReportLog.appendLog("Import-Debug1.2: " + quellDatei);
                ReportLog.appendLog("Import-Debug1.3: " + quellDatei + ".xhtml");
                // The "s.css" test must come before the plain ".css" test, because every such name
                // also ends in ".css". Example: "layout.css" maps to Tf.css, while "styles.css"
                // and "x_s.css" both map to Ts.css. A later entry that maps to the same target
                // overwrites the earlier file.
                if (name.endsWith(".xhtml")) {
                    newName = dateiNameXhtml;
                } else if (name.endsWith("s.css")) {
                    newName = dateiNameCss1;
                } else if (name.endsWith(".css")) {
                    newName = dateiNameCss2;
                } else {
                    // Any other entry only shows an error and is skipped, because newName stays
                    // empty; the loop goes on with the next entry.
                    context.showErrorWithDetail("Unknow file: " + name);
                    ReportLog.appendLog("Import-Debug1.4: -" + name + "-");
                }
                ReportLog.appendLog("Import-Debug2: " + newName);
                if (!newName.isEmpty()) {
                    ReportLog.appendLog("Import-Debug2: Punkt 00");
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(outDir, newName)));
                    BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    // read returns -1 at the end of the entry, which ends the loop; each chunk of
                    // up to 16384 bytes is written as soon as it is read.
                    while ((len = bis.read(buffer)) > 0) {
                        ReportLog.appendLog("Import-Debug: Punkt 01");
                        ReportLog.appendLog("From: " + bis.toString());
                        ReportLog.appendLog("To: " + bos.toString());
                        bos.write(buffer, 0, len);
                        ReportLog.appendLog("Import-Debug: Punkt 02");
                    }
                    ReportLog.appendLog("Import-Debug: Punkt 03");
                    // Each entry's streams are flushed and closed before the next entry is
                    // handled, so only one output file is open at a time.
                    bos.flush();
                    bos.close();
                    bis.close();
                }
            }
            ReportLog.appendLog("Import-Debug: closed");
            zipFile.close();
        } catch (Exception ex) {
            // Any failure while opening or copying shows a warning, logs it and returns before any
            // template or invoice type is recorded.
            context.showWarningWithDetail(ex.toString());
            ReportLog.appendLog(ex.toString());
            return;
        }

        // Neue Rechnungsvorlage anlegen
        RechnungsvorlageDto dto = new RechnungsvorlageDto();
        // The template stores the generated file names, not the names found inside the archive.
        dto.setBezeichnung(timestamp);
        dto.setHtml1(dateiNameXhtml);
        dto.setCss1(dateiNameCss1);
        dto.setCss2(dateiNameCss2);
        context.getDataStore().rechnungsvorlagen().persist(dto);
        context.getDataStore().rechnungsvorlagen().getAll();
        context.getDataStore().rechnungsvorlagen().add(dto);

        // Rechnungsbezeichnung anlegen
        String neueRechnungsvorlage = timestamp;
        // Each lookup below takes the first record whose default flag equals "J" and falls back to
        // an empty string when none is marked.
        String neueTextvorlage = "";
        for (TextvorlageDto tvDto : context.getDataStore().textvorlagen().getAll()) {
            if (tvDto.getIsDefault().equals("J")) {
                neueTextvorlage = tvDto.getName();
                break;
            }
        }
        String neueEmailvorlage = "";
        for (MailvorlageDto mvDto : context.getDataStore().mailvorlagen().getAll()) {
            if (mvDto.getIsDefault().equals("J")) {
                neueEmailvorlage = mvDto.getName();
                break;
            }
        }
        String neueAdresse = "";
        for (MeineAdresseDto adrDto : context.getDataStore().meineAdressen().getAll()) {
            if (adrDto.getIsDefault().equals("J")) {
                neueAdresse = adrDto.getAdressName();
                break;
            }
        }
        String neuerFooter = "";
        for (FooterDto footerDto : context.getDataStore().footer().getFooters()) {
            if (footerDto.getIsDefault().equals("J")) {
                neuerFooter = footerDto.getName();
                break;
            }
        }

        RechnungsbezeichnungDto lDto = new RechnungsbezeichnungDto();
        lDto.setRechnungsvorlage(neueRechnungsvorlage);
        lDto.setTextvorlage(neueTextvorlage);
        lDto.setEmailvorlage(neueEmailvorlage);
        lDto.setAdresse(neueAdresse);
        lDto.setFooter(neuerFooter);
        // The purpose text is copied from the current settings at import time.
        lDto.setVerwendungszweck(context.getSettings().getVerwendungszweck());
        lDto.setStandard(true);
        // Column captions come from text ids; only the position, factor, price and amount columns
        // are switched on, while number, code and unit stay hidden.
        lDto.setSpalteNummer(context.getText(638));
        lDto.setSpalteKennung(context.getText(338));
        lDto.setSpaltePosition(context.getText(293));
        lDto.setSpalteFaktor(context.getText(420));
        lDto.setSpalteEinheit(context.getText(278));
        lDto.setSpaltePreis(context.getText(337));
        lDto.setSpalteBetrag(context.getText(53));
        lDto.setAnzNummer(false);
        lDto.setAnzKennung(false);
        lDto.setAnzPosition(true);
        lDto.setAnzFaktor(true);
        lDto.setAnzEinheit(false);
        lDto.setAnzPreis(true);
        lDto.setAnzBetrag(true);
        lDto.setBezeichnung(typeNameField.getText());

        // cDto is the same object as lDto. The loop clears the standard flag on every label
        // returned by getLabels, so setting it again on cDto afterwards leaves the new type as the
        // standard one.
        RechnungsbezeichnungDto cDto = lDto;
        context.getDataStore().rechnungsbezeichnungen().add(lDto);
        for (RechnungsbezeichnungDto liDto : context.getDataStore().rechnungsbezeichnungen().getLabels()) {
            if (liDto.isStandard()) {
                liDto.setStandard(false);
            }
        }
        cDto.setStandard(true);
        // save runs only after the flags are settled, so the stored labels carry the new standard.
        context.getDataStore().rechnungsbezeichnungen().save();

        // On success the dialog hides, then passes the new template record to the callback if one
        // was given.
        setVisible(false);

        // Rechnungsvorlage an Callback übergeben
        // Dies ist durch einen Listener realisiert, der beim Erzeugen des Dialoges angegeben wurde
        if (callback != null) {
            callback.onResult(dto);
        }
    }

    @Override
    public final boolean isReady() {
        // Reports false until the constructor has finished.
        return this.ready;
    }

    @Override
    public final void onAction(int returnStatus) {
        // Only status 0 starts the import; any other status is ignored and the dialog stays as it
        // is.
        if (returnStatus == 0) {
            doImport();
        }
    }
}
