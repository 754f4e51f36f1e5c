package dordeto.document;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click in the document list opens the document.
 */
final class DocumentTableMouseListener extends MouseAdapter {
	private DocumentTablePanel panel;

	DocumentTableMouseListener(DocumentTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Only a click count of exactly 2 opens. A third click in the same burst has count 3 and
		// is ignored.
		if (e.getClickCount() == 2)
			DocumentTablePanel.onDoubleClick(panel);
	}
}
