package dordeto.dialogs;

/**
 * Told by AttachmentDialog after each change of the attachment list.
 */
public interface AttachmentsChangedCallback {
	/**
	 * The source is typed as Object; implementations may ignore it.
	 */
	void onChanged(Object source);
}
