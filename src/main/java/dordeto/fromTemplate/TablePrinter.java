package dordeto.fromTemplate;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import dordeto.Controller;

/**
 * Stand-in, written from its callers: prints a report table or saves it as PDF, under a title
 * and today's date. The owning panel is told when the work starts and ends. TableExporter and
 * TableStylePrinter are other names for this class.
 */
public class TablePrinter {

	private final Controller context;
	private final JTable table;
	private final String title;
	private final Reloadable owner;

	public TablePrinter(Controller context, JTable table, String title, Reloadable owner) {
		this.context = context;
		this.table = table;
		this.title = title;
		this.owner = owner;
	}

	/** The page: title, date and the table. */
	String buildHtml() {
		// The title is escaped because it may contain "<" or "&"; the table uses the shared report
		// style.
		return "<html><head><style>" + HtmlExporter.style + "</style></head><body><h1>"
				+ HtmlExporter.escape(title) + "</h1><p>" + DateFormatter2.formatToday(context) + "</p>"
				+ HtmlExporter.tableToHtml(table) + "</body></html>";
	}

	public void print() {
		// refresh() before the work and commit() in finally, so the owner is always told when the
		// work ends.
		owner.refresh();
		try {
			HtmlExporter.print(buildHtml(), title);
		} catch (Exception e) {
			// A print failure only shows the general error text; the exception is not shown.
			JOptionPane.showMessageDialog(table, context.getText(403), context.getText(29), JOptionPane.ERROR_MESSAGE);
		} finally {
			owner.commit();
		}
	}

	public void savePdf() {
		owner.refresh();
		try {
			// Suggested file name: the title plus today's date in the user's format, e.g. "Report
			// 31.01.2024". Save handles its own errors.
			PdfExporter.save(context, title + " " + DateFormatter2.formatToday(context), buildHtml());
		} finally {
			owner.commit();
		}
	}

	public void saveAsPdf() {
		savePdf();
	}
}
