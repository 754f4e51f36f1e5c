package dordeto.fromTemplate;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.xhtmlrenderer.pdf.ITextRenderer;

import dordeto.Controller;
import dordeto.restore.FontManager;
import dordeto.util.FileChooserDialogs;
import dordeto.util.PdfFontSupport;
import dordeto.util.ReportLog;

/**
 * Stand-in, written from its callers: saves a report page (XHTML from {@link HtmlExporter}) as a
 * PDF file the user chooses.
 */
public final class PdfExporter {

	private PdfExporter() {
	}

	/** Asks for the file (default name given, ".pdf" added) and writes the PDF. */
	public static void save(Controller c, String name, String html) {
		File file = FileChooserDialogs.chooseFile(c, FileDialog.SAVE, FileDialog.LOAD,
				c.getSettings().getVerzRechnungenExport(), name, true, false, false);
		if (file == null) {
			return;
		}
		// Remembers the chosen folder as the next default; a bare file name has no parent and
		// changes nothing.
		if (file.getParent() != null) {
			c.getSettings().setVerzRechnungenExport(file.getParent());
			c.saveSettings();
		}
		String path = file.toString();
		// The check ignores case, so "Report.PDF" is kept and "Report" becomes "Report.pdf".
		if (!path.toLowerCase().endsWith(".pdf")) {
			path = path + ".pdf";
		}
		// Busy ends in finally, so a failed export still leaves the busy state.
		c.startBusy();
		try {
			write(html, new File(path));
		} catch (Exception e) {
			ReportLog.appendLog("PdfExporter: " + e);
			c.showErrorWithDetail(c.getText(403) + "\n\n" + e);
		} finally {
			c.stopBusy();
		}
	}

	public static void export(Controller c, String name, String html) {
		save(c, name, html);
	}

	public static void savePdf(Controller c, String name, String html) {
		save(c, name, html);
	}

	/** Renders the XHTML page into the PDF file. */
	public static void write(String html, File pdf) throws Exception {
		// The file is created before rendering; the stream is closed on success and on failure
		// alike.
		OutputStream os = new FileOutputStream(pdf);
		try {
			ITextRenderer renderer = new ITextRenderer();
			// Fonts must be registered before the document is set and laid out, or the layout
			// cannot use them.
			FontManager.embedFonts(renderer);
			PdfFontSupport.registerFonts(renderer);
			renderer.setDocumentFromString(PdfFontSupport.applyFallbackFonts(html));
			// ITextRenderer needs layout() before createPDF().
			renderer.layout();
			renderer.createPDF(os);
		} finally {
			os.close();
		}
	}
}
