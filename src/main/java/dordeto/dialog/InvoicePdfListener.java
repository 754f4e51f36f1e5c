package dordeto.dialog;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfString;

import org.xhtmlrenderer.pdf.DefaultPDFCreationListener;
import org.xhtmlrenderer.pdf.ITextRenderer;

import dordeto.Controller;
import dordeto.dto.RechnungDto;

/**
 * A listener for PDF generation.<br />
 * Listener für PDF-Erzeugung.
 *
 */
public final class InvoicePdfListener extends DefaultPDFCreationListener {
	/**
	 * Invoice panel that displays the PDF.<br />
	 * Rechnungspanel, das das PDF anzeigt.
	 */
	private InvoicePreviewPanel previewPanel;
	/**
     * The Controller is used for access to data stores, templates,
     * settings, and text.<br />
     * Controller für Zugriff auf Datenspeicher, Vorlagen,
     * Einstellungen und Text.
     */
    private Controller context;

    /**
     * invoice.<br />
     * Rechnung.
     */
    private RechnungDto invoice;

    /**
	 * Creates a PDF listener.<br />
	 * Erzeugt einen PDF-Listener.
	 */
	public InvoicePdfListener(final InvoicePreviewPanel previewPanel, final Controller context, final RechnungDto invoice) {
		// Stored here, but only context and invoice are read in preOpen.
		this.previewPanel = previewPanel;
		this.context = context;
		this.invoice = invoice;
	}

	/**
	 * Changes viewer preference and document info for PDF.<br />
	 * Ändert die Viewer-Einstellung und die Dokumentinfo für das PDF.
	 */
	@Override
	public void preOpen(final ITextRenderer renderer) {
		// Passed straight to the writer as an iText viewer-preference bit flag.
		renderer.getWriter().setViewerPreferences(131072);

		// The title uses the raw invoice number, while the file name uses the one without special
		// characters.
		renderer.getWriter().getInfo().put(PdfName.TITLE, new PdfString(context.getText(56) + " " + invoice.getRechnungsNummer()));
		renderer.getWriter().getInfo().put(PdfName.AUTHOR, new PdfString(invoice.getRHzeile0()));
		renderer.getWriter().getInfo().put(PdfName.SUBJECT, new PdfString(invoice.getRechnungsBezeichnung()));
		renderer.getWriter().getInfo().put(PdfName.CREATOR, new PdfString(context.getText(10)));
		renderer.getWriter().getInfo().put(PdfName.DESC, new PdfString(context.getText(56)));

		// Text 56 and text 10 as a comma-separated keyword list.
		String keywords = context.getText(56) + "," + context.getText(10);
		renderer.getWriter().getInfo().put(PdfName.KEYWORDS, new PdfString(keywords));
	}
}
