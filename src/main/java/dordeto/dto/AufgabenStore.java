package dordeto.dto;

/**
 * Created by DataInitializer with the other stores; no part of the program reads or writes
 * through it, so it holds nothing.
 */
public class AufgabenStore {

	/**
	 * The store holds no state, so there is nothing to set up.
	 */
	public AufgabenStore() {
	}
}
