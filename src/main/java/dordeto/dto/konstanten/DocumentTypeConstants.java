package dordeto.dto.konstanten;

import dordeto.dto.texts.TextSet993;

/**
 * The names of the nine standard document types in the current language; refresh() takes them
 * from TextSet993 (DtoSetup.init calls it). INVOICE, PARTIAL_INVOICE and FINAL_INVOICE are the
 * three invoice types among them. The one class of that name.
 */
public class DocumentTypeConstants {
	public static String TYP_1;
	public static String TYP_2;
	public static String TYP_3;
	public static String TYP_4;
	public static String TYP_5;
	public static String TYP_6;
	public static String TYP_7;
	public static String TYP_8;
	public static String TYP_9;
	public static String INVOICE;
	public static String PARTIAL_INVOICE;
	public static String FINAL_INVOICE;

	/**
	 * Copies the references, so later changes to TextSet993 show here only after another refresh;
	 * until the first call every field is null.
	 */
	public static void refresh() {
		TYP_1 = TextSet993.text993;
		TYP_2 = TextSet993.text994;
		TYP_3 = TextSet993.text995;
		TYP_4 = TextSet993.text996;
		TYP_5 = TextSet993.text387;
		TYP_6 = TextSet993.text997;
		TYP_7 = TextSet993.text792;
		TYP_8 = TextSet993.text998;
		TYP_9 = TextSet993.text999;
		// Must follow the TYP assignments: INVOICE is text996, PARTIAL_INVOICE text387,
		// FINAL_INVOICE text792.
		INVOICE = TYP_4;
		PARTIAL_INVOICE = TYP_5;
		FINAL_INVOICE = TYP_7;
	}
}
