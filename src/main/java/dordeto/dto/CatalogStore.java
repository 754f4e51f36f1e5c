package dordeto.dto;

import dordeto.Controller;

/**
 * The text templates (head and foot texts) of invoices and documents (file DATA004).
 */
public class CatalogStore extends XmlListStore<TextvorlageDto> {

	public CatalogStore(Controller context) {
		super("DATA004");
		// first start: one default text template (in memory until saved, like the footer)
		if (!fileFound) {
			TextvorlageDto dto = new TextvorlageDto();
			// The name and both texts come from context.getText, not literals.
			dto.setName(context.getText(1720));
			dto.setText1(context.getText(1721));
			dto.setText2(context.getText(1722));
			// "J" is the only value isDefault below accepts; null, "" or any other text means not
			// default.
			dto.setIsDefault("J");
			entries.add(dto);
		}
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
