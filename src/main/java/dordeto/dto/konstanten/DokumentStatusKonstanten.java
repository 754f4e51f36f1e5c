package dordeto.dto.konstanten;

import dordeto.dto.texts.TextSet986;

/**
 * The names of the seven standard document statuses in the current language; refresh() takes
 * them from TextSet986 (DtoSetup.init calls it).
 */
public class DokumentStatusKonstanten {
	public static String STATUS_1;
	public static String STATUS_2;
	public static String STATUS_3;
	public static String STATUS_4;
	public static String STATUS_5;
	public static String STATUS_6;
	public static String STATUS_7;

	/**
	 * Texts 986 to 992 map in order to STATUS_1 to STATUS_7; the fields are null before the first
	 * call.
	 */
	public static void refresh() {
		STATUS_1 = TextSet986.text986;
		STATUS_2 = TextSet986.text987;
		STATUS_3 = TextSet986.text988;
		STATUS_4 = TextSet986.text989;
		STATUS_5 = TextSet986.text990;
		STATUS_6 = TextSet986.text991;
		STATUS_7 = TextSet986.text992;
	}
}
