package dordeto.dto;

import dordeto.Controller;

/**
 * The discounts offered when editing an invoice (file DATA037).
 */
public class ZahlungStore extends XmlListStore<RabattDto> {

	public ZahlungStore(Controller context) {
		super("DATA037");
	}

	@Override
	protected String nameOf(RabattDto entry) {
		return entry.getBezeichnung();
	}

}
