package dordeto.dialogs;

import java.io.File;

import dordeto.util.FileCallback;

/**
 * Adds each file dropped on the attachment list.
 */
final class DropListener implements FileCallback {
	private AttachmentDialog owner;

	DropListener(AttachmentDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void handleFiles(File[] files) {
		// Files are added one at a time in array order; an empty array adds nothing.
		for (File file : files)
			owner.addFile(file);
	}
}
