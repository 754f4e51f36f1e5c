/*
 * Shows two read-only, three-column tables side by side, customers on the left and suppliers on
 * the right, each with print, CSV-export and PDF buttons and a "[n]" row-count label. The
 * constructor builds and lays out the components first, then overwrites titles, tooltips and
 * headers with texts fetched from the controller by numeric id, styles both tables, and empties
 * them. Other code fills the tables through getSupplierModel and getCustomerModel and must then
 * call updateCounts, because the labels are not bound to the models. refresh and commit only start
 * and stop the controller's busy state around such a fill.
 */
package dordeto.statistics;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.Reloadable;
import dordeto.fromTemplate.TablePrinter;
import dordeto.util.CsvExporter;
import dordeto.util.TableStyler;

public final class PartnerTablesPanel extends javax.swing.JPanel implements Reloadable{
	
	/**
	 * Source of all localized strings, fetched by numeric id, and of the busy state; it is also
	 * handed to TablePrinter, CsvExporter, TableStyler and DateFormatter2.
	 */
	Controller texts;
	/** Text ids of the supplier (expense) and customer (income) table titles. */
	private final int supplierTitle;
	private final int customerTitle;

	/** The supplier and customer tables of the yearly statistics. */
	public PartnerTablesPanel(Controller texts) {
		// Delegates with the default title ids for the supplier and customer tables.
		this(texts, 1322, 55);
	}

	private javax.swing.JButton supplierPdfButton;
    private javax.swing.JButton customerPrintButton;
    private javax.swing.JButton customerCsvButton;
    private javax.swing.JButton customerPdfButton;
    private javax.swing.JButton supplierPrintButton;
    private javax.swing.JButton supplierCsvButton;
    private javax.swing.JLabel supplierCountLabel;
    private javax.swing.JLabel customerCountLabel;
    private javax.swing.JPanel supplierWrapper;
    private javax.swing.JPanel supplierPanel;
    private javax.swing.JPanel customerPanel;
    private javax.swing.JPanel customerWrapper;
    private javax.swing.JScrollPane supplierScroll;
    private javax.swing.JScrollPane customerScroll;
    /**
     * Package-private so other classes in this package can reach the tables directly, not only
     * through the model getters.
     */
    JTable supplierTable;
    JTable customerTable;

