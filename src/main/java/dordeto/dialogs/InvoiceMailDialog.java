/*
 * Builds a modal Swing dialog that emails an invoice (RechnungDto) or another document
 * (DokumentDto) to the customer, or a plain mail when the record is neither. The constructor sizes
 * the window, initComponents creates and packs the widgets, and invoke fills them: recipient,
 * default BCC, a mail template whose placeholders are replaced with the record's data, and, if
 * configured, an XRechnung XML file as an extra attachment. Only after that setup does invoke bind
 * the template combo and set the ready flag, so later template changes reach onAction and reload
 * subject and body. On send the PDF is produced, a multipart MIME message is assembled from the
 * text, the PDF and the paths in the attachment list, and it goes out through the first configured
 * mail account via JavaMail.
 */
package dordeto.dialogs;

import com.lowagie.text.DocumentException;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import dordeto.Controller;
import dordeto.MainFrame;
import dordeto.dialogs.edit.EditDialog;
import dordeto.dialogs.edit.MailTemplateForm;
import dordeto.document.DocumentPdfCreator;
import dordeto.dto.DokumentDto;
import dordeto.dto.DokumentTypDto;
import dordeto.dto.MailkontoDto;
import dordeto.dto.MailvorlageDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.XmlStorage;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.dialog.InvoicePreviewPanel;
import dordeto.dialog.InvoiceViewPanel;
import dordeto.dialog.UblInvoiceBuilder;
import dordeto.util.DialogUtils;
import dordeto.util.FileDropInstaller;
import dordeto.util.MailAuthenticator;
import dordeto.util.MailProperties;
import dordeto.util.ReportLog;

/**
 * Works as a callback in two ways: accept receives a template object handed back by the template
 * edit dialog, while isReady and onAction serve the combo binding set up at the end of invoke.
 */
public class InvoiceMailDialog extends JDialog implements DialogCallback, Callback
{

   /**
    * Application context used for localized texts, settings, the data stores and the busy state;
    * it is assigned only after initComponents, so widget creation must not use it.
    */
   Controller appContext;
   /**
    * Either a RechnungDto, a DokumentDto or some other object; the type decides the window title,
    * the template, the placeholder set and whether a PDF can be attached.
    */
   Object invoice;
   /**
    * Template currently shown in subject and body; it can be null after onAction looks up a name
    * the store does not know.
    */
   private MailvorlageDto template;
   /**
    * PDF producer passed in by the caller, or null until the send step creates an
    * InvoicePreviewPanel or DocumentPdfCreator matching the record type.
    */
   Object pdfGenerator;
   /**
    * Base name of the PDF attachment and the caption of the attach checkbox; it stays empty for
    * records that are neither invoice nor document.
    */
   String documentTitle = "";
   /**
    * Absolute path strings of the extra files to attach, filled by addAttachment and read by the
    * label update and the send step.
    */
   List attachments = new ArrayList();
   /**
    * Stays false while the constructor and invoke run; isReady reports it to the combo binding.
    */
   private boolean initialized;
   private JButton sendButton;
   private JButton addFileButton;
   private JButton cancelButton;
   private JButton chooseFileButton;
   JCheckBox attachInvoiceBox;
   JComboBox templateComboBox;
   private JLabel recipientLabel;
   private JLabel ccLabel;
   private JLabel bccLabel;
   private JLabel subjectLabel;
   private JLabel attachmentsLabel;
   private JLabel templateLabel;
   private JLabel attachmentCountLabel;
   private JPanel headerPanel;
   private JScrollPane bodyScrollPane;
   JTextArea bodyTextArea;
   JTextField toField;
   JTextField ccField;
   JTextField bccField;
   JTextField subjectField;

   /**
    * Takes the record to mail, the controller and an optional PDF producer already built by the
    * caller, which the send step reuses instead of creating a new one.
    */
   public InvoiceMailDialog(MainFrame parent, Object invoice, Controller parentController, Object caller)
   {
      super(parent, true);
      this.initialized = false;
      int frameWidth = 1100;

      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension ScreenSize = toolkit.getScreenSize();
      // Two thirds of the screen width, never below 1100: a 1920 pixel screen gives round(1920 /
      // 1.5) = 1280, while a 1366 pixel screen gives 911, which is raised to 1100.
      frameWidth = (int)Math.round((double)ScreenSize.width / 1.5D);
      if(frameWidth < 1100)
      {
         frameWidth = 1100;
      }

      // The preferred size is set before initComponents because that method ends with pack(),
      // which adopts it; the height is the screen height less the configured dialog spacing.
      this.setPreferredSize(new Dimension(frameWidth, ScreenSize.height - parentController.getSettings().getDialogAbstand()));
      this.initComponents();
      // The fields are assigned after the widgets exist and before invoke, which reads all three.
      this.invoice = invoice;
      this.appContext = parentController;
      this.pdfGenerator = caller;
      this.invoke();
   }

