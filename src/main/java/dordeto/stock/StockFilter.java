package dordeto.stock;

/** Filter the stock table reads: warehouse id (-1 = all) and search text (text or date). */
public interface StockFilter {
	/**
	 * -1 means all warehouses; any other value is the id of one LagerDto.
	 */
	int getLagerId();

	String getSearchText();
}
