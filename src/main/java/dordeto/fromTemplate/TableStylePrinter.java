package dordeto.fromTemplate;

import javax.swing.JTable;

import dordeto.Controller;

/** Another name of {@link TablePrinter}, kept for its callers. */
public class TableStylePrinter extends TablePrinter {

	/**
	 * Adds nothing and behaves exactly like TablePrinter with the same arguments.
	 */
	public TableStylePrinter(Controller context, JTable table, String title, Reloadable owner) {
		super(context, table, title, owner);
	}
}
