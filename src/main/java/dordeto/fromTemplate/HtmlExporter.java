package dordeto.fromTemplate;

import java.io.File;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import dordeto.dialog.PdfPrinter;
import dordeto.dto.XmlStorage;

/**
 * Stand-in, written from its callers: report tables as XHTML (for printing and for
 * {@link PdfExporter}) and printing of such a page.
 */
public final class HtmlExporter {

	/** Page and table style of the report pages; callers may add to "@page {". */
	public static final String style = "@page { margin: 1.5cm; }\n"
			+ "body { font-family: Arial, Helvetica, sans-serif; font-size: 9pt; }\n"
			+ "h1 { font-size: 14pt; }\n"
			+ "table { border-collapse: collapse; width: 100%; }\n"
			+ "th, td { border: 1px solid #999999; padding: 2px 4px; text-align: left; }\n"
			+ "th { background-color: #dddddd; }\n";

	/**
	 * The same string as style, under a second name.
	 */
	public static final String styleSheet = style;

	private HtmlExporter() {
	}

	/** The table's columns and rows as an XHTML table. */
	public static String tableToHtml(JTable table) {
		TableModel model = table.getModel();
		StringBuilder sb = new StringBuilder("<table><tr>");
		for (int c = 0; c < table.getColumnCount(); c++) {
			// the header as shown: report tables set it on the column model
			Object header = table.getColumnModel().getColumn(c).getHeaderValue();
			// A column without its own header value falls back to the model's column name.
			sb.append("<th>").append(escape(header == null ? table.getColumnName(c) : header.toString())).append("</th>");
		}
		sb.append("</tr>");
		for (int r = 0; r < table.getRowCount(); r++) {
			sb.append("<tr>");
			for (int c = 0; c < table.getColumnCount(); c++) {
				// Rows and columns follow the view, as sorted, filtered and reordered on screen,
				// and are converted to model indices to read the value.
				Object value = model.getValueAt(table.convertRowIndexToModel(r), table.convertColumnIndexToModel(c));
				// A null cell becomes an empty cell.
				sb.append("<td>").append(escape(value == null ? "" : value.toString())).append("</td>");
			}
			sb.append("</tr>");
		}
		sb.append("</table>");
		return sb.toString();
	}

	public static String tableHtml(JTable table) {
		return tableToHtml(table);
	}

	static String escape(String s) {
		// & is replaced first; otherwise the & of "&lt;" would be escaped again. s must not be
		// null.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Prints the page as its PDF is made (page size and style included), through the system print
	 * dialog; the title names the print job.
	 */
	public static void print(String html, String title) throws Exception {
		// Millisecond file names keep repeated print jobs apart.
		File pdf = new File(XmlStorage.createTempPath("print"), System.currentTimeMillis() + ".pdf");
		// Printing goes through the PDF so the printout has the same page size and style as a
		// saved PDF.
		PdfExporter.write(html, pdf);
		PdfPrinter.print(pdf.toString(), title);
	}
}
