package dordeto.dto;

import dordeto.Controller;

/**
 * The position groups: saved sets of invoice positions (file DATA036).
 */
public class ItemRegistry extends XmlListStore<RpgruppeDto> {

	public ItemRegistry(Controller context) {
		// Unlike the other list stores shown, no default group is created when the file is
		// missing.
		super("DATA036");
	}

	@Override
	protected String nameOf(RpgruppeDto entry) {
		return entry.getName();
	}

}