	/**
	 * The same two tables under other titles, e.g. expenses (157) and income (547) by category or
	 * money account.
	 */
    public PartnerTablesPanel(Controller texts, int supplierTitle, int customerTitle) {
        this.supplierTitle = supplierTitle;
        this.customerTitle = customerTitle;
    	// Every component is created before any of them is configured, because the GroupLayout
    	// blocks below refer to several components at once.
    	customerWrapper = new JPanel();
    	customerPanel = new JPanel();
    	customerCountLabel = new JLabel();
    	customerScroll = new JScrollPane();
    	customerTable = new JTable();
    	customerPrintButton = new JButton();
    	customerCsvButton = new JButton();
    	customerPdfButton = new JButton();
    	supplierWrapper = new JPanel();
    	supplierPanel = new JPanel();
    	supplierCountLabel = new JLabel();
    	supplierScroll = new JScrollPane();
    	supplierTable = new JTable();
    	supplierPrintButton = new JButton();
    	supplierCsvButton = new JButton();
    	supplierPdfButton = new JButton();
    	// One row, two equal cells: the customer wrapper is added first and takes the left cell,
    	// the supplier wrapper takes the right one.
    	setLayout(new GridLayout(1,2));
    	// The German title is overwritten at the end of the constructor; the TitledBorder cast
    	// done there only works because the border is created here as a titled border.
    	customerPanel.setBorder(BorderFactory.createTitledBorder("Kunden"));
        customerCountLabel.setText("[0]");
        // Starts with four empty rows and default headers; the rows are removed by
        // clearCustomerRows and the headers are replaced by the localized texts later in the
        // constructor.
        customerTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Kategorie", "Monat1", "Monat2"
            }
        ) {
            // All false, so no cell can be edited; isCellEditable indexes this array by column, so
            // a fourth column would throw ArrayIndexOutOfBoundsException unless the array grows
            // with it.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        customerTable.setRowHeight(20);
        // Column dragging is off, so view positions stay equal to model positions;
        // setMonth1Header, setMonth2Header and the right-alignment of columns 1 and 2 all address
        // columns by position.
        customerTable.getTableHeader().setReorderingAllowed(false);
        customerScroll.setViewportView(customerTable);

        // The icon is loaded from the root of the classpath, so the image file must be packaged
        // there.
        customerPrintButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        customerPrintButton.setToolTipText("Tabelle ausdrucken");
        customerPrintButton.setFocusPainted(false);
        // These sizes are overridden in practice: the GroupLayout below pins the button at its
        // preferred size with a width of 33.
        customerPrintButton.setMaximumSize(new java.awt.Dimension(57, 33));
        customerPrintButton.setMinimumSize(new java.awt.Dimension(57, 33));
        customerPrintButton.setPreferredSize(new java.awt.Dimension(57, 33));
        // Each button forwards to a private handler, so the export logic sits at the bottom of the
        // class, apart from the layout code.
        customerPrintButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customerPrintButtonActionPerformed(evt);
            }
        });

        customerCsvButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        customerCsvButton.setToolTipText("Tabelle in CSV-Format exportieren");
        customerCsvButton.setFocusPainted(false);
        customerCsvButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customerCsvButtonActionPerformed(evt);
            }
        });

        customerPdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        customerPdfButton.setToolTipText("Speichern in PDF-Format");
        customerPdfButton.setFocusPainted(false);
        customerPdfButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customerPdfButtonActionPerformed(evt);
            }
        });

        // Horizontally, the three buttons sit left to right with 7-pixel gaps, a stretchable gap
        // pushes the count label to the right edge, and the scroll pane spans the full width with
        // a preferred width of 378.
        javax.swing.GroupLayout customerPanelLayout = new javax.swing.GroupLayout(customerPanel);
        customerPanel.setLayout(customerPanelLayout);
        customerPanelLayout.setHorizontalGroup(
            customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(customerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(customerScroll, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, customerPanelLayout.createSequentialGroup()
                        .addComponent(customerPrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(customerCsvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(customerPdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(customerCountLabel)))
                .addContainerGap())
        );
        // Vertically, the buttons and the count label share one row above the table, and the
        // scroll pane takes the remaining height, preferring 196 pixels.
        customerPanelLayout.setVerticalGroup(
            customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, customerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(customerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(customerPrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerCsvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerPdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerCountLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(customerScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The wrapper adds the standard container margins around the titled panel, so the two
        // bordered halves do not touch each other or the window edge.
        javax.swing.GroupLayout customerWrapperLayout = new javax.swing.GroupLayout(customerWrapper);
        customerWrapper.setLayout(customerWrapperLayout);
        customerWrapperLayout.setHorizontalGroup(
            customerWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(customerWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(customerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        customerWrapperLayout.setVerticalGroup(
            customerWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(customerWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(customerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        add(customerWrapper);
        // The supplier half repeats the customer setup exactly, with its own model, buttons and
        // layouts.
        supplierPanel.setBorder(BorderFactory.createTitledBorder("Lieferante"));
        supplierCountLabel.setText("[0]");
        supplierTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Kategorie", "Monat1", "Monat2"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        supplierTable.setRowHeight(20);
        supplierTable.getTableHeader().setReorderingAllowed(false);
        supplierScroll.setViewportView(supplierTable);

        supplierPrintButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
        supplierPrintButton.setToolTipText("Tabelle ausdrucken");
        supplierPrintButton.setFocusPainted(false);
        supplierPrintButton.setMaximumSize(new java.awt.Dimension(57, 33));
        supplierPrintButton.setMinimumSize(new java.awt.Dimension(57, 33));
        supplierPrintButton.setPreferredSize(new java.awt.Dimension(57, 33));
        supplierPrintButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                supplierPrintButtonActionPerformed(evt);
            }
        });

        supplierCsvButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
        supplierCsvButton.setToolTipText("Tabelle in CSV-Format exportieren");
        supplierCsvButton.setFocusPainted(false);
        supplierCsvButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                supplierCsvButtonActionPerformed(evt);
            }
        });

        supplierPdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
        supplierPdfButton.setToolTipText("Speichern in PDF-Format");
        supplierPdfButton.setFocusPainted(false);
        supplierPdfButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                supplierPdfButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout supplierPanelLayout = new javax.swing.GroupLayout(supplierPanel);
        supplierPanel.setLayout(supplierPanelLayout);
        // Same arrangement as the customer panel: buttons and right-aligned count above a
        // full-width table.
        supplierPanelLayout.setHorizontalGroup(
            supplierPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(supplierScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                    .addGroup(supplierPanelLayout.createSequentialGroup()
                        .addComponent(supplierPrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(supplierCsvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(supplierPdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(supplierCountLabel)))
                .addContainerGap())
        );
        supplierPanelLayout.setVerticalGroup(
            supplierPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(supplierPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(supplierPrintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(supplierCsvButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(supplierPdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(supplierCountLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(supplierScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout supplierWrapperLayout = new javax.swing.GroupLayout(supplierWrapper);
        supplierWrapper.setLayout(supplierWrapperLayout);
        supplierWrapperLayout.setHorizontalGroup(
            supplierWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(supplierWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(supplierPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        supplierWrapperLayout.setVerticalGroup(
            supplierWrapperLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(supplierWrapperLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(supplierPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Second component added to the 1×2 grid, so it lands in the right cell.
        add(supplierWrapper);
        
        // The controller is assigned only here, after the layout is built; every text lookup below
        // depends on it.
        this.texts = texts;
        this.texts.getText(582);
        ((TitledBorder)this.supplierPanel.getBorder()).setTitle(this.texts.getText(this.supplierTitle));
        ((TitledBorder)this.customerPanel.getBorder()).setTitle(this.texts.getText(this.customerTitle));
        // Both tables share the same tooltip ids, so each kind of button carries the same tooltip
        // on both sides.
        this.supplierPrintButton.setToolTipText(this.texts.getText(348));
        this.supplierCsvButton.setToolTipText(this.texts.getText(349));
        this.supplierPdfButton.setToolTipText(this.texts.getText(350));
        this.customerPrintButton.setToolTipText(this.texts.getText(348));
        this.customerCsvButton.setToolTipText(this.texts.getText(349));
        this.customerPdfButton.setToolTipText(this.texts.getText(350));
        // Column 0 header on both tables comes from one text id.
        this.supplierTable.getColumnModel().getColumn(0).setHeaderValue(this.texts.getText(38));
        this.customerTable.getColumnModel().getColumn(0).setHeaderValue(this.texts.getText(38));
        // Both month columns start with the same header text; callers can set different texts
        // later through the two setters.
        this.setMonth1Header(this.texts.getText(53));
        this.setMonth2Header(this.texts.getText(53));
        // General styling is applied first, then the two numeric columns of each table are
        // right-aligned.
        TableStyler.styleTable(this.texts, this.supplierTable);
        TableStyler.styleTable(this.texts, this.customerTable);
        TableStyler.rightAlignColumn(this.supplierTable, 1);
        TableStyler.rightAlignColumn(this.supplierTable, 2);
        TableStyler.rightAlignColumn(this.customerTable, 1);
        TableStyler.rightAlignColumn(this.customerTable, 2);
        // Removes the four initial empty rows so both tables start empty and updateCounts shows
        // "[0]" on each side.
        this.clearSupplierRows();
        this.clearCustomerRows();
        this.updateCounts();
    }

	@Override
	public final void refresh() {
		this.texts.startBusy();		
	}

	@Override
	public final void commit() {
		this.texts.stopBusy();
	}

	/**
	 * Deletes rows from the last index down, so removing a row never shifts the index of a row
	 * still to be deleted; on an empty model the loop does not run.
	 */
	public final void clearSupplierRows() {
        DefaultTableModel m = (DefaultTableModel) supplierTable.getModel();
        for (int i = m.getRowCount() - 1; i >= 0; i--) {
            m.removeRow(i);
        }
	}

	public final void clearCustomerRows() {
        DefaultTableModel m = (DefaultTableModel) customerTable.getModel();
        for (int i = m.getRowCount() - 1; i >= 0; i--) {
            m.removeRow(i);
        }
	}

	/**
	 * Reads the view row counts, e.g. 12 customer rows give "[12]"; the labels change only when
	 * this method is called, so call it after every change to the models.
	 */
	public final void updateCounts() {
        supplierCountLabel.setText("[" + supplierTable.getRowCount() + "]");
        customerCountLabel.setText("[" + customerTable.getRowCount() + "]");
	}

	/**
	 * Callers write rows into this model directly; the cast assumes the DefaultTableModel set in
	 * the constructor is still in place.
	 */
	public final DefaultTableModel getSupplierModel() {
        return (DefaultTableModel) supplierTable.getModel();
	}

	public final DefaultTableModel getCustomerModel() {
        return (DefaultTableModel) customerTable.getModel();
	}

	/**
	 * Sets the same header on column 1 of both tables, so the two sides always show matching month
	 * labels.
	 */
	public final void setMonth1Header(String text) {
        supplierTable.getColumnModel().getColumn(1).setHeaderValue(text);
        customerTable.getColumnModel().getColumn(1).setHeaderValue(text);
		
	}

	public final void setMonth2Header(String text) {
        supplierTable.getColumnModel().getColumn(2).setHeaderValue(text);
        customerTable.getColumnModel().getColumn(2).setHeaderValue(text);
	}

	/**
	 * Prints the customer table under its localized title, passing this panel as the parent
	 * component for any dialogs.
	 */
	private void customerPrintButtonActionPerformed(java.awt.event.ActionEvent evt) {
		new TablePrinter(this.texts, this.customerTable, this.texts.getText(this.customerTitle), this).print();
	}

	/**
	 * Exports the customer table through CsvExporter with the controller.
	 */
	private void customerCsvButtonActionPerformed(java.awt.event.ActionEvent evt) {
		String title = this.texts.getText(this.customerTitle) + " " + DateFormatter2.formatToday(this.texts);
		CsvExporter.export(this.texts, this.customerTable);
	}

	/**
	 * Same as printing, but saves the table as a PDF file instead.
	 */
	private void customerPdfButtonActionPerformed(java.awt.event.ActionEvent evt) {
		new TablePrinter(this.texts, this.customerTable, this.texts.getText(this.customerTitle), this).saveAsPdf();
	}

	/**
	 * Supplier counterpart of the customer print handler, using the supplier title.
	 */
	private void supplierPrintButtonActionPerformed(java.awt.event.ActionEvent evt) {
		new TablePrinter(this.texts, this.supplierTable, this.texts.getText(this.supplierTitle), this).print();
	}

	/**
	 * Supplier counterpart of the customer CSV export.
	 */
	private void supplierCsvButtonActionPerformed(java.awt.event.ActionEvent evt) {
		String title = this.texts.getText(this.supplierTitle) + " " + DateFormatter2.formatToday(this.texts);
		CsvExporter.export(this.texts, this.supplierTable);
	}

	/**
	 * Supplier counterpart of the customer PDF export.
	 */
	private void supplierPdfButtonActionPerformed(java.awt.event.ActionEvent evt) {
		new TablePrinter(this.texts, this.supplierTable, this.texts.getText(this.supplierTitle), this).saveAsPdf();
	}
}
