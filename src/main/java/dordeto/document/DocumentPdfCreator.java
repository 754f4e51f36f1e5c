package dordeto.document;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;

import org.xhtmlrenderer.pdf.ITextRenderer;

import com.lowagie.text.DocumentException;

import dordeto.Controller;
import dordeto.dto.DokumentDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungsvorlageDto;
import dordeto.dto.XmlStorage;
import dordeto.invoice2.TemplateFiller;
import dordeto.restore.FontManager;
import dordeto.restore.FontPlaceholders;
import dordeto.util.DialogUtils;
import dordeto.util.PdfFontSupport;

/**
 * Makes the PDF of a document (offer, delivery note, ...) the way InvoicePreviewPanel makes the
 * invoice PDF: the template of its invoice type with the PDF CSS, filled by
 * TemplateFiller.fillDocument, rendered by Flying Saucer into the document's temp folder.
 */
public final class DocumentPdfCreator {
	private Controller context;
	private DokumentDto document;

	public DocumentPdfCreator(Controller context, DokumentDto document) {
		this.context = context;
		this.document = document;
	}

	/**
	 * The filled XHTML of the document, with the PDF CSS (pdf true) or the screen CSS: the own
	 * template of the document's invoice type when it has a readable one, else the standard one.
	 */
	public final String createHtml(boolean pdf) {
		// The standard template and its CSS are the default. They are replaced only when the
		// invoice type names a non-standard template whose HTML is readable.
		String html = context.getDataStore().getVorlageR0Text();
		String css = pdf ? context.getDataStore().getVorlageR0Css() : context.getDataStore().getVorlageR0HtmlCss();
		RechnungsbezeichnungDto rb = context.getDataStore().getRechnungsbezeichnungen().findBezeichnung(document.getRechnungsart());
		RechnungsvorlageDto template = rb == null ? null : context.getDataStore().getRechnungsvorlagen().findVorlage(rb.getRechnungsvorlage());
		if (template != null && !template.isStandard()) {
			String templateHtml = context.getDataStore().getRechnungsvorlagen().readHtml(template);
			// An empty text means the file was missing, unreadable or empty. The standard HTML and
			// CSS then both stay, so HTML and CSS always come from the same template.
			if (!templateHtml.isEmpty()) {
				html = templateHtml;
				css = pdf ? context.getDataStore().getRechnungsvorlagen().readPdfCss(template)
						: context.getDataStore().getRechnungsvorlagen().readPreviewCss(template);
			}
		}
		// Placeholders are resolved in the CSS alone, before it goes into the #css# marker of the
		// HTML.
		css = FontPlaceholders.applyFontPlaceholders(css);
		html = html.replace("#css#", css);
		return TemplateFiller.fillDocument(context, document, html);
	}

	/** Writes the PDF and returns its path. */
	public final String createPdf() throws IOException, DocumentException, URISyntaxException {
		String name = document.getDocBezOhneSonderzeichen().trim();
		String path = XmlStorage.createTempPath(name);
		// The renderer loads the document from this file's URL, so the file has to be written
		// before setDocument.
		String htmlFile = path + File.separator + name + ".html";
		DialogUtils.writeTextFile(htmlFile, PdfFontSupport.applyFallbackFonts(createHtml(true)));
		// Example: name "Angebot 12" gives "<temp>/Angebot 12.html" and "<temp>/Angebot
		// 12.html.pdf".
		String pdfFile = htmlFile + ".pdf";
		try (OutputStream os = new FileOutputStream(pdfFile)) {
			ITextRenderer renderer = new ITextRenderer();
			// Fonts are registered before setDocument and layout, because layout picks the fonts.
			FontManager.embedFonts(renderer);
			PdfFontSupport.registerFonts(renderer);
			renderer.setDocument(new File(htmlFile).toURI().toURL().toString());
			renderer.layout();
			renderer.createPDF(os);
		}
		return pdfFile;
	}
}
