package dordeto.fromTemplate;

/**
 * Stand-in, written from its callers: a panel or dialog whose fields are bound by
 * {@link ComponentBinder}. A change or key on a bound component calls {@link #onAction(int)} with
 * the id given when binding, once {@link #isReady()} says the owner has finished building.
 */
public interface DialogCallback {

	/**
	 * False while the owner is still building; changes made then are not reported.
	 */
	boolean isReady();

	/**
	 * Several bound components may report the same id.
	 */
	void onAction(int id);
}
