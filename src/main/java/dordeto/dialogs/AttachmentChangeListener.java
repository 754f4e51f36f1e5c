package dordeto.dialogs;

/**
 * Refreshes the attachment count of the mail dialog when the attachment list changes.
 */
final class AttachmentChangeListener implements AttachmentsChangedCallback {
	private InvoiceMailDialog owner;

	AttachmentChangeListener(InvoiceMailDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged(Object source) {
		// The source is ignored; the label is refreshed on every reported change.
		owner.updateAttachmentLabel();
	}
}
