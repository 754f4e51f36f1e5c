package dordeto.dto.texts;

/**
 * The seven document status names (texts 986-992), filled by DataInitializer from the language
 * texts; DokumentStatusKonstanten takes them over.
 */
public class TextSet986 {
	/**
	 * Null until DataInitializer fills them; later changes need another
	 * DokumentStatusKonstanten.refresh.
	 */
	public static String text986;
	public static String text987;
	public static String text988;
	public static String text989;
	public static String text990;
	public static String text991;
	public static String text992;
}
