package dordeto;

/**
 * Bound to ESC in ModuleDialog.
 */
final class CloseDialogListener implements java.awt.event.ActionListener {

	private ModuleDialog dialog;

	CloseDialogListener(ModuleDialog arg_dialog) {
		dialog = arg_dialog;
	}

	@Override
    public final void actionPerformed(
            final java.awt.event.ActionEvent arg_event) {
        // Hides the dialog without disposing it.
        dialog.setVisible(false);
    }
}
