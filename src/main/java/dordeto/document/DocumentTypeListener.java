package dordeto.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new document type refills the status box with that type's states.
 */
final class DocumentTypeListener implements ActionListener {
	private DocumentEditPanel panel;

	DocumentTypeListener(DocumentEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.fillStatus();
		panel.changed = true;
	}
}
