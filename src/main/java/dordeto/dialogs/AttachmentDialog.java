/*
 * Shows and edits a list of attachment file paths in a modal dialog with a one-column table. The
 * caller's list is changed in place. Files come in through the file chooser, which opens at once
 * when the list starts empty, or through drops. Selected rows can be removed. Each change is
 * followed by refreshTable and a templateHolder.onChanged(null) notification. Table rows mirror
 * list order one to one, which removal relies on, and isReady reports false until the constructor
 * has finished.
 */
package dordeto.dialogs;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.fromTemplate.Callback;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.DialogUtils2;
import dordeto.util.FileChooserDialogs;
import dordeto.util.FileDropInstaller;
import dordeto.util.TableStyler;

public final class AttachmentDialog extends JDialog implements DialogCallback {
	private Controller app;
	/**
	 * Raw list of path Strings, shared with the caller; refreshTable casts its elements to String,
	 * so only Strings may be stored here.
	 */
	List attachments;
	/**
	 * Gets onChanged(null) after every add or remove, so the holder can react to the edited list.
	 */
	AttachmentsChangedCallback templateHolder;
	private boolean initialized = false;
	private JButton closeButton;
	private JButton addButton;
	JButton removeButton;
	private JScrollPane scrollPane;
	JTable table;

	public AttachmentDialog(Controller ctrl, List attachments, AttachmentsChangedCallback templateHolder) {
		super(ctrl.getMainFrame(), true);
		closeButton = new JButton();
		scrollPane = new JScrollPane();
		table = new JTable();
		addButton = new JButton();
		removeButton = new JButton();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		closeButton.setText("Schließen");
		closeButton.addActionListener(new CloseButtonListener(this));

		table.setModel(new AttachmentTableModel(this, new Object[][]{}, new String[]{"Anhang"}));
		table.setRowHeight(20);
		table.getTableHeader().setReorderingAllowed(false);
		scrollPane.setViewportView(table);

		addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
		addButton.setText("Hinzufügen");
		addButton.addActionListener(new AddButtonListener(this));

		removeButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
		removeButton.setText("Entfernen");
		removeButton.addActionListener(new RemoveButtonListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(addButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(removeButton).addPreferredGap(ComponentPlacement.RELATED, -1, Short.MAX_VALUE).addComponent(closeButton)).addComponent(scrollPane, -1, 923, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(scrollPane, -1, 395, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(closeButton, -2, 33, -2).addComponent(addButton).addComponent(removeButton)).addContainerGap()));

		pack();
		DialogUtils2.centerDialog(this);
		DialogUtils2.addEscapeToClose(this);

		// These assignments must come before refreshTable and the chooser call below, which read
		// attachments, app and templateHolder.
		this.app = ctrl;
		this.attachments = attachments;
		this.templateHolder = templateHolder;

		this.setTitle(ctrl.getText(1364));
		table.getColumnModel().getColumn(0).setHeaderValue(ctrl.getText(1366));
		closeButton.setText(ctrl.getText(26));
		addButton.setText(ctrl.getText(6));
		removeButton.setText(ctrl.getText(1367));

		TableStyler.styleTable(ctrl, table);
		// Starts disabled because no row can be selected yet; the selection listener is registered
		// only after the first fill.
		removeButton.setEnabled(false);

		refreshTable();

		table.getSelectionModel().addListSelectionListener(new SelectionEnabler(this));

		// Open file chooser if no attachments so far.
		if (attachments.isEmpty()) {
			// Runs before the dialog is visible; if the chooser is cancelled, the list stays empty
			// and the dialog still opens.
			addFileViaChooser();
		}

		// Make the dialog accept file drops
		new FileDropInstaller(this, new DropListener(this));

		// Set last so isReady() stays false while the constructor's own additions fire
		// onChanged.
		initialized = true;
	}

	/**
	 * Rebuilds the table from attachments: it removes every row from last to first, then adds one
	 * row per path in list order, so row i always shows element i.
	 */
	final void refreshTable() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		int rowCount = model.getRowCount();
		for (int i = rowCount - 1; i >= 0; i--)
			model.removeRow(i);
		for (String path : (List<String>) attachments)
			model.addRow(new String[]{path});
	}

	@Override
	public final boolean isReady() {
		return initialized;
	}

	@Override
	public final void onAction(int id) {
	}

	final void addFileViaChooser() {
		// The stored setting is the last chosen file's full path, not its folder, and it is used
		// as the chooser's starting point.
		String fromdir = app.getSetting("verz.dateien"); // last used path
		File file = FileChooserDialogs.chooseFile(app, 0, 0, fromdir, "", false, false, false);
		// A null file (for example after cancel) ends here with no list change, no notification
		// and no setting update.
		if (file == null)
			return;
		addFile(file);
		app.putSetting("verz.dateien", file.toString());
	}

	/**
	 * Stores the absolute path, so a relative and an absolute File for the same file give the same
	 * text; duplicates are not checked, so adding a file twice gives two rows.
	 */
	public final void addFile(File file) {
		attachments.add(file.getAbsolutePath());
		refreshTable();
		templateHolder.onChanged(null);
	}

	/**
	 * Only hides the dialog; the list already holds every change, so there is nothing left to
	 * commit.
	 */
	static void closeButtonPressed(AttachmentDialog dialog, ActionEvent event) {
		dialog.setVisible(false);
	}

	static void addButtonPressed(AttachmentDialog dialog, ActionEvent event) {
		dialog.addFileViaChooser();
	}

	/**
	 * Maps selected table rows straight to list indices. Example: rows 1 and 3 selected give [1,
	 * 3] in ascending order; index 3 goes first, then 1, whereas removing 1 first would shift the
	 * old index 3 to 2. With nothing selected, no element is removed but the holder is still
	 * notified.
	 */
	static void removeButtonPressed(AttachmentDialog dialog, ActionEvent event) {
		int[] selectedRows = dialog.table.getSelectedRows();
		// Remove from the end so the remaining indices stay valid
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			int row = selectedRows[i];
			dialog.attachments.remove(row);
		}
		dialog.refreshTable();
		dialog.templateHolder.onChanged(null);
	}
}
