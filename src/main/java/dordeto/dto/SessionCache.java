package dordeto.dto;

import java.util.HashMap;

/**
 * The PDF cache: documents made during this session, by key. Cleared when the invoice view
 * changes what they show.
 */
public class SessionCache extends HashMap {

	/**
	 * This is a raw HashMap, so readers must cast both keys and values.
	 */
	public SessionCache() {
	}
}
