package dordeto.dto.texts;

/**
 * The names of the document templates (texts 1000-1014), filled by DataInitializer;
 * DokumentVorlagen takes them over.
 */
public class TextSet1000 {
	/**
	 * Null until DataInitializer fills them; DokumentVorlagen copies text1000 to text1013 only
	 * when its refresh runs.
	 */
	public static String text1000;
	public static String text1001;
	public static String text1002;
	public static String text1003;
	public static String text1004;
	public static String text1005;
	public static String text1006;
	public static String text1007;
	public static String text1008;
	public static String text1009;
	public static String text1010;
	public static String text1011;
	public static String text1012;
	public static String text1013;
	public static String text1014;
}
