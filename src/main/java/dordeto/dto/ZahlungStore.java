package dordeto.dto;

import dordeto.Controller;

/**
 * The discounts offered when editing an invoice (file DATA037).
 */
public class ZahlungStore extends XmlListStore<RabattDto> {

	public ZahlungStore(Controller context) {
		super("DATA037");
		// first start: one percentage discount, since nothing else in the program creates one
		if (!fileFound) {
			RabattDto dto = new RabattDto();
			dto.setBezeichnung(context.getText(215) + " 10 %");
			dto.setTyp(1);
			dto.setProzent("10.00");
			// The seed entry is added to the list directly, not through add, so it is not written
			// here. Until something saves, DATA037 stays missing and the next start seeds it
			// again.
			entries.add(dto);
		}
	}

	@Override
	protected String nameOf(RabattDto entry) {
		return entry.getBezeichnung();
	}

}
