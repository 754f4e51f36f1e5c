package dordeto.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Typing in a field of the document editor, or choosing another status, marks the document as
 * changed, so closing asks to save it.
 */
final class DocumentChangeListener implements DocumentListener, ActionListener {
	private DocumentEditPanel panel;

	DocumentChangeListener(DocumentEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		// Every kind of edit sets the flag; the event content is not inspected.
		DocumentEditPanel.onFieldChanged(panel);
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		DocumentEditPanel.onFieldChanged(panel);
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
		DocumentEditPanel.onFieldChanged(panel);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Used for the status combo box, which reports through actions rather than document
		// events.
		DocumentEditPanel.onFieldChanged(panel);
	}
}
