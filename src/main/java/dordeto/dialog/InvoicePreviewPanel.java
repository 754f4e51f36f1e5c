package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.print.PrinterException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

import com.lowagie.text.DocumentException;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungsvorlageDto;
import dordeto.dto.XmlStorage;
import dordeto.invoice3.ZugferdPdfWriter;
import dordeto.restore.FontManager;
import dordeto.restore.FontPlaceholders;
import dordeto.util.DialogUtils;
import dordeto.util.FontLoader;
import dordeto.util.PdfFontSupport;
import dordeto.util.ReportLog;

/**
 * This panel shows an invoice in the preview area.<br />
 * Zeigt eine Rechnung in der Vorschau an.
 *
 */
public class InvoicePreviewPanel extends JPanel { 
    /** 
     * The Controller is used for access to data stores, templates,
     * settings, and text.<br />
     * Controller für Zugriff auf Datenspeicher, Vorlagen,
     * Einstellungen und Text.
     */
    private Controller context;
    
    /** 
     * The invoice being previewed.<br />
     * Rechnung die in der Vorschau angezeigt wird.
     */
    private RechnungDto invoice;
    
    /** 
     * Panel used for previewing.<br />
     * Panel zur Anzeige.
     */
    private XHTMLPanel previewPane = new XHTMLPanel();

    /**
     * True once the preview font has been enlarged on macOS.
     */
    private boolean macFontEnlarged = false;
    
    /**
     * Error message.<br />
     * Fehlermeldung.
     */
    private String errorMessage = null;
    
    /**
     * These three are built in the constructor; contentPanel is later emptied and refilled with
     * the preview pane on every refresh.
     */
    private JPanel scrollContainer;
    private JPanel contentPanel;
    private JScrollPane scrollPane;
    
