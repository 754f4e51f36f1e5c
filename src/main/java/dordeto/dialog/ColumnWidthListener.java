package dordeto.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import dordeto.Controller;
import dordeto.dto.RechnungsbezeichnungDto;

/**
 * Listener für die Breitensteuerung der Tabellenspalten.<br />
 * Listener for the width control of the table columns.
 *
 */
public final class ColumnWidthListener extends MouseAdapter implements TableColumnModelListener {
	/**
	 * Saves resized column widths back into the designation and stores them via the controller.
	 */
	private Controller context;
	
	/** 
	 * Die aktuelle Rechnungsbezeichnung in der Steuerdatei.<br />
	 * The current invoice designation in the control file.
	 */
	private final RechnungsbezeichnungDto template;
	
	/**
	 * -1 means no column is being resized; release resets all three to these values.
	 */
	private boolean resizing = false;
	private int resizedColumn = -1;
	private int startWidth = -1;
	
	/**
	 * Construktor.
	 * @param context der Controller
	 * @param template die aktuelle Rechnungsbezeichnung in der Steuerdatei
	 */
	public ColumnWidthListener(final Controller context, final RechnungsbezeichnungDto template) {
		this.context = context;
		this.template = template;
	}
	
	@Override
	public void mousePressed(final MouseEvent e) {
		if (e.getSource() instanceof JTableHeader) {
			// Bei Druck auf die Maustaste werden die Spalte
			// und ihre Breite vor dem Resizing gemerkt.
			JTableHeader header = (JTableHeader) e.getSource();
			// Non-null only when the press hits a column border, so a plain header click starts no
			// resize.
			TableColumn col = header.getResizingColumn();
			if (col != null) {
				resizing = true;
				// Model index, which is compared below with the order of the visible columns.
				resizedColumn = col.getModelIndex();
				startWidth = col.getPreferredWidth();
			} else {
				resizedColumn = -1;
				startWidth = -1;
			}
 		}
	}
		
	/**
	 * Speichert die neue Spaltenbreite,
	 * wenn sich die Spaltenbreite geändert hat.
	 */
	@Override
	public void mouseReleased(final MouseEvent e) {
		if (resizing && e.getSource() instanceof JTableHeader) {
			JTableHeader header = (JTableHeader) e.getSource();
			// Looks up by view index using the model index saved on press; if columns were
			// reordered, these can differ.
			TableColumn col = header.getColumnModel().getColumn(resizedColumn);
			if (col != null) {
				int k = col.getPreferredWidth();
				// Saves nothing if the width did not change, e.g. a click on a border without
				// dragging.
				if (k != startWidth) {
					// wenn die Spaltenbreite geändert hat, wird der neue Wert gespeichert
					int i = 0;
					// i counts the visible columns in fixed order: number, ID, position, factor,
					// unit, price, amount. Hidden ones are skipped, so with number hidden, column
					// 0 is the ID.
					if (template.isAnzNummer()) {
						// die Spalte Nummer ist im Rechnungsheader sichtbar
						if (resizedColumn == 0) {
							this.template.setWidthNummer(k);
						}
						i += 1;
					}
					
					if (template.isAnzKennung()) {
						// die Spalte Kennung ist im Rechnungsheader sichtbar
						if (i == resizedColumn) {
							this.template.setWidthKennung(k);
						}
						i += 1;
					}
					
					if (template.isAnzPosition()) {
						// die Spalte Position ist im Rechnungsheader sichtbar
						if (i == resizedColumn) {
							this.template.setWidthPosition(k);
						}
						i += 1;
					}
					
					if (template.isAnzFaktor()) {
						// die Spalte Faktor ist im Rechnungsheader sichtbar
						if (i == resizedColumn) {
							this.template.setWidthFaktor(k);
						}
						i += 1;
					}
					
					if (template.isAnzEinheit()) {
						// die Spalte Einheit ist im Rechnungsheader sichtbar
						if (i == resizedColumn) {
							this.template.setWidthEinheit(k);
						}
						i += 1;
					}
					
					if (template.isAnzPreis()) {
						// die Spalte Preis ist im Rechnungsheader sichtbar
						if (i == resizedColumn) {
							this.template.setWidthPreis(k);
						}
						i += 1;
					}
					
					// Last column, so i is not incremented.
					if (template.isAnzBetrag()) {
						// die Spalte Betrag ist im Rechnungsheader sichtbar
						if (i == resizedColumn) {
							this.template.setWidthBetrag(k);
						}
					}
					
					// Writes every designation to storage on each changed width.
					context.getDataStore().getRechnungsbezeichnungen().save();
				}
			}
		}
		// Always resets on release, even if the source was not a header.
		resizing = false;
		resizedColumn = -1;
		startWidth = -1;
	}
	
	// Diese Methoden bleiben leer, um dem Interface zu genügen
	@Override
	public void columnAdded(final TableColumnModelEvent e) {}

	@Override
	public void columnRemoved(final TableColumnModelEvent e) {}

	@Override
	public void columnMoved(final TableColumnModelEvent e) {}

	@Override
	public void columnMarginChanged(final ChangeEvent e) {}

	@Override
	public void columnSelectionChanged(final ListSelectionEvent e) {}
}
