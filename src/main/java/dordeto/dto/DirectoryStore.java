package dordeto.dto;

import dordeto.Controller;

/**
 * The own addresses (sender addresses) of invoices, documents and payslips (file DATA008).
 */
public class DirectoryStore extends XmlListStore<MeineAdresseDto> {

	public DirectoryStore(Controller context) {
		super("DATA008");
		// first start: one default own address with the sample lines the default footer uses
		if (!fileFound) {
			MeineAdresseDto dto = new MeineAdresseDto();
			// AdressName is what nameOf returns for lookups; here it equals the first line,
			// Zeile0.
			dto.setAdressName(context.getText(897));
			dto.setZeile0(context.getText(897));
			dto.setZeile1(context.getText(898));
			dto.setZeile2(context.getText(899));
			dto.setZeile3(context.getText(900));
			dto.setZeile4(context.getText(902));
			dto.setZeile5(context.getText(904));
			// "J" is the only value isDefault below accepts.
			dto.setIsDefault("J");
			entries.add(dto);
		}
	}

	@Override
	protected String nameOf(MeineAdresseDto entry) {
		return entry.getAdressName();
	}

	@Override
	protected boolean isDefault(MeineAdresseDto entry) {
		return "J".equals(entry.getIsDefault());
	}

	/**
	 * Delegates to findByName, so the argument is an address name, not a number.
	 */
	public MeineAdresseDto findById(String name) {
		return findByName(name);
	}
}