    /**
     * Creates the preview panel.<br />
     * Erzeugt das Vorschau-Panel.
     */
    public InvoicePreviewPanel(Controller context, RechnungDto invoice) {
    	this.scrollContainer = new JPanel();
    	this.scrollPane = new JScrollPane();
    	this.contentPanel = new JPanel();

        //======== scrollContainer ========
        {
            scrollContainer.setBorder(BorderFactory.createEtchedBorder());

            //======== scrollPane ========
            {
                scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

                //======== contentPanel ========
                {
                    GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
                    contentPanel.setLayout(contentPanelLayout);
                    contentPanelLayout.setHorizontalGroup(
                        contentPanelLayout.createParallelGroup()
                            .addGap(0, 373, Short.MAX_VALUE)
                    );
                    contentPanelLayout.setVerticalGroup(
                        contentPanelLayout.createParallelGroup()
                            .addGap(0, 294, Short.MAX_VALUE)
                    );
                }
                scrollPane.setViewportView(this.contentPanel);
            }

            GroupLayout scrollContainerLayout = new GroupLayout(this.scrollContainer);
            this.scrollContainer.setLayout(scrollContainerLayout);
            scrollContainerLayout.setHorizontalGroup(
                scrollContainerLayout.createParallelGroup()
                    .addComponent(scrollPane)
            );
            scrollContainerLayout.setVerticalGroup(
                scrollContainerLayout.createParallelGroup()
                    .addComponent(scrollPane)
            );
        }

        GroupLayout thisLayout = new GroupLayout(this);
        this.setLayout(thisLayout);
        thisLayout.setHorizontalGroup(
            thisLayout.createParallelGroup()
                .addComponent(this.scrollContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        thisLayout.setVerticalGroup(
            thisLayout.createParallelGroup()
                .addComponent(this.scrollContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        
        // Without this the wheel scrolls one pixel per notch, which is very slow on a long
        // invoice.
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(24);
    	
        // The fields are set only after the layout is built, so nothing above may read context or
        // invoice.
        this.context = context;
        this.invoice = invoice;
    }

    /** 
     * Performs a preview of the invoice being edited.
     * If a non-standard template is readable, it replaces the default template.<br />
     * Führt eine Vorschau der aktuellen Rechnung durch.
     * Ist eine eigene Vorlage lesbar, ersetzt sie das Standard-Template.
     */
    public final void refreshPreview() {
        // With no controller or invoice the preview pane is still re-added below, only without a
        // new document.
        if (context != null) {
            if (invoice != null) {
                // in einer Vorlage aus der HTML/CSS-Datei sind die Schlüssel mit einem führenden
                // und nachfolgenden # gekennzeichnet und werden durch Inhalte ersetzt
                // In a template from the HTML/CSS file, the keys are marked with a leading
                // and trailing # and are replaced with contents.
            	String filledInvoice = "";
            	
                // filledInvoice is declared outside the try so the catch can log whatever state
                // the text had reached when it failed.
                try {
                	// zuerst wird das Default-Template aus der HTML- und CSS-Datei geladen
                    filledInvoice = this.context.getDataStore().getDefaultHtmlTemplate();
                    String filledCss = this.context.getDataStore().getDefaultPreviewCss();

                    // finde die Bezeichnung unter der die Rechnung abgespeichert wurde
                    // find the name under which the invoice was saved
                    RechnungsbezeichnungDto rb = this.context.getDataStore().getRechnungsbezeichnungen().findBezeichnung(invoice.getRechnungsBezeichnung());

                    // ist in der Rechnungsbezeichnung eine Vorlage angegeben
                	if (!rb.getRechnungsvorlage().isEmpty()) {
                		// A name in the designation that matches no template yields null here and
                		// falls back to the default template.
                		RechnungsvorlageDto template = this.context.getDataStore().getRechnungsvorlagen().findVorlage(rb.getRechnungsvorlage());
	                	if (template != null) {
                			// nur eigene Vorlagen, keine Standardvorlagen
	                		if (!template.isStandard()) {	                		
				                // lade die Vorlage in einer Vorschau
				                String templateHtml = this.context.getDataStore().getRechnungsvorlagen().readHtml(template);
				                // The template's preview CSS is used here, not its PDF CSS, so
				                // screen and print styles can differ.
				                String templateCss = this.context.getDataStore().getRechnungsvorlagen().readPreviewCss(template);
	        		            
				                // nur eine lesbare Vorlage ersetzt das Standard-Template
				                if (!templateHtml.isEmpty()) {
				                	// HTML and CSS are swapped together; an empty HTML read keeps
				                	// both defaults, even if the CSS could be read.
				                	filledInvoice = templateHtml;
				                	filledCss = templateCss;
				                }
	             		}
	                }
                }
            	
                // Font placeholders are resolved before the CSS is inlined, since #css# is
                // replaced only once, by the finished text.
                filledCss = FontPlaceholders.applyFontPlaceholders(filledCss);
                filledInvoice = filledInvoice.replace("#css#", filledCss);

               	// Beginn Ersetzung der Platzhalter im Template
                // mit den Inhalten aus der Rechnung
                // Start replacing placeholders in template with content from invoice                	
                filledInvoice = dordeto.invoice2.TemplateFiller.fillInvoice(context, invoice, filledInvoice);

                // für die russische Version werden die h2-Tags entfernt
                if (DordeTo.language.equalsIgnoreCase("ru")) {
                	// The tags are dropped but their content stays, so headings become plain text.
                	filledInvoice = filledInvoice.replace("<h2>", "");
                	filledInvoice = filledInvoice.replace("</h2>", "");	                					
                }

                // Fallbacks are applied after filling so that they also cover text inserted from
                // the invoice.
                filledInvoice = FontLoader.applyFontFallbacks(previewPane, filledInvoice);

                // The filled template must be well-formed XML; HTML-only markup such as an
                // unclosed tag throws here and leads to the dialog below.
                Document document = parseXml(filledInvoice);
                previewPane.setDocument(document, null);
        	} catch (Exception e) {
                // The full filled text goes to the log so the point where parsing broke can be
                // found.
                ReportLog.appendLog("\n\n" + filledInvoice);
                JOptionPane.showMessageDialog(this,
                    this.context.getText(533) + "\n" + e.toString(),
                    this.context.getText(29), JOptionPane.ERROR_MESSAGE);
        	}
            }
        }
        // Runs on every call, including after an error, so the pane is always present; removeAll
        // keeps it from being added twice.
        this.contentPanel.setLayout(new BorderLayout());
        this.contentPanel.removeAll();
    	this.contentPanel.add(previewPane);

    	if (dordeto.Controller.isMac() && !macFontEnlarged){
            // Two steps larger on macOS, applied only once per panel.
            previewPane.incrementFontSize();
            previewPane.incrementFontSize();
            macFontEnlarged = true;
    	}
    	this.contentPanel.repaint();
    	this.contentPanel.updateUI();
        // Forces a synchronous paint; getGraphics may return null while the panel is not
        // displayed.
        this.contentPanel.paintAll(this.contentPanel.getGraphics());
    }
    
    /** 
     * Creates a PDF file of invoice.<br />
     * Erzeugt aus der Rechnung ein PDF.
     * @return PDF-Datei
     */
    public final String createPdf() throws IOException, DocumentException, URISyntaxException {
        // Any failure, checked or not, is rethrown unchanged through sneakyThrow.
        try {
            // HTML-Datei für PDF-Erstellung
            String extension = ".html";
            // The invoice number without special characters names both the temp folder and the
            // files, e.g. folder X holding X.html and X.html.pdf.
            String path = XmlStorage.createTempPath(invoice.getRechnungsNummerOhneSonderzeichen().trim());

            String htmlFile = path + File.separator + invoice.getRechnungsNummerOhneSonderzeichen().trim() + extension;

            // Standard-Template laden
            String filledInvoice = this.context.getDataStore().getDefaultHtmlTemplate();
            // PDF CSS here, while refreshPreview uses the preview CSS.
            String filledCss = this.context.getDataStore().getDefaultPdfCss();
            
            // finde Template, mit dem die Rechnung gespeichert wurde
            RechnungsbezeichnungDto rb = this.context.getDataStore().getRechnungsbezeichnungen().findBezeichnung(invoice.getRechnungsBezeichnung());
        	// rb is dereferenced without a check; a designation that is not found ends up in the
        	// outer catch.
        	if (!rb.getRechnungsvorlage().isEmpty()) {
        		RechnungsvorlageDto template = this.context.getDataStore().getRechnungsvorlagen().findVorlage(rb.getRechnungsvorlage());
            	if (template != null) {
        			// nur eigene Vorlagen, keine Standardvorlagen
            		if (!template.isStandard()) {	                		
		                // lade die Vorlage
		                String templateHtml = this.context.getDataStore().getRechnungsvorlagen().readHtml(template);
		                String templateCss = this.context.getDataStore().getRechnungsvorlagen().readPdfCss(template);
			            
		                // nur eine lesbare Vorlage ersetzt das Standard-Template
		                if (!templateHtml.isEmpty()) {
		                	// As in the preview, HTML and CSS are replaced only together, and only
		                	// if the HTML is non-empty.
		                	filledInvoice = templateHtml;
		                	filledCss = templateCss;
		                }
            		}
                }
            }
        	
            filledCss = FontPlaceholders.applyFontPlaceholders(filledCss);
            filledInvoice = filledInvoice.replace("#css#", filledCss);

            // Beginn Ersetzung der Platzhalter im Template
            // mit den Inhalten aus der Rechnung
            // Start replacing placeholders in template with content from invoice
            filledInvoice = dordeto.invoice2.TemplateFiller.fillInvoice(context, invoice, filledInvoice);
            
            // Unlike the preview, the PDF path uses PdfFontSupport fallbacks, matched by the fonts
            // registered on the renderer below.
            filledInvoice = PdfFontSupport.applyFallbackFonts(filledInvoice);
            
            // Datei schreiben
            DialogUtils.writeTextFile(htmlFile, filledInvoice);
            // The renderer loads the page by file URL, so relative resources resolve against the
            // temp folder.
            String inputFile = new File(htmlFile).toURI().toURL().toString();
            String pdfFile = htmlFile + ".pdf";
            // If layout or rendering throws, this stream is not closed.
            OutputStream os = new FileOutputStream(pdfFile);

            ITextRenderer renderer = new ITextRenderer();
            // Fonts must be registered before setDocument and layout, otherwise the layout
            // measures with other fonts.
            FontManager.embedFonts(renderer);            
            PdfFontSupport.registerFonts(renderer);
            // The listener sets viewer preferences and document info when the PDF is opened.
            renderer.setListener(new InvoicePdfListener(this, context, invoice));
            
            renderer.setDocument(inputFile);
            renderer.layout();
            renderer.createPDF(os);
            os.close();

            // Reset before the ZUGFeRD step, so hasError reports only the result of this call.
            errorMessage = null;
            if (this.context.getSettings().isZugfred()) {
                try {
                    // A failing ZUGFeRD step never aborts the method; the plain PDF is returned
                    // and errorMessage is set.
                    ZugferdPdfWriter schreiber = new ZugferdPdfWriter(context, invoice, pdfFile);
                    String zugferdFile = schreiber.createZugferdPdf();
                    // An empty or missing result counts as failure, even without an exception.
                    if (zugferdFile == null || zugferdFile.isEmpty() || !new File(zugferdFile).exists()) {
                        String message = "ZugferdSchreiber.apply lieferte keine Datei";
                        errorMessage = message;
                        ReportLog.appendLog("Error: " + message);
                        return pdfFile;
                    }
                    return zugferdFile;
                }
                catch (Throwable cause) {
                    // Throwable is caught, errors included, so that a plain PDF is still
                    // delivered.
                    String message = cause.toString();
                    errorMessage = message;
                    StringWriter out = new StringWriter();
                    cause.printStackTrace(new PrintWriter(out));
                    ReportLog.appendLog("Error: ZugferdSchreiber.apply fehlgeschlagen, PDF ohne ZUGFeRD-Daten:\n"
                            + out.toString());
                    return pdfFile;
                }
            }

            return pdfFile;
        }
        catch (Throwable cause) {
            // sneakyThrow always throws; the throw keyword only satisfies the compiler's return
            // check.
            throw sneakyThrow(cause);
        }
    }

    /** 
     * Returns true if an error occurred during invoice to PDF conversion.
     * Feedback about error can be obtained by getErrorMessage.<br />
     * Gibt true zurück, wenn ein Fehler bei der Umwandlung des HTML in ein PDF auftrat.
     * @return true when an error occurred <br />
     *         TRUE, wenn ein Fehler auftrat
     */
    public final boolean hasError() {
    	// Wenn die Umwandlung in ein PDF einen Fehler hatte, wird errorMessage
    	// von createPdf mit einem Inhalt versehen.
    	if (errorMessage != null) {
    		// Only the ZUGFeRD step sets a message; a failed PDF build throws and does not change
    		// errorMessage.
    		return true;
    	} else {
    		return false;
    	}
    }

    /** 
     * Returns an error message if an error occurred during invoice to PDF conversion.<br />
     * Liefert eine Fehlermeldung zurück, wenn bei der Umwandlung des HTML in ein PDF Fehler auftrat.
     * @return error message <br />
     *         Fehlermeldung
     */
    public final String getErrorMessage() {
    	// Null after a successful createPdf, and also before the first call.
    	return errorMessage;
    }

    /**
     * Parses UTF-8 text as namespace-aware XML. Throws if the text is not well-formed.
     */
    public static Document parseXml(String contents)
            throws IOException, SAXException {
        // The bytes are encoded and decoded as UTF-8 on both sides, so non-ASCII characters
        // survive the round trip.
        ByteArrayInputStream is = new ByteArrayInputStream(contents.getBytes("UTF-8"));
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = null;
        try {
            // keine externen allgemeinen Entities auflösen
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // The log line below is written on every parse, including successful ones.
            db = dbf.newDocumentBuilder();
            ReportLog.appendLog("ParserConfigurationException: ok");
        } catch (ParserConfigurationException e) {
            // If configuration fails, db stays null and the parse below throws a
            // NullPointerException.
            ReportLog.appendLog("ParserConfigurationException: " + e.toString());
        }
        InputStreamReader reader = new InputStreamReader(is, "UTF-8");
        InputSource inputSource = new InputSource(reader);
        inputSource.setEncoding("UTF-8");
        doc = db.parse(inputSource);
        is.close();
        return doc;
    }

    
    /**
     * Print the invoice to printer.<br />
     * Druckt die Rechnung auf dem Drucker.
     * @throws PrinterException
     * @throws FileNotFoundException
     */
    public final void print() throws PrinterException, IOException, DocumentException, URISyntaxException {
    	// Erst Erzeugung des PDF der Rechnung
        String pdfFile = createPdf();
        
        // Datei drucken
        PdfPrinter.print(pdfFile, context.getText(56) + " " + invoice.getRechnungsNummerOhneSonderzeichen());
   }

    /**
     * Reicht eine Ausnahme weiter, ohne sie zu deklarieren.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable is thrown
        // without wrapping or declaring it.
        throw (T) thrown;
    }
}
