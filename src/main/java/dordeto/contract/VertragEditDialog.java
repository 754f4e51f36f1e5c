/*
 * Edits one contract in a modal window, or creates one when the constructor receives null. The
 * constructor sizes the window from the screen height and builds six tabs, of which only contract
 * data and payment remain visible. It then initialises and fills the tabs, and either computes the
 * next billing date for a new contract or loads the given one. Tabs report back through onAction:
 * code 0 saves, and code 22 recomputes the next billing date from contract and payment tab values.
 * Saving validates the tabs, copies their data into a contract object, adds or updates it in the
 * contract manager, hands it to the callback and hides the window.
 */
package dordeto.contract;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.UUID;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.VertragDto;
import dordeto.dto.VertragsartDto;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DateParser2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.DialogUtils;

public final class VertragEditDialog extends JDialog implements DialogCallback {
   // UI-Elemente der Tabs
   private ContractDataTab contractTab;  // Tab mit den Vertragsdaten
   private PaymentTab paymentTab;  // Tab mit den Zahlungsdaten
   private TermsTab termsTab;  // Tab „Vertragsbedingungen“
   private NoteTab noteTab;  // Tab „Interne Notiz“
   private PrintTab printTab;  // Tab „Druckansicht“
   private HistoryTab historyTab;  // Tab „Historie“

   /**
    * Package-private so the static help handler can reach the controller through the dialog
    * instance.
    */
   Controller app;
   /**
    * False until the constructor's last statement; this also covers the onAction(22) call made
    * during construction.
    */
   private boolean initialized = false;
   /**
    * True only when the constructor received null. It selects the window title and the branch
    * taken by save.
    */
   private boolean creating = false;
   private VertragDto contract;
   /**
    * For a new contract this is a random UUID generated up front, so ContractDataTab is built with
    * the same id that the saved contract later receives.
    */
   private String contractId;
   /**
    * Receives the added or updated contract after a successful save.
    */
   private Callback listener;

