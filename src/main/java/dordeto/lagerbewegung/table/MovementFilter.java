package dordeto.lagerbewegung.table;

/** Filter the movement table reads: time range (0 = last 14 days, 1 = all) and search text. */
public interface MovementFilter {
	/**
	 * MovementPanel only ever returns 0 or 1.
	 */
	int getTimeRange();

	String getSearchText();
}
