/*
 * Adds each dropped file, in array order, to the given invoice mail dialog as an attachment, one
 * call per file; an empty array adds nothing.
 */
package dordeto.dialogs;

import java.io.File;

import dordeto.util.FileCallback;

final class FileDropHandler implements FileCallback {
	private InvoiceMailDialog target;

	FileDropHandler(InvoiceMailDialog target) {
		this.target = target;
	}

	@Override
	public final void handleFiles(File[] files) {
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			target.addAttachment(file);
		}
	}
}
