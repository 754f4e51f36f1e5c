package dordeto.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.DokumentDto;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Read-only list of the documents in DokumentRegistry order; row i shows document i. add() stores
 * a new document (InvoiceDialog adds converted invoices through it).
 */
public final class DocumentTableModel extends DefaultTableModel {
	private Controller app;
	/**
	 * Entry i is the document of table row i. reload() rebuilds both together, and getDocument
	 * takes the table's row index as it is.
	 */
	List rows = new ArrayList();

	DocumentTableModel(Controller app) {
		super(new Object[][]{}, new Object[]{app.getText(339), app.getText(3), app.getText(340), app.getText(175),
				app.getText(180), app.getText(336), app.getText(535), app.getText(53)});
		this.app = app;
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}

	/** Saves the new document in the registry and shows it. */
	public final void add(DokumentDto doc) {
		app.getDataStore().getDokumentStore().add(doc);
		reload();
	}

	final DokumentDto getDocument(int row) {
		return (DokumentDto) rows.get(row);
	}

	final void reload() {
		// Rows are cleared first, so a reload never appends to the old list.
		setRowCount(0);
		// A copy, so registry changes do not shift the rows until the next reload.
		rows = new ArrayList(app.getDataStore().getDokumentStore().getDokumente());
		for (Iterator it = rows.iterator(); it.hasNext();) {
			DokumentDto d = (DokumentDto) it.next();
			// The values must stay in the order of the eight column headers given to the
			// constructor.
			addRow(new Object[]{d.getDocArt(), d.getStatus(), d.getDocNummer(), DateFormatter2.dbToGui(app, d.getDatum()),
					d.getKundennummer(), d.getKundenName1(), d.getBetreff(), d.getBetragBrutto().getTmbetragToGui(app)});
		}
	}
}
