package dordeto.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Buttons of the document editor, told apart by their command number.
 */
final class DocumentButtonListener implements ActionListener {
	private DocumentEditPanel panel;
	private int command;

	DocumentButtonListener(DocumentEditPanel panel, int command) {
		this.panel = panel;
		this.command = command;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The numbers are those listed on DocumentEditPanel.onCommand, for example 1 save and 8
		// close.
		DocumentEditPanel.onCommand(panel, command);
	}
}
