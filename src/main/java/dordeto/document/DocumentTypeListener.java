package dordeto.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new document type refills the status box with that type's states; a new document's subject
 * becomes type and number, as DocumentTab.newDocument builds it.
 */
final class DocumentTypeListener implements ActionListener {
	private DocumentEditPanel panel;

	DocumentTypeListener(DocumentEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The status box is refilled first, because its states depend on the new type.
		panel.fillStatus();
		// Only a new document gets its subject rebuilt. A saved document keeps the subject as
		// entered.
		if (panel.isNew)
			panel.subjectField.setText(panel.typeBox.getSelectedItem() + " " + panel.numberField.getText());
		// Any type change marks the document changed, so closing asks to save.
		panel.changed = true;
	}
}
