/*
 * Shows a read-only table of assets with a fixed, non-editable limit amount above it, and a button
 * that reloads the table on demand. The constructor builds the widgets through initComponents,
 * then replaces their default texts with translations and settings read from the controller,
 * styles the table and fills it once. refreshTable empties the table model and refills it from
 * DepreciationCalculator.listAssets1. Both the constructor and the refresh button lead to
 * refreshTable, so reading and formatting the asset list happens in one place.
 */
package dordeto.ui;

import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.AusgabeDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.FieldUtil;
import dordeto.util.TableStyler;

/**
 * Panel for assets.
 */
public final class AssetPanel extends JPanel {

	/**
	 * Title for the depreciable assets.
	 */
	public static String assetTitle = "Wirtschaftsgüter";

	/**
	 * Assigned after initComponents has run, so initComponents must not use it.
	 */
	private Controller context;

	private boolean initialized = false;

	/**
	 * Creates new form AssetPanel
	 * 
	 * @param context the controller context
	 */
	public AssetPanel(Controller context) {
		// Must run first, because every later step in the constructor reads or changes the widgets
		// it creates.
		initComponents();

		this.context = context;

		// translate
		assetTitle = this.context.getText(549);
		// The default German texts set in initComponents for the button and the currency label are
		// replaced here; the limit label keeps its default text.
		refreshButton.setText(this.context.getText(546));
		curLabel.setText(this.context.getCurrencySymbol());
		// The limit field only displays the configured amount and cannot be edited.
		FieldUtil.setEditable(limitField, false);
		// Turns the stored setting from getAusgabenBetr1 into a TmBetrag and shows it in GUI
		// format.
		limitField.setText(TmBetrag.parseDbToTmbetrag_OhneException(this.context.getSettings().getAusgabenBetr1()).getTmbetragToGui(this.context));
		// Columns 0 to 4 are, in order, name, receipt, date, net price and useful life, matching
		// the rowData indices filled in refreshTable.
		assetTable.getColumnModel().getColumn(0).setHeaderValue(
				this.context.getText(8));
		assetTable.getColumnModel().getColumn(1).setHeaderValue(
				this.context.getText(232));
		assetTable.getColumnModel().getColumn(2).setHeaderValue(
				this.context.getText(550));
		assetTable.getColumnModel().getColumn(3).setHeaderValue(
				this.context.getText(551));
		assetTable.getColumnModel().getColumn(4).setHeaderValue(
				this.context.getText(507));

		// create table columns
		TableStyler.styleTable(this.context, this.assetTable);
		// Columns 3 and 4 hold the net price and the useful life, so they are right-aligned.
		TableStyler.rightAlignColumn(assetTable, 3);
		TableStyler.rightAlignColumn(assetTable, 4);
		
		// Runs before initialized is set, so the flag turns true only once the table holds data.
		refreshTable();

		initialized = true;
	}

	/**
	 * Refresh asset table.
	 */
	public final void refreshTable() {

		// The model is the anonymous DefaultTableModel created in initComponents, which makes this
		// cast succeed.
		DefaultTableModel tableModel = (DefaultTableModel) assetTable.getModel();

		// clear table
		for (int i = tableModel.getRowCount() - 1; i >= 0; i--) {
			// Removing from the last index down keeps the indices still to be removed valid; the
			// clear step stops a refresh from stacking a second copy of the rows.
			tableModel.removeRow(i);
		}
		
		// add rows
		List assets = DepreciationCalculator.listAssets1(context);
		for (Iterator e = assets.iterator(); e.hasNext();) {
			AusgabeDto dto = (AusgabeDto) e.next();
			String[] rowData = new String[5];
			rowData[0] = dto.getName();
			rowData[1] = dto.getQuitung();
			rowData[2] = DateFormatter2.formatDate(this.context, dto.getDatum());
			TmBetrag tmBetrag = dto.getBetragNetto();
			// The net price is shown as its GUI-formatted amount, a space and the currency symbol.
			rowData[3] = tmBetrag.getTmbetragToGui(this.context) + " " + this.context.getCurrencySymbol();
			rowData[4] = dto.getNutzdauer();
			tableModel.addRow(rowData);
		}
	}

	/**
	 * Initializes the components and the layout of the form.
	 */
	private void initComponents() {
		scrollPane = new JScrollPane();
		assetTable = new JTable();
		refreshButton = new JButton();
		limitLabel = new JLabel();
		limitField = new JTextField();
		curLabel = new JLabel();

		// Created with no rows; every cell is read-only because canEdit is all false, and every
		// column reports Object as its class.
		assetTable.setModel(new javax.swing.table.DefaultTableModel(new Object[0][], new String[] {
				"Bezeichnung", "Beleg", "Anschaffungsdatum", "Anschaffungspreis, Netto", "Nutzdauer"
		}) {
			Class[] types = new Class[] {
					java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class
			};
			boolean[] canEdit = new boolean[] {
					false, false, false, false, false
			};

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// With auto-resize off, columns keep the preferred widths set below (810 pixels together),
		// and the scroll pane scrolls sideways when the view is narrower.
		assetTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		assetTable.setRowHeight(20);
		assetTable.getTableHeader().setReorderingAllowed(false);
		scrollPane.setViewportView(assetTable);
		if (assetTable.getColumnModel().getColumnCount() > 0) {
			assetTable.getColumnModel().getColumn(0).setPreferredWidth(300);
			assetTable.getColumnModel().getColumn(1).setPreferredWidth(100);
			assetTable.getColumnModel().getColumn(2).setPreferredWidth(140);
			assetTable.getColumnModel().getColumn(3).setPreferredWidth(170);
			assetTable.getColumnModel().getColumn(4).setPreferredWidth(100);
		}

		// The icon is loaded from the root of the classpath.
		refreshButton.setIcon(new ImageIcon(getClass().getResource(
				"/refresh_24.png"))); // NOI18N
		refreshButton.setText("Aktualisieren");
		refreshButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				refreshActionPerformed(evt);
			}
		});

		limitLabel.setText("Grenzbetrag:");

		// Placeholder only; the constructor overwrites it with the configured limit.
		limitField.setText("jTextField1");

		curLabel.setText("EUR");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The table spans the full width and grows with the panel; in the row above it, the limit
		// field is fixed at 90 pixels, and the trailing gap takes the spare width so the row stays
		// left-aligned.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(scrollPane,
																GroupLayout.DEFAULT_SIZE,
																1005, Short.MAX_VALUE)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addComponent(refreshButton)
																		.addGap(18, 18, 18)
																		.addComponent(limitLabel)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(limitField,
																				GroupLayout.PREFERRED_SIZE,
																				90,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(curLabel)
																		.addGap(0, 0, Short.MAX_VALUE)))
										.addContainerGap()));
		// The button row is aligned on the text baseline, and the scroll pane takes the remaining
		// height, starting at 481 pixels.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
								refreshButton).addComponent(limitLabel).addComponent(limitField,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addComponent(curLabel)).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(scrollPane,
						GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
						.addContainerGap()));
	}

	/**
	 * Reloads the asset list, so changes made elsewhere appear without reopening the panel.
	 */
	private void refreshActionPerformed(java.awt.event.ActionEvent evt) {
		refreshTable();
	}


	private javax.swing.JTable assetTable;
	private javax.swing.JLabel curLabel;
	private javax.swing.JTextField limitField;
	private javax.swing.JLabel limitLabel;
	private javax.swing.JButton refreshButton;
	private javax.swing.JScrollPane scrollPane;
}
