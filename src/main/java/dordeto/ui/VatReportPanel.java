/*
 * Shows one VAT report as a fixed, read-only table built from a StvaDto. The constructor clears
 * the model, then calls addRow for each line: bold HTML headings with empty cells, and value lines
 * that carry a form line number, a net sum and a VAT sum, each formatted with the currency symbol.
 * Through DialogCallback, onAction does nothing, and isReady reports whether the constructor has
 * finished filling the table.
 */
package dordeto.ui;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.StvaDto;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.TableStyler;

/**
 * Panel for a VAT report.
 */
public final class VatReportPanel extends JPanel implements DialogCallback {

	private Controller context;

	/**
	 * Stays false until every report row has been added, which is what isReady reports.
	 */
	private boolean initialized = false;

	private StvaDto stva;

	/**
	 * Creates new form VatReportPanel.
	 */
	public VatReportPanel(Controller ctxt, StvaDto stva) {
		initComponents();

		this.context = ctxt;
		this.stva = stva;

		// Styling uses the context, so it can only run after the context is assigned above.
		TableStyler.styleTable(this.context, this.table);
		// Columns 2 and 3 hold the amounts.
		TableStyler.rightAlignColumn(table, 2);
		TableStyler.rightAlignColumn(table, 3);

		// add rows
		DefaultTableModel tableModel = (DefaultTableModel) this.table.getModel();

		// clear table
		for (int i = tableModel.getRowCount() - 1; i >= 0; i--) {
			// initComponents seeds the model with four rows of nulls; without this loop they would
			// sit above the report rows as empty lines.
			tableModel.removeRow(i);
		}
		// The default cell renderer is a label, so the HTML markup shows the heading in bold; the
		// three empty strings leave the other cells blank.
		addRow("<html><b>Steuerpflichtige Lieferungen, sonstige Leistungen"
				+ " und unentgeltliche Wertabgaben</b></html>", "", "", "");
		// The second argument is the form line number; column 2 gets the net sum and column 3 the
		// VAT sum, as for the rates in the next two rows.
		addRow("Lieferungen und sonstige Leistungen zu 19%", "38",
				this.stva.getSummeNetto19().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol(), this.stva.getSummeMwst19().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol());
		addRow("Lieferungen und sonstige Leistungen zu 7%", "41",
				this.stva.getSummeNetto7().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol(), this.stva.getSummeMwst7().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol());
		addRow("Umsätze zu anderen Steuersätzen", "45",
				this.stva.getSummeNettoRest().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol(), this.stva.getSummeMwstRest().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol());

		addRow("<html><b>Abziehbare Vorsteuerbeträge</b></html>", "", "", "");
		// This row has no net sum, so column 2 stays empty and only the input VAT total is shown.
		addRow("Vorsteuerbeträge aus Rechnungen von anderen Unternehmern", "62", "",
				this.stva.getSummeMwstAusgaben().getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol());

		// Set last, so isReady can only return true after every row is in the table.
		this.initialized = true;
	}

	/**
	 * Adds a new row to the table.
	 * 
	 * @param title the description
	 * @param row the line number of the form
	 * @param col1 the first value
	 * @param col2 the second value
	 */
	private void addRow(String title, String row, String col1, String col2) {

		// The model is fetched again on each call, so addRow works on whatever model the table
		// holds at that time.
		DefaultTableModel tableModel = (DefaultTableModel) this.table.getModel();
		String[] rowData = new String[4];
		rowData[0] = title;
		rowData[1] = row;
		rowData[2] = col1;
		rowData[3] = col2;
		tableModel.addRow(rowData);
	}

	/** Initializes the components and the layout of the form. */
	private void initComponents() {
		scrollPane = new JScrollPane();
		table = new JTable();

		// The four null rows are placeholders that the constructor removes; canEdit below makes
		// every cell read-only.
		table.setModel(new javax.swing.table.DefaultTableModel(new Object[][] {
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null}
		}, new String[] {
				"Bezeichnung", "Zeilennummer", "Wert 1", "Wert 2"
		}) {
			Class[] types = new Class[] {
					java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class
			};
			boolean[] canEdit = new boolean[] {
					false, false, false, false
			};

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table.setRowHeight(20);
		table.getTableHeader().setReorderingAllowed(false);
		scrollPane.setViewportView(table);
		if (table.getColumnModel().getColumnCount() > 0) {
			table.getColumnModel().getColumn(0).setPreferredWidth(350);
			table.getColumnModel().getColumn(1).setPreferredWidth(100);
			table.getColumnModel().getColumn(2).setPreferredWidth(150);
			table.getColumnModel().getColumn(3).setPreferredWidth(150);
		}

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The scroll pane fills the panel with a container gap on each side, starting at 840 by
		// 475 pixels.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(scrollPane,
												GroupLayout.DEFAULT_SIZE, 840,
												Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(scrollPane,
						GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE)
						.addContainerGap()));
	}


	private javax.swing.JScrollPane scrollPane;
	private javax.swing.JTable table;

	/**
	 * Nothing to update in this panel.
	 */
	@Override
	public final void onAction(int disposition) {}

	/**
	 * Returns true if fully initialized, else false.
	 */
	@Override
	public final boolean isReady() {
		return this.initialized;
	}

}
