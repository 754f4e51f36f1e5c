package dordeto.fromTemplate;

/**
 * Stand-in, written from its callers: a dialog or list hands its result (a selected or saved
 * object, or null) back to whoever opened it.
 */
public interface Callback {

	/**
	 * The result may be null, e.g. when nothing was selected or saved.
	 */
	void accept(Object result);
}
