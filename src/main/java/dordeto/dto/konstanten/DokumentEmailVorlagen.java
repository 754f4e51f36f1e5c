package dordeto.dto.konstanten;

import dordeto.dto.texts.TextSet993Full;

/**
 * The names of the standard mail templates of the nine document types: each is named after its
 * type; refresh() takes them from TextSet993Full (DtoSetup.init calls it).
 */
public class DokumentEmailVorlagen {
	public static String EMAIL_TYP_1;
	public static String EMAIL_TYP_2;
	public static String EMAIL_TYP_3;
	public static String EMAIL_TYP_4;
	public static String EMAIL_TYP_5;
	public static String EMAIL_TYP_6;
	public static String EMAIL_TYP_7;
	public static String EMAIL_TYP_8;
	public static String EMAIL_TYP_9;

	/**
	 * Same text numbers in the same order as DocumentTypeConstants.refresh, but from
	 * TextSet993Full, so EMAIL_TYP_n pairs with TYP_n; EMAIL_TYP_5 is text387.
	 */
	public static void refresh() {
		EMAIL_TYP_1 = TextSet993Full.text993;
		EMAIL_TYP_2 = TextSet993Full.text994;
		EMAIL_TYP_3 = TextSet993Full.text995;
		EMAIL_TYP_4 = TextSet993Full.text996;
		EMAIL_TYP_5 = TextSet993Full.text387;
		EMAIL_TYP_6 = TextSet993Full.text997;
		EMAIL_TYP_7 = TextSet993Full.text792;
		EMAIL_TYP_8 = TextSet993Full.text998;
		EMAIL_TYP_9 = TextSet993Full.text999;
	}
}
