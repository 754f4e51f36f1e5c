package dordeto.document;

import dordeto.dto.KundeDto;
import dordeto.fromTemplate.Callback;

/**
 * Takes the customer chosen in the customer picker into the document editor.
 */
final class DocumentCustomerCallback implements Callback {
	private DocumentEditPanel panel;

	DocumentCustomerCallback(DocumentEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void accept(Object result) {
		// Any other result, including null, leaves the editor unchanged.
		if (result instanceof KundeDto)
			panel.setCustomer((KundeDto) result);
	}
}
