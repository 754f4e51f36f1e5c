package dordeto.document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tool bar buttons of the document list, told apart by their command number.
 */
final class DocumentCommandListener implements ActionListener {
	private DocumentTablePanel panel;
	private int command;

	DocumentCommandListener(DocumentTablePanel panel, int command) {
		this.panel = panel;
		this.command = command;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// One listener per button; the number fixed at construction selects the action in
		// DocumentTablePanel.onCommand.
		DocumentTablePanel.onCommand(panel, command);
	}
}
