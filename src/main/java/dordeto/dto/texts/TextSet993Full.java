package dordeto.dto.texts;

/**
 * The document type names with text 15 as well, filled by DataInitializer; the mail template
 * names of the document types (DokumentEmailVorlagen) take them over.
 */
public class TextSet993Full {
	/**
	 * Static and null until DataInitializer fills them, so read them only after it has run.
	 */
	public static String text993;
	public static String text994;
	public static String text995;
	public static String text996;
	public static String text387;
	public static String text997;
	public static String text15;
	public static String text792;
	public static String text998;
	public static String text999;
}