   private void invoke()
   {
      // Runs after pack(), so the width used for centering is the final dialog width.
      int SnapXPos = this.getWindowSnap(this);
      if(Controller.isLinux())
      {
         // On Linux the horizontal center is taken from the bounds of the first screen device
         // rather than from the toolkit screen size; with no devices reported, no location is set
         // at all.
         GraphicsEnvironment theGE = GraphicsEnvironment.getLocalGraphicsEnvironment();
         GraphicsDevice[] theGD = theGE.getScreenDevices();
         if(theGD.length > 0)
         {
            SnapXPos = (theGD[0].getDefaultConfiguration().getBounds().width - this.getWidth()) / 2;
            this.setLocation(SnapXPos, 0);
         }
      } else {
         this.setLocation(SnapXPos, 0);
      }

      // Key code 27 is the Escape key; condition 2 is WHEN_IN_FOCUSED_WINDOW, so Escape triggers
      // the listener wherever the focus lies inside this dialog.
      EscapeKeyListener escapeKeyListener = new EscapeKeyListener(this);
      KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(27, 0);
      this.getRootPane().registerKeyboardAction(escapeKeyListener, escapeKeyStroke, 2);
      // The record's customer address prefills the To field; any other record type starts with an
      // empty recipient.
      if(this.invoice instanceof RechnungDto)
      {
         this.toField.setText(((RechnungDto)this.invoice).getKundenMail());
         this.setTitle(this.appContext.getText(1356));
      }
      else if(this.invoice instanceof DokumentDto)
      {
         this.toField.setText(((DokumentDto)this.invoice).getKundenMail());
         this.setTitle(this.appContext.getText(1357));
      }
      else
      {
         this.toField.setText("");
         this.setTitle(this.appContext.getText(1358));
      }

      // The label texts are replaced here with localized ones, overwriting the fixed captions set
      // in initComponents.
      this.recipientLabel.setText(this.appContext.getText(208) + ":");
      this.ccLabel.setText(this.appContext.getText(1359) + ":");
      this.bccLabel.setText(this.appContext.getText(1360) + ":");
      this.subjectLabel.setText(this.appContext.getText(535) + ":");
      this.templateLabel.setText(this.appContext.getText(1361) + ":");
      this.chooseFileButton.setText(this.appContext.getText(30));
      this.attachmentsLabel.setText(this.appContext.getText(1362) + ":");
      // Shows the zero-count text right away, before any attachment exists.
      this.updateAttachmentLabel();
      this.addFileButton.setToolTipText(this.appContext.getText(1364));
      this.sendButton.setText(this.appContext.getText(1365));
      this.cancelButton.setText(this.appContext.getText(5));
      this.ccField.setText("");
      // The first mail account supplies the default BCC; with no account the field stays empty,
      // while the send handler checks for an empty account list separately.
      this.bccField.setText(this.appContext.getDataStore().getMailAccountStore().getMailkonten().isEmpty() ? ""
               : this.appContext.getDataStore().getMailAccountStore().getMailkonten().get(0).getBcc());
      // The combo lists template names in store order; a template is later found again by its
      // name, so the name is the link between combo and store.
      List<MailvorlageDto> mailVorlagen = this.appContext.getDataStore().getMailTemplateStore().getData();
      this.templateComboBox.removeAllItems();
      Iterator template = mailVorlagen.iterator();

      while(template.hasNext())
      {
         MailvorlageDto invoiceTemplate = (MailvorlageDto)template.next();
         this.templateComboBox.addItem(invoiceTemplate.getName());
      }

      // Store default first; each of the lookups below only replaces it when every step of its
      // chain finds something.
      this.template = this.appContext.getDataStore().getMailTemplateStore().getDefault();
      MailvorlageDto invoiceTemplate;
      // For an invoice the chain runs from the invoice's designation name to the designation
      // record to the mail template named there, for example designation found but template name
      // unknown keeps the default.
      if(this.invoice instanceof RechnungDto)
      {
         String invoiceTitle = ((RechnungDto)this.invoice).getRechnungsBezeichnung();
         RechnungsbezeichnungDto invoiceText = this.appContext.getDataStore().getInvoiceTextStore().findByName(invoiceTitle);
         if(invoiceText != null)
         {
            String templateName = invoiceText.getEmailvorlage();
            invoiceTemplate = this.appContext.getDataStore().getMailTemplateStore().findByName(templateName);
            if(invoiceTemplate != null)
            {
               this.template = invoiceTemplate;
            }
         }
      } else if(this.invoice instanceof DokumentDto)
      {
         // For a document its kind is looked up as a document type name, and the type's initial
         // mail template name chooses the template.
         String templateName = ((DokumentDto)this.invoice).getDocArt();
         DokumentTypDto documentType = this.appContext.getDataStore().getDocumentTypeStore().findByBezeichnung(templateName);
         // A document whose type name is not in the store keeps the default template.
         String initalTemplate = documentType == null ? null : documentType.getEmailInitial();
         invoiceTemplate = documentType == null ? null : this.appContext.getDataStore().getMailTemplateStore().findByName(initalTemplate);
         if(invoiceTemplate != null)
         {
            this.template = invoiceTemplate;
         }
      }
      // The combo is selected before the binder is attached, so this selection does not go through
      // onAction and the text is filled explicitly by the next call.
      DialogUtils.selectComboItem(this.template.getName(), this.templateComboBox);
      this.fillFromTemplate();
      if(this.invoice instanceof RechnungDto)
      {
         // The invoice title is a localized word, a space and the invoice number with special
         // characters removed, so it is usable as a file name.
         this.documentTitle = this.appContext.getText(56) + " ";
         this.documentTitle += ((RechnungDto)this.invoice).getRechnungsNummerOhneSonderzeichen();
      } else if(this.invoice instanceof DokumentDto)
      {
         // Documents use their own description with special characters removed.
         this.documentTitle = ((DokumentDto)this.invoice).getDocBezOhneSonderzeichen();
      } else
      {
         // Without a PDF source there is nothing to attach, so the checkbox is unselected and
         // hidden; the send step then leaves the PDF path null.
         this.documentTitle = "";
         this.attachInvoiceBox.setEnabled(false);
         this.attachInvoiceBox.setSelected(false);
         this.attachInvoiceBox.setVisible(false);
         this.attachmentsLabel.setVisible(false);
      }
      // The checkbox caption shows the title that later names the PDF attachment, without the .pdf
      // extension.
      this.attachInvoiceBox.setText(this.documentTitle);
      // Index 0 identifies this combo to onAction; the binding comes after all programmatic
      // combo changes so those do not reload the template.
      ComponentBinder.bind(this, this.templateComboBox, 0);
      // XRechnung: Wenn konfiguriert, XML-Datei automatisch als weiteren Anhang beifügen.
      if(this.invoice instanceof RechnungDto
         && "1".equals(this.appContext.getSetting("xrechnung.mail_anhang")))
      {
         RechnungDto r = (RechnungDto)this.invoice;
         // Fehlen Pflichtfelder, wird nur ein Hinweis angezeigt und keine XML-Datei erzeugt.
         String missing = InvoiceViewPanel.collectMissingXRechnungFields(this.appContext, r);
         if(missing != null)
         {
            JOptionPane.showMessageDialog(this.appContext.getMainFrame(),
                     this.appContext.getText(1470) + "\n" + missing,
                     this.appContext.getText(467), JOptionPane.INFORMATION_MESSAGE);
         }
         else
         {
         try
         {
            // The XML is written to a temporary directory named after the trimmed invoice number
            // and attached like a file the user added, so it shows in the count label and is sent
            // with the other extra attachments.
            String xml = UblInvoiceBuilder.createInvoiceXml(this.appContext, r);
            String tempDir = XmlStorage.createTempPath(r.getRechnungsNummerOhneSonderzeichen().trim());
            String fileName = tempDir + File.separator + "X" + this.appContext.getText(56) + " "
                     + r.getRechnungsNummerOhneSonderzeichen() + ".xml";
            DialogUtils.writeTextFile(fileName, xml);
            // Turns a missing file after the write into an exception, so the user gets the error
            // message below instead of a mail with a path that does not exist.
            if(!new File(fileName).isFile())
            {
               throw new IOException("XML-Datei wurde nicht geschrieben: " + fileName);
            }
            this.addAttachment(new File(fileName));
         }
         catch(Exception e)
         {
            // Any failure is logged and shown, and the dialog still opens without the XML
            // attachment.
            ReportLog.appendLog("Error: XRechnung-Anhang: " + e);
            JOptionPane.showMessageDialog(this.appContext.getMainFrame(),
                     this.appContext.getText(1470) + "\n" + e,
                     this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
         }
         }
      }
      new FileDropInstaller(this, new FileDropHandler(this));
      // From here on isReady returns true.
      this.initialized = true;
   }

   /**
    * Returns the x position that centers the dialog on the toolkit screen: a 1920 pixel screen and
    * a 1280 pixel dialog give (1920 - 1280) / 2 = 320.
    */
   private int getWindowSnap(InvoiceMailDialog theFrame)
   {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      Dimension ScreenSize = toolkit.getScreenSize();
      ScreenSize = toolkit.getScreenSize();
      int xLocation = (ScreenSize.width - theFrame.getWidth()) / 2;
      return xLocation;
   }

   /**
    * Overwrites subject and body with the template's text after placeholder replacement,
    * discarding anything the user typed; a null template leaves both fields unchanged.
    */
   private void fillFromTemplate()
   {
      if(this.template == null)
      {
         return;
      }
      String emailSubject = this.replacePlaceholders(this.template.getBetreff());
      this.subjectField.setText(emailSubject);
      String emailBody = this.replacePlaceholders(this.template.getTxt());
      this.bodyTextArea.setText(emailBody);
   }

   /**
    * Picks the placeholder set by record type; for any other object the template text is returned
    * as it is, placeholders included.
    */
   private String replacePlaceholders(String s)
   {
      if(this.invoice instanceof RechnungDto)
      {
         return replaceInvoicePlaceholders((RechnungDto)this.invoice, s);
      }
      if(this.invoice instanceof DokumentDto)
      {
         return replaceDocumentPlaceholders((DokumentDto)this.invoice, s);
      }
      return s;
   }

   /**
    * Public and static so the same replacement works without a dialog. Every replace is literal
    * and covers all occurrences, and keys without a match stay in the text unchanged. Several keys
    * are aliases: iban and konto both take the account value, bic and blz both take the bank code,
    * and nummer, datum and status repeat the invoice number, date and payment status.
    */
   public static String replaceInvoicePlaceholders(RechnungDto invoice, String s)
   {
      String result = s;
      // The greeting is built only if the template uses it: salutation "Frau" or "Herr", compared
      // case-insensitively, with a non-blank contact gives for example "Sehr geehrte Frau X"; a
      // blank contact or any other salutation gives the neutral plural greeting.
      if(result.contains("!anrede!"))
      {
         if(invoice.getKundenAnrede().equalsIgnoreCase("Frau")
            && !invoice.getKundenAnsprechpartner().trim().isEmpty())
         {
            result = result.replace("!anrede!", "Sehr geehrte Frau " + invoice.getKundenAnsprechpartner_html());
         }
         else if(invoice.getKundenAnrede().equalsIgnoreCase("Herr")
            && !invoice.getKundenAnsprechpartner().trim().isEmpty())
         {
            result = result.replace("!anrede!", "Sehr geehrter Herr " + invoice.getKundenAnsprechpartner_html());
         }
         else
         {
            result = result.replace("!anrede!", "Sehr geehrte Damen und Herren");
         }
      }
      // Some values come from getters ending in _html while others are inserted plain; the body is
      // later sent as HTML.
      result = result.replace("!zahlungsmethode!", invoice.getZahlungsmethode());
      result = result.replace("!bankdaten.inhaber!", invoice.getBankdatenInhaber_html());
      result = result.replace("!bankdaten.iban!", invoice.getBankdatenKonto());
      result = result.replace("!bankdaten.konto!", invoice.getBankdatenKonto());
      result = result.replace("!bankdaten.bic!", invoice.getBankdatenBlz());
      result = result.replace("!bankdaten.blz!", invoice.getBankdatenBlz());
      result = result.replace("!bankdaten.bank!", invoice.getBankdatenBank());
      result = result.replace("!verwendungszweck!", invoice.getVerwendungszweck_html());
      // Amounts are inserted through toString, so their format is whatever those objects produce,
      // not a localized currency format.
      result = result.replace("!betrag.brutto!", invoice.getBetragBrutto().toString());
      result = result.replace("!betrag.netto!", invoice.getBetragNetto().toString());
      result = result.replace("!betrag.ustsatz!", invoice.getBetragMwstSatz().toString());
      result = result.replace("!betrag.ust!", invoice.getBetragMwst().toString());
      result = result.replace("!zahlungsfrist!", invoice.getRechnungsZahlenBis());
      result = result.replace("!rechnungsNummer!", invoice.getRechnungsNummer());
      result = result.replace("!nummer!", invoice.getRechnungsNummer());
      result = result.replace("!rechnungsDatum!", invoice.getRechnungsDatum());
      result = result.replace("!datum!", invoice.getRechnungsDatum());
      result = result.replace("!rechnungsLeistungAb!", invoice.getRechnungsLeistungAb());
      result = result.replace("!rechnungsLeistungBis!", invoice.getRechnungsLeistungBis());
      result = result.replace("!rechnungsZahlungsstatus!", invoice.getRechnungsZahlungsstatus());
      result = result.replace("!status!", invoice.getRechnungsZahlungsstatus());
      result = result.replace("!rechnungsBezahltam!", invoice.getRechnungsBezahltam());
      result = result.replace("!kunden_nr!", invoice.getKundennummer());
      result = result.replace("!kunden_name1!", invoice.getKundenName1());
      result = result.replace("!kunden_name2!", invoice.getKundenName2());
      result = result.replace("!kunden_str!", invoice.getKundenStrasse());
      result = result.replace("!kunden_plz!", invoice.getKundenPlz());
      result = result.replace("!kunden_ort!", invoice.getKundenOrt());
      result = result.replace("!kunden_land!", invoice.getKundenLand());
      result = result.replace("!kunden_anrede!", invoice.getKundenAnrede());
      result = result.replace("!kunden_ansp!", invoice.getKundenAnsprechpartner());
      result = result.replace("!kunden_email!", invoice.getKundenMail());
      result = result.replace("!kunden_tel!", invoice.getKundenTelefon());
      return result;
   }

   /**
    * Same scheme as for invoices but with the keys a document offers; invoice-only keys such as
    * the payment or bank fields remain literally in the text, and betreff exists only here.
    */
   public static String replaceDocumentPlaceholders(DokumentDto doc, String s)
   {
      String result = s;
      // The greeting rules match the invoice version exactly.
      if(result.contains("!anrede!"))
      {
         if(doc.getKundenAnrede().equalsIgnoreCase("Frau")
            && !doc.getKundenAnsprechpartner().trim().isEmpty())
         {
            result = result.replace("!anrede!", "Sehr geehrte Frau " + doc.getKundenAnsprechpartner_html());
         }
         else if(doc.getKundenAnrede().equalsIgnoreCase("Herr")
            && !doc.getKundenAnsprechpartner().trim().isEmpty())
         {
            result = result.replace("!anrede!", "Sehr geehrter Herr " + doc.getKundenAnsprechpartner_html());
         }
         else
         {
            result = result.replace("!anrede!", "Sehr geehrte Damen und Herren");
         }
      }
      result = result.replace("!betrag.brutto!", doc.getBetragBrutto().toString());
      result = result.replace("!betrag.netto!", doc.getBetragNetto().toString());
      result = result.replace("!betrag.ustsatz!", doc.getBetragMwstSatz().toString());
      result = result.replace("!betrag.ust!", doc.getBetragMwst().toString());
      // The generic keys nummer, datum and status map to the document's own number, date and
      // status.
      result = result.replace("!nummer!", doc.getDocNummer());
      result = result.replace("!datum!", doc.getDatum());
      result = result.replace("!status!", doc.getStatus());
      result = result.replace("!betreff!", doc.getBetreff());
      result = result.replace("!kunden_nr!", doc.getKundennummer());
      result = result.replace("!kunden_name1!", doc.getKundenName1());
      result = result.replace("!kunden_name2!", doc.getKundenName2());
      result = result.replace("!kunden_str!", doc.getKundenStrasse());
      result = result.replace("!kunden_plz!", doc.getKundenPlz());
      result = result.replace("!kunden_ort!", doc.getKundenOrt());
      result = result.replace("!kunden_land!", doc.getKundenLand());
      result = result.replace("!kunden_anrede!", doc.getKundenAnrede());
      result = result.replace("!kunden_ansp!", doc.getKundenAnsprechpartner());
      result = result.replace("!kunden_email!", doc.getKundenMail());
      result = result.replace("!kunden_tel!", doc.getKundenTelefon());
      return result;
   }

   @Override
   public final void accept(final Object obj)
   {
      // A template object from the template edit dialog becomes current and its name is selected
      // in the combo; with the binding attached, that selection can reach onAction, which looks
      // the template up again by name and refills the text.
      if(obj instanceof MailvorlageDto)
      {
         template = (MailvorlageDto)obj;
         DialogUtils.selectComboItem(this.template.getName(), this.templateComboBox);
      }
   }

   @Override
   public final boolean isReady()
   {
      // Stays false until invoke has finished, so events raised by filling and selecting the combo
      // during setup can be told apart from user choices.
      return this.initialized;
   }

   @Override
   public final void onAction(final int itemIndex)
   {
      // Index 0 is the template combo as bound in invoke; the template is looked up by the
      // selected name, and an unknown name sets it to null so fillFromTemplate leaves the text
      // alone.
      if(itemIndex == 0)
      {
         String templateName = (String)templateComboBox.getSelectedItem();
         template = appContext.getDataStore().getMailTemplateStore().findByName(templateName);
         fillFromTemplate();
      }
   }

   /**
    * Creates the widgets with fixed German captions and placeholder contents that invoke replaces,
    * wires the listeners and lays everything out with GroupLayout; it must not touch appContext or
    * invoice, which are still null here.
    */
   private void initComponents() {

      this.headerPanel = new JPanel();
      this.recipientLabel = new JLabel();
      this.toField = new JTextField();
      this.ccLabel = new JLabel();
      this.bccLabel = new JLabel();
      this.ccField = new JTextField();
      this.bccField = new JTextField();
      this.subjectField = new JTextField();
      this.subjectLabel = new JLabel();
      this.templateLabel = new JLabel();
      this.templateComboBox = new JComboBox<String>();
      this.bodyScrollPane = new JScrollPane();
      this.bodyTextArea = new JTextArea();
      this.attachmentsLabel = new JLabel();
      this.attachInvoiceBox = new JCheckBox();
      this.sendButton = new JButton();
      this.chooseFileButton = new JButton();
      this.attachmentCountLabel = new JLabel();
      this.addFileButton = new JButton();
      this.cancelButton = new JButton();

      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      this.setTitle("Rechnung per E-Mail versenden");

      this.headerPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

      this.recipientLabel.setText("Rechnungsempfänger:");

      // Sample contents only; invoke sets every header field before the dialog is shown.
      this.toField.setText("jTextField1");

      this.ccLabel.setText("Kopie an:");

      this.bccLabel.setText("Versteckte Kopie an:");

      this.ccField.setText("jTextField2");

      this.bccField.setText("jTextField3");

      this.subjectField.setText("jTextField4");

      this.subjectLabel.setText("Betreff:");

      GroupLayout headerPanelLayout = new GroupLayout(this.headerPanel);
      this.headerPanel.setLayout(headerPanelLayout);
      headerPanelLayout.setHorizontalGroup(
         headerPanelLayout.createParallelGroup(Alignment.LEADING)
         .addGroup(headerPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(headerPanelLayout.createParallelGroup(Alignment.TRAILING)
               .addComponent(this.ccLabel)
               .addComponent(this.bccLabel)
               .addComponent(this.recipientLabel)
               .addComponent(this.subjectLabel))
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
               .addComponent(this.subjectField)
               .addComponent(this.toField, Alignment.TRAILING)
               .addComponent(this.ccField, Alignment.TRAILING)
               .addComponent(this.bccField))
            .addContainerGap())
      );
      headerPanelLayout.setVerticalGroup(
         headerPanelLayout.createParallelGroup(Alignment.LEADING)
         .addGroup(headerPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
               .addComponent(this.toField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
               .addComponent(this.recipientLabel))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
               .addComponent(this.ccField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
               .addComponent(this.ccLabel))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
               .addComponent(this.bccLabel)
               .addComponent(this.bccField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
               .addComponent(this.subjectField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
               .addComponent(this.subjectLabel))
            .addContainerGap(-1, Short.MAX_VALUE))
      );

      this.templateLabel.setText("Vorlage für E-Mail Text:");

      // Up to 20 rows show in the open list; the four sample items are removed by invoke before
      // the real template names are added.
      this.templateComboBox.setMaximumRowCount(20);
      this.templateComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
      this.templateComboBox.addActionListener(
         new TemplateComboListener(this)
      );

      this.bodyTextArea.setColumns(20);
      this.bodyTextArea.setFont(UIManager.getFont("TextField.font"));
      this.bodyTextArea.setLineWrap(true);
      this.bodyTextArea.setRows(5);
      this.bodyTextArea.setWrapStyleWord(true);
      this.bodyScrollPane.setViewportView(this.bodyTextArea);

      this.attachmentsLabel.setText("Angehängte Dateien:");

      // Selected by default, so the PDF is attached unless the user clears it or invoke hides the
      // box.
      this.attachInvoiceBox.setSelected(true);
      this.attachInvoiceBox.setText("Rechnung 1001.pdf");

      this.sendButton.setIcon(new ImageIcon(InvoiceMailDialog.this.getClass().getResource("/Email_24.png")));
      this.sendButton.setText("Senden");
      this.sendButton.addActionListener(
         new SendButtonListener(this)
      );

      this.chooseFileButton.setText("auswählen...");
      this.chooseFileButton.addActionListener(
         new ChooseFileListener(this)
      );

      // Fixed placeholder; invoke immediately replaces it with the localized count text.
      this.attachmentCountLabel.setText("(0 weitere Anhänge)");

      this.addFileButton.setIcon(new ImageIcon(InvoiceMailDialog.this.getClass().getResource("/add 24-24.png")));
      this.addFileButton.addActionListener(
         new AddAttachmentListener(this)
      );

      this.cancelButton.setIcon(new ImageIcon(InvoiceMailDialog.this.getClass().getResource("/cancel_24.png")));
      this.cancelButton.setText("Abbrechen");
      this.cancelButton.addActionListener(
         new CancelButtonListener(this)
      );

      // The header panel spans the full width; below it sit the template row, the growing body
      // area and one row with attachments and the send and cancel buttons.
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
         .addComponent(this.headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(Alignment.LEADING)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(this.templateLabel)
                  .addPreferredGap(ComponentPlacement.UNRELATED)
                  .addComponent(this.templateComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(this.chooseFileButton))
               .addComponent(this.bodyScrollPane)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(this.attachmentsLabel)
                  .addGap(18, 18, 18)
                  .addComponent(this.attachInvoiceBox)
                  .addPreferredGap(ComponentPlacement.UNRELATED)
                  .addComponent(this.attachmentCountLabel)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(this.addFileButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(ComponentPlacement.RELATED, 141, Short.MAX_VALUE)
                  .addComponent(this.sendButton)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(this.cancelButton)))
            .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(this.headerPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addGap(10, 10, 10)
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(this.templateLabel)
               .addComponent(this.templateComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
               .addComponent(this.chooseFileButton))
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(this.bodyScrollPane, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
               .addComponent(this.sendButton)
               .addComponent(this.attachmentsLabel)
               .addComponent(this.attachInvoiceBox)
               .addComponent(this.attachmentCountLabel)
               .addComponent(this.addFileButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addComponent(this.cancelButton))
            .addContainerGap())
      );

      // Computes the size from the preferred size set in the constructor and from the layout,
      // which getWindowSnap then reads.
      this.pack();
   }

   /**
    * Builds the count text from a localized text whose occurrences of "10" are replaced with the
    * list size, so two attachments turn "10" into "2"; it also rebuilds the tooltip.
    */
   final void updateAttachmentLabel()
   {
      String message = this.appContext.getText(1363);
      int count = this.attachments.size();
      message = message.replaceAll("10", count + "");
      this.attachmentCountLabel.setText("(" + message + ")");
      if(count == 0)
      {
         // A null tooltip removes it, so an empty list shows no tooltip at all.
         this.attachmentCountLabel.setToolTipText(null);
      }
      else
      {
         // The tooltip is a small HTML fragment listing each attachment's file name on its own
         // line, without the directory part.
         StringBuilder tooltip = new StringBuilder();
         tooltip.append("<html>");
         Iterator it = this.attachments.iterator();
         while(it.hasNext())
         {
            // The list holds strings, as addAttachment stores absolute paths rather than File
            // objects.
            String path = (String)it.next();
            File file = new File(path);
            tooltip.append(file.getName()).append("<br />");
         }
         tooltip.append("</html>");
         this.attachmentCountLabel.setToolTipText(tooltip.toString());
      }
   }

   /**
    * Stores the absolute path so the file is found no matter the working directory, then refreshes
    * the count label and tooltip.
    */
   public final void addAttachment(File f)
   {
      this.attachments.add(f.getAbsolutePath());
      this.updateAttachmentLabel();
   }

   void templateComboBoxActionPerformed(ActionEvent evt)
   {
      // Die Auswahl einer Vorlage wird über onAction verarbeitet.
   }

   /**
    * Sends the mail through the first account, with the wait cursor set during the work. Every
    * failure path resets the cursor, calls stopBusy, shows a message and returns with the dialog
    * still open, so the user can change the fields and press send again.
    */
   void sendButtonActionPerformed(ActionEvent evt)
   {
      // Without any account there are no server settings, so the send ends before anything is
      // built.
      if(this.appContext.getDataStore().getMailAccountStore().getMailkonten().isEmpty())
      {
         JOptionPane.showMessageDialog(this, "Kein g\u00fcltiges Mailkonto vorhanden.",
                  this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
      }
      // Only the first account is used, both for the server settings and, in invoke, for the
      // default BCC.
      MailkontoDto account = this.appContext.getDataStore().getMailAccountStore().getMailkonten().get(0);
      Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
      Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
      this.setCursor(waitCursor);
      String pdfPath = null;
      // The PDF is created fresh on each send, reusing the producer object if one exists; for
      // records that are neither invoice nor document the box is hidden and unselected, so pdfPath
      // stays null.
      if(this.attachInvoiceBox.isSelected())
      {
         try
         {
            if(this.invoice instanceof RechnungDto)
            {
               if(this.pdfGenerator == null)
               {
                  this.pdfGenerator = new InvoicePreviewPanel(this.appContext, (RechnungDto)this.invoice);
               }
               pdfPath = ((InvoicePreviewPanel)this.pdfGenerator).createPdf();
            }
            else if(this.invoice instanceof DokumentDto)
            {
               if(this.pdfGenerator == null)
               {
                  this.pdfGenerator = new DocumentPdfCreator(this.appContext, (DokumentDto)this.invoice);
               }
               pdfPath = ((DocumentPdfCreator)this.pdfGenerator).createPdf();
            }
         }
         catch(IOException e)
         {
            // Each catch below does the same reset and return; the last one catches any Throwable,
            // including errors raised while the PDF is rendered, and also writes it to the report
            // log.
            Logger.getLogger(InvoiceMailDialog.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(this, "PDF-Datei konnte nicht erzeugt werden.",
                     this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
            this.appContext.stopBusy();
            this.setCursor(defaultCursor);
            return;
         }
         catch(DocumentException e)
         {
            Logger.getLogger(InvoiceMailDialog.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(this, "PDF-Datei konnte nicht erzeugt werden.",
                     this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
            this.appContext.stopBusy();
            this.setCursor(defaultCursor);
            return;
         }
         catch(URISyntaxException e)
         {
            Logger.getLogger(InvoiceMailDialog.class.getName()).log(Level.SEVERE, null, e);
            JOptionPane.showMessageDialog(this, "PDF-Datei konnte nicht erzeugt werden.",
                     this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
            this.appContext.stopBusy();
            this.setCursor(defaultCursor);
            return;
         }
         catch(Throwable e)
         {
            Logger.getLogger(InvoiceMailDialog.class.getName()).log(Level.SEVERE, null, e);
            ReportLog.appendLog("Error: PDF fuer E-Mail: " + e);
            JOptionPane.showMessageDialog(this, "PDF-Datei konnte nicht erzeugt werden.\n\n" + e,
                     this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
            this.appContext.stopBusy();
            this.setCursor(defaultCursor);
            return;
         }
      }
      String senderName = account.getName();
      String mailName = account.getMail_name();
      String mailPassword = account.getMail_passw();
      String host = account.getHost();
      String port = account.getPort();
      String protocol = account.getProtokoll();
      // An account without a protocol setting falls back to TLS.
      if(protocol.isEmpty())
      {
         protocol = "TLS";
      }
      // The session gets the connection properties for protocol, host and port, and an
      // authenticator holding the account's login name and password.
      Session session = Session.getInstance(MailProperties.create(protocol, host, port),
               new MailAuthenticator(mailName, mailPassword));
      try
      {
         // The plain text body becomes HTML by turning each newline into a line break tag, since
         // the body part is sent as text/html.
         String htmlBody = this.bodyTextArea.getText().replace("\n", "<br />");
         Message message = new MimeMessage(session);
         message.setFrom(new InternetAddress(mailName));
         message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(this.toField.getText().replaceAll(";", ",")));
         message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(this.ccField.getText().replaceAll(";", ",")));
         message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(this.bccField.getText().replaceAll(";", ",")));
         // The sender field holds the name shown with the account's address.
         message.setReplyTo(new Address[] { new InternetAddress(mailName, senderName, "utf-8") });
         // MimeUtility.encodeText leaves a pure ASCII subject as it is and otherwise encodes it as
         // UTF-8 in base64 form.
         message.setSubject(MimeUtility.encodeText(this.subjectField.getText(), "utf-8", "B"));
         // Registers the JavaMail content handlers for these MIME types on the default command
         // map, so the activation framework can write the HTML body and the multipart content when
         // the message is sent.
         MailcapCommandMap commandMap = (MailcapCommandMap)CommandMap.getDefaultCommandMap();
         commandMap.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
         commandMap.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
         commandMap.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
         commandMap.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
         commandMap.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
         CommandMap.setDefaultCommandMap(commandMap);
         MimeBodyPart textPart = new MimeBodyPart();
         textPart.setContent(htmlBody, "text/html; charset=UTF-8");
         Multipart multipart = new MimeMultipart();
         multipart.addBodyPart(textPart);
         // The PDF part gets the document title as file name rather than the name of the generated
         // file, so the recipient sees for example the invoice number with .pdf.
         if(pdfPath != null)
         {
            MimeBodyPart pdfPart = new MimeBodyPart();
            FileDataSource source = new FileDataSource(pdfPath);
            pdfPart.setDataHandler(new DataHandler(source));
            pdfPart.setFileName(this.documentTitle + ".pdf");
            multipart.addBodyPart(pdfPart);
         }
         // Extra files follow the PDF in list order, each under the plain file name of its path;
         // this includes the XRechnung XML added in invoke.
         Iterator it = this.attachments.iterator();
         while(it.hasNext())
         {
            String path = (String)it.next();
            MimeBodyPart filePart = new MimeBodyPart();
            DataSource source = new FileDataSource(path);
            filePart.setDataHandler(new DataHandler(source));
            filePart.setFileName(source.getName());
            multipart.addBodyPart(filePart);
         }
         message.setContent(multipart, "text/html;charset=\"UTF-8\"");
         message.setHeader("Content-Transfert-Encoding", "base64");
         message.setSentDate(new Date());
         // Connects to the server and sends to all TO, CC and BCC addresses; a failure there lands
         // in the MessagingException handler below.
         Transport.send(message);
      }
      catch(MessagingException e)
      {
         // Transport and address errors come here; the dialog stays open with its contents intact.
         this.appContext.stopBusy();
         this.setCursor(defaultCursor);
         JOptionPane.showMessageDialog(this,
                  "E-Mail konnte nicht verschickt werden. \u00dcberpr\u00fcfen Sie bitte Ihre Internet-Verbindung.\n"
                  + e.toString(), this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
      }
      catch(UnsupportedEncodingException e)
      {
         this.appContext.stopBusy();
         this.setCursor(defaultCursor);
         JOptionPane.showMessageDialog(this,
                  "E-Mail konnte nicht verschickt werden. \u00dcberpr\u00fcfen Sie bitte Ihre Codierung.\n"
                  + e.toString(), this.appContext.getText(29), JOptionPane.ERROR_MESSAGE);
         return;
      }
      // Only a successful send reaches this counter; it is raised by one and stored with the
      // statistics.
      int anzMails = this.appContext.getDataStore().getStatisticsStore().getData().getAnzMails();
      anzMails++;
      this.appContext.getDataStore().getStatisticsStore().getData().setAnzMails(anzMails);
      try
      {
         this.appContext.getDataStore().getStatisticsStore().save();
      }
      catch(FileNotFoundException e)
      {
         // A failed save is only logged; the mail has already gone out, so the user sees no error.
         Logger.getLogger(InvoiceMailDialog.class.getName()).log(Level.SEVERE, null, e);
      }
      // Hides the dialog only after the mail was sent.
      this.setVisible(false);
      this.appContext.stopBusy();
      this.setCursor(defaultCursor);
      // The mail has already been sent when an error reported by the invoice PDF producer is
      // shown, so this is only a warning about the attached PDF.
      if(pdfPath != null && this.pdfGenerator instanceof InvoicePreviewPanel
         && ((InvoicePreviewPanel)this.pdfGenerator).hasError())
      {
         JOptionPane.showMessageDialog(this.appContext.getMainFrame(),
                  this.appContext.getText(1468) + "\n\n" + ((InvoicePreviewPanel)this.pdfGenerator).getErrorMessage(),
                  this.appContext.getText(467), JOptionPane.WARNING_MESSAGE);
      }
   }

   void chooseFileButtonActionPerformed(ActionEvent evt)
   {
      // Opens the template editor for the selected template name, with this dialog as callback, so
      // an edited or chosen template comes back through accept.
      EditDialog editDialog = new EditDialog(this.appContext,
               new MailTemplateForm(this.appContext, this.templateComboBox.getSelectedItem().toString()), this);
      editDialog.setVisible(true);
   }

   void addFileButtonActionPerformed(ActionEvent evt)
   {
      // Passes the dialog's own attachment list reference together with a listener built on this
      // dialog.
      AttachmentDialog attachmentDialog = new AttachmentDialog(this.appContext, this.attachments,
               new AttachmentChangeListener(this));
      // The attachment dialog is shown only while the list has at least one entry.
      if(!this.attachments.isEmpty())
      {
         attachmentDialog.setVisible(true);
      }
   }

   void cancelButtonActionPerformed(ActionEvent evt)
   {
      // Only hides the dialog; the window close button instead disposes it, as set in
      // initComponents.
      this.setVisible(false);
   }
}