   /** Konstruktor */
   public VertragEditDialog(Controller app, VertragDto contract, Callback listener) {
      super(app.getMainFrame(), true);
      // Fensterhöhe setzen
      Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
      int dialogAbstand = app.getSettings().getDialogAbstand();
      // Width is fixed at 1150, and height is the screen height minus the configured spacing, e.g.
      // 1080 - 80 = 1000. It is set before initComponents so that pack() uses it.
      setPreferredSize(new Dimension(1150, size.height - dialogAbstand));

      // pack() inside this call produces the size that centerDialogOnScreen positions.
      initComponents();

      // ESC-Tastenkombination registrieren
      final ContractEscapeAction escapeActionListener = new ContractEscapeAction(this);
      final KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
      this.getRootPane().registerKeyboardAction(escapeActionListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

      // Fenster zentrieren
      centerDialogOnScreen();

      // Assigned after layout and placement but before any tab is created, since every tab
      // constructor receives the controller.
      this.app = app;
      this.contract = contract;
      this.listener = listener;

      // A null contract means create mode with a new id; otherwise the existing id is reused so
      // the tabs work on that contract.
      if (contract == null) {
         creating = true;
         contractId = UUID.randomUUID().toString();
      } else {
         contractId = contract.getId();
      }

      // UI-Komponenten erstellen
      contractTab = new ContractDataTab(app, contractId, this);
      tabbedPane.add(app.getText(274), contractTab);
      paymentTab = new PaymentTab(app, this);
      tabbedPane.add(app.getText(787), paymentTab);
      // The contract tab gets a direct reference to the payment tab. setContractType forwards to
      // paymentTab, which stays null until its assignment just above.
      contractTab.setPaymentTab(paymentTab);
      termsTab = new TermsTab(app, this);
      tabbedPane.add("Vertragsbedingungen", termsTab);
      noteTab = new NoteTab(app, this);
      tabbedPane.add("Interne Notiz", noteTab);
      printTab = new PrintTab(app, this);
      tabbedPane.add("Druckansicht", printTab);
      historyTab = new HistoryTab(app, this);
      tabbedPane.add("Historie", historyTab);

      // Nur diese Tabs verwenden:
      tabbedPane.remove(5);  // Historie
      // Removal runs from the highest index down, so each index still points at the intended tab.
      // Afterwards only contract data (0) and payment (1) are shown, yet all six tab objects stay
      // referenced.
      tabbedPane.remove(4);  // Druckansicht
      tabbedPane.remove(3);  // Interne Notiz
      tabbedPane.remove(2);  // Vertragsbedingungen

      // UI-Komponenten umbenennen
      updateText();

      // UI-Komponenten initialisieren
      contractTab.init();
      // init runs on four tabs, including terms and note, which are no longer shown; print and
      // history get no init.
      paymentTab.init();
      termsTab.init();
      noteTab.init();

      // UI-Komponenten füllen
      contractTab.refresh();
      // Only the two visible tabs are refreshed.
      paymentTab.refresh();

      // For a new contract, onAction(22) fills the computed date from the freshly refreshed tab
      // values before contractTab.clear() runs; for an existing one, only the two visible tabs
      // load from it.
      if (contract == null) {
         // Neuer Vertrag: Datum berechnen und Vertragsdaten leeren
         onAction(22);
         contractTab.clear();
      } else {
         // Vertragsdaten laden
         contractTab.load(contract);
         paymentTab.load(contract);
      }

      // Initialisierung abgeschlossen
      initialized = true;
   }

   // Dialog unter dem Hauptfenster ausrichten
   private void centerDialogOnScreen() {
      // Centers horizontally but always places the window at the top edge (y = 0), so the
      // configured spacing ends up below it. Example: on a 1920-wide screen, a 1150-wide window
      // gets x = (1920-1150)/2 = 385. On Linux the first screen device's width is used instead.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int x = (screenSize.width - getWidth()) / 2;
      if (Controller.isLinux()) {
         GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
         if (screenDevices.length > 0) {
            int width = screenDevices[0].getDefaultConfiguration().getBounds().width;
            setLocation((width - getWidth()) / 2, 0);
         }
      } else {
         setLocation(x, 0);
      }
   }

   // UI-Komponenten sprachabhängig aktualisieren.
   private void updateText() {
      // The title depends on whether a contract is being created or edited; the button texts come
      // from the controller's numbered text table.
      if (creating) {
         setTitle(app.getText(779));
      } else {
         setTitle(app.getText(781));
      }
      helpButton.setText(app.getText(351));
      saveButton.setText(app.getText(4));
      cancelButton.setText(app.getText(5));
   }

   /**
    * Daten vom Modul in den Vertrag übertragen, z.B. Vertragsdaten von ContractDataTab
    * und Zahlungsdaten von PaymentTab
    *
    * @param contract Zu aktualisierendes Vertrag-Objekt
    */
   private void loadContract(VertragDto contract) {
      // Each tab writes its own fields into the given object, contract data first and then
      // payment. The same method serves both new and existing contracts.
      contractTab.save(contract);
      paymentTab.save(contract);
   }

   /** Prüfe Rechnungsdaten auf häufige Fehler */
   private boolean validateInvoice() {
      // Eingaben der Tabs validieren
      if (contractTab.validateInput() && paymentTab.validateInput() && termsTab.validateInput() && noteTab.validateInput()) {
         // Zusätzliche Hinweise zur Rechnungsart je nach Vertragsart
         if (DordeTo.userName.equals("demokunde")) {
            // Reached only for one fixed user name, after all four tabs accepted their input. Each
            // mismatch below only shows a message and the method still returns true, so the save
            // goes ahead.
            String contractType = contractTab.getContractType();
            contractTab.applyTypeRules();
            String invoiceType = paymentTab.getInvoiceType();
            boolean isOpen = paymentTab.isOpen();
            boolean sepaEnabled = paymentTab.sepaEnabled();

            // Each contract type expects its own invoice type, payment status and SEPA flag; types
            // without a branch, or with an empty one, get no checks.
            if (contractType.equals("RV Modul")) {
            } else if (contractType.equals("RV Modul Überweisung")) {
               if (!invoiceType.equals("Rechnung für RVM Überweisung")) {
                  app.showErrorWithDetail("Rechnungsart muss \"Rechnung für RVM Überweisung\" sein.");
               }
               if (!isOpen) {
                  app.showErrorWithDetail("Zahlungsstatus muss \"Offen\" sein.");
               }
               if (sepaEnabled) {
                  app.showErrorWithDetail("SEPA muss nicht erstellt werden.");
               }
            } else if (contractType.equals("RV Modul Ausland (Ust. frei)")) {
            } else if (contractType.equals("briefdienst.example Lastschrift")) {
               // Either of two invoice types is accepted here.
               if (!invoiceType.equals("Rechnung für Briefdienst Lastschrift") &&
                  !invoiceType.equals("Rechnung für Briefdienst LS Musterfirma")) {
                  app.showErrorWithDetail("Rechnungsart muss \"Rechnung für Briefdienst Lastschrift\" sein.");
               }
            }
         }
         // True once all four tabs accept their input. They are checked left to right with &&, so
         // checking stops at the first tab that refuses; the false from the else branch stops
         // save.
         return true;
      } else {
         return false;
      }
   }

   /** Initialisierung abgeschlossen? */
   @Override
   public final boolean isReady() {
      return initialized;
   }

   /** Änderungen, z.B. von einem Vertrags-Modul an den Dialog melden */
   @Override
   public final void onAction(int code) {
      // Code 0 saves and code 22 recomputes the next due date; any other code does nothing.
      if (code == 0) {
         save();
      } else if (code == 22) {
         // Nächstes Fälligkeitsdatum neu berechnen
         String fromText = contractTab.getValidFrom();
         String toText = contractTab.getValidTo();
         String periodText = contractTab.getPeriodText();
         int periodKind = contractTab.getPeriodMonths();
         boolean prepaid = contractTab.isPrepaid();
         String beginText = contractTab.getNextDateText();
         String endText = paymentTab.getEndText();
         boolean lastMonthFree = paymentTab.isProrated();
         int billingDay = paymentTab.getDayOfMonth();

         Date begin = null;
         if (prepaid) {
            begin = DateParser2.parse(app, beginText);
            if (begin == null) {
               paymentTab.setComputedDate("");
               return;
            }
         }

         Date end = null;
         if (!endText.isEmpty()) {
            end = DateParser2.parse(app, endText);
            if (end == null) {
               paymentTab.setComputedDate("");
               return;
            }
         }

         Date validFrom = DateParser2.parse(app, fromText);
         Date validTo = DateParser2.parse(app, toText);
         // A period text that is not an integer counts as 0.
         int period = DialogUtils.parseIntOr(periodText, 0) ;
         begin = DateParser2.parse(app, beginText);
         end = DateParser2.parse(app, endText);

         // ContractBilling derives the date from the validity range, period, period months,
         // prepaid flag, begin, end, proration flag and billing day. A null result is shown as an
         // empty field.
         Date nextDate = ContractBilling.nextBillingDate(validFrom, validTo, period, periodKind, prepaid, begin, end, lastMonthFree, billingDay);
         if (nextDate == null) {
            paymentTab.setComputedDate("");
         } else {
            paymentTab.setComputedDate(DateFormatter2.format(app, nextDate));
         }
      }
   }

   /** Lokale Änderungen an das Datenmodell weitergeben */
   final void save() {
      // Daten validieren
      if (!validateInvoice()) return;

      // A new contract is built as a fresh object carrying the id generated in the constructor,
      // filled from the tabs and then added to the contract manager.
      if (creating) {
         // Neuen Vertrag anlegen
         Controller c = app;
         VertragDto newContract = new VertragDto();
         newContract.setId(contractId);

         loadContract(newContract);
         // Number generation runs after the tab data has been copied into the new object and
         // before it is added.
         contractTab.generateNumber();
         c.getDataStore().getVertragManager().addVertrag(newContract);

         // Änderungen weitergeben
         listener.accept(newContract);

         // Dialogfenster schließen
         setVisible(false);
      } else {
         // Vertrag speichern
         Controller db = app;
         // The existing object is modified in place before updateVertrag, so every holder of that
         // reference sees the new values.
         loadContract(contract);
         db.getDataStore().getVertragManager().updateVertrag(contract);

         // Änderungen weitergeben
         listener.accept(contract);

         // Dialogfenster schließen
         setVisible(false);
      }
   }

   // Vertragsart an den Zahlungs-Tab weitergeben
   public final void setContractType(VertragsartDto vertragsart) {
      // Works only after the constructor has assigned paymentTab, which happens right after
      // ContractDataTab is created.
      paymentTab.setContractType(vertragsart);
   }

   static void cancelButtonActionPerformed(VertragEditDialog dialog, ActionEvent event) {
      // Cancel hides the window without copying tab data, leaving the contract unchanged.
      dialog.setVisible(false);
   }

   static void saveButtonActionPerformed(VertragEditDialog dialog, ActionEvent event) {
      // Goes through validation first, so an invalid tab keeps the window open.
      dialog.save();
   }

   // Hilfe-Video im Browser öffnen
   static void helpButtonActionPerformed(VertragEditDialog dialog, ActionEvent event) {
      // The address is built from a controller text plus a fixed page path, then handed to
      // Controller.openUrl.
      String url = new StringBuilder("http://").append(dialog.app.getText(10)).append("/tutorial_video9_md_vert.html").toString();
      Controller.openUrl(dialog.app, url);
   }

   private ButtonGroup buttonGroup;
   private ButtonGroup secondButtonGroup;

   private JButton cancelButton;
   private JButton saveButton;
   private JButton helpButton;
   private JTabbedPane tabbedPane;

   /**
    * Creates the buttons and tabbed pane with German defaults that updateText later replaces, then
    * lays them out. pack() sizes the window from the preferred size set in the constructor.
    */
   private void initComponents() {
      buttonGroup = new ButtonGroup();
      secondButtonGroup = new ButtonGroup();
      tabbedPane = new JTabbedPane();
      cancelButton = new JButton();
      saveButton = new JButton();
      helpButton = new JButton();

      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

      cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
      cancelButton.setText("Abbrechen");
      cancelButton.addActionListener(new ContractCancelListener(this));

      saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
      saveButton.setText("Speichern");
      saveButton.addActionListener(new ContractSaveListener(this));

      helpButton.setIcon(new ImageIcon(getClass().getResource("/hilfe24.png"))); // NOI18N
      helpButton.setText("Hilfe");
      helpButton.setPreferredSize(new Dimension(57, 33));
      helpButton.addActionListener(new ContractHelpListener(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // Bottom row: help on the left, a stretchable gap, then save and cancel on the right. The
      // tabbed pane spans the full width above.
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(helpButton, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 722, Short.MAX_VALUE)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)
                        .addContainerGap())
                  .addComponent(tabbedPane)
      );
      // The tabbed pane takes all spare height, and the help button aligns to the bottom of the
      // button row.
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 662, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(cancelButton)
                                    .addComponent(saveButton))
                              .addComponent(helpButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
      );

      pack();
   }
}
