package dordeto.dto;

import dordeto.Controller;

/**
 * The cash accounts that invoices and deliveries are paid to (file DATA032).
 */
public class LedgerStore extends XmlListStore<GeldkontoDto> {

	public LedgerStore(Controller context) {
		super("DATA032");
		// first start: one cash account
		if (!fileFound) {
			GeldkontoDto dto = new GeldkontoDto();
			dto.setName(context.getText(1726));
			entries.add(dto);
		}
	}

	@Override
	protected String nameOf(GeldkontoDto entry) {
		return entry.getName();
	}
  /**
   * This is the same list getAll returns.
   */
  public java.util.List<GeldkontoDto> getGeldkonten() {
		return getAll();
	}
}
