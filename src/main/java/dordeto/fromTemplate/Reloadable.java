package dordeto.fromTemplate;

/**
 * Stand-in, written from its implementers: a report panel that the table printer tells when an
 * export starts ({@link #refresh()}, busy cursor) and when it is done ({@link #commit()}).
 */
public interface Reloadable {

	/**
	 * Called before the work starts; commit() follows even when the work fails.
	 */
	void refresh();

	void commit();
}
