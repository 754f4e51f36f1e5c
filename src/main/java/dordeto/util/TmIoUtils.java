package dordeto.util;

/**
 * Small conversions for values read from the database.
 */
public final class TmIoUtils {

	/** the number in the text, or the fallback when it is null or no number */
	public static int parseIntOr(String text, int fallback) {
		try {
			// Surrounding blanks are ignored; a value beyond the int range also yields the
			// fallback.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return fallback;
		}
	}
}
