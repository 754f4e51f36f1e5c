package dordeto.dto;

import dordeto.Controller;

/**
 * The text templates (head and foot texts) of invoices and documents (file DATA004).
 */
public class CatalogStore extends XmlListStore<TextvorlageDto> {

	public CatalogStore(Controller context) {
		super("DATA004");
	}

	@Override
	protected String nameOf(TextvorlageDto entry) {
		return entry.getName();
	}

	@Override
	protected boolean isDefault(TextvorlageDto entry) {
		return "J".equals(entry.getIsDefault());
	}
}
