/*
 * Lists the stored documents in a single-selection table under a toolbar of five commands, and
 * turns button presses and double clicks into actions on the selected row. Each change to the
 * store is followed by refreshTable(), which rebuilds the model rows and the count label. Opening
 * or creating a document goes through the owning DocumentTab, which shows the editor in place of
 * this list.
 */
package dordeto.document;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import dordeto.Controller;
import dordeto.dialog.InvoiceDialog;
import dordeto.dto.DokumentDto;
import dordeto.restore.SortDialog;
import dordeto.util.TableStyler;

/**
 * The document list: new, open, delete, copy or convert (InvoiceDialog), sort (sort group 4).
 */
public final class DocumentTablePanel extends JPanel {
	DocumentTab tab;
	Controller app;
	DocumentTableModel model;
	JTable table = new JTable();
	JLabel countLabel = new JLabel();

	DocumentTablePanel(DocumentTab tab, Controller app) {
		super(new BorderLayout());
		this.tab = tab;
		this.app = app;
		model = new DocumentTableModel(app);
		table.setModel(model);
		table.setRowHeight(20);
		// At most one row is selected, so selected() yields the single document that each command
		// acts on.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		table.addMouseListener(new DocumentTableMouseListener(this));
		TableStyler.styleTable(app, table);
		JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The command codes 1 to 5 given here must stay in step with the branches of onCommand.
		tools.add(button(app.getText(6), "/add 24-24.png", 1));
		tools.add(button(app.getText(34), "/Edit 24-24.png", 2));
		tools.add(button(app.getText(7), "/delete_24-24.png", 3));
		tools.add(button(app.getText(383), "/copy 24-24.png", 4));
		tools.add(button(app.getText(231), "/sort24.png", 5));
		tools.add(countLabel);
		add(tools, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		refreshTable();
	}

	private JButton button(String text, String icon, int command) {
		JButton b = new JButton(text, new ImageIcon(getClass().getResource(icon)));
		b.addActionListener(new DocumentCommandListener(this, command));
		return b;
	}

	public final DocumentTableModel getTableModel() {
		return model;
	}

	public final void refreshTable() {
		model.reload();
		// Shows the row count in brackets, for example "[12]" for twelve documents.
		countLabel.setText("[" + model.getRowCount() + "]");
	}

	public final void clearDetails() {
		table.clearSelection();
	}

	final DokumentDto selected() {
		// The view row is used directly as the model index, which holds while the table has no row
		// sorter or filter; -1 means nothing is selected.
		int row = table.getSelectedRow();
		return row < 0 ? null : model.getDocument(row);
	}

	/** 1 new, 2 open, 3 delete, 4 copy or convert to an invoice, 5 sort. */
	static void onCommand(DocumentTablePanel panel, int command) {
		// New and sort need no selection, so they are handled before the selection check.
		if (command == 1) {
			panel.tab.newDocument();
			return;
		}
		if (command == 5) {
			new SortDialog(panel.app, 4, null).setVisible(true);
			return;
		}
		DokumentDto doc = panel.selected();
		if (doc == null) {
			JOptionPane.showMessageDialog(panel, panel.app.getText(538), panel.app.getText(29), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (command == 2) {
			panel.tab.openDocument(doc);
		} else if (command == 3) {
			if (JOptionPane.showConfirmDialog(panel, panel.app.getText(539) + "\n" + doc.getBetreff(), panel.app.getText(60),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// The table is reloaded after the delete so that its rows list matches the
				// registry row for row again.
				panel.app.getDataStore().getDokumentStore().delete(doc);
				panel.refreshTable();
			}
		} else if (command == 4) {
			new InvoiceDialog(panel.app, doc, null).setVisible(true);
			panel.refreshTable();
		}
	}

	/**
	 * Unlike the open command, a double click with no row selected does nothing instead of showing
	 * an error.
	 */
	static void onDoubleClick(DocumentTablePanel panel) {
		DokumentDto doc = panel.selected();
		if (doc != null)
			panel.tab.openDocument(doc);
	}
}
