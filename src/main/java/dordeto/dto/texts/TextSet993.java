package dordeto.dto.texts;

/**
 * The nine document type names (texts 993-996, 387, 997, 792, 998, 999), filled by
 * DataInitializer from the language texts; DocumentTypeConstants takes them over.
 */
public class TextSet993 {
	/**
	 * The numbers are not consecutive; the assignment order in DocumentTypeConstants.refresh, not
	 * the number, fixes TYP_1 to TYP_9.
	 */
	public static String text993;
	public static String text994;
	public static String text995;
	public static String text996;
	public static String text387;
	public static String text997;
	public static String text792;
	public static String text998;
	public static String text999;
}
