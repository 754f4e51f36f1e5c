/*
 * Holds fourteen template names as static strings, which are null until refresh() first runs. Type
 * 4 has four variants and type 9 three, while every other type has one.
 */
package dordeto.dto.konstanten;

import dordeto.dto.texts.TextSet1000;

/**
 * The names of the standard document templates in the current language; refresh() takes them
 * from TextSet1000 (DtoSetup.init calls it).
 */
public class DokumentVorlagen {
	public static String VORLAGE_TYP_1;
	public static String VORLAGE_TYP_2;
	public static String VORLAGE_TYP_3;
	/**
	 * The four type-4 variants take texts 1003 to 1006.
	 */
	public static String VORLAGE_TYP_4_1;
	public static String VORLAGE_TYP_4_2;
	public static String VORLAGE_TYP_4_3;
	public static String VORLAGE_TYP_4_4;
	public static String VORLAGE_TYP_5;
	public static String VORLAGE_TYP_6;
	public static String VORLAGE_TYP_7;
	public static String VORLAGE_TYP_8;
	public static String VORLAGE_TYP_9_1;
	public static String VORLAGE_TYP_9_2;
	public static String VORLAGE_TYP_9_3;

	/**
	 * Copies the current TextSet1000 references, with texts 1000 to 1013 mapped in order onto the
	 * fields. A later change in TextSet1000 reaches these fields only through another refresh().
	 */
	public static void refresh() {
		VORLAGE_TYP_1 = TextSet1000.text1000;
		VORLAGE_TYP_2 = TextSet1000.text1001;
		VORLAGE_TYP_3 = TextSet1000.text1002;
		VORLAGE_TYP_4_1 = TextSet1000.text1003;
		VORLAGE_TYP_4_2 = TextSet1000.text1004;
		VORLAGE_TYP_4_3 = TextSet1000.text1005;
		VORLAGE_TYP_4_4 = TextSet1000.text1006;
		VORLAGE_TYP_5 = TextSet1000.text1007;
		VORLAGE_TYP_6 = TextSet1000.text1008;
		VORLAGE_TYP_7 = TextSet1000.text1009;
		VORLAGE_TYP_8 = TextSet1000.text1010;
		VORLAGE_TYP_9_1 = TextSet1000.text1011;
		VORLAGE_TYP_9_2 = TextSet1000.text1012;
		VORLAGE_TYP_9_3 = TextSet1000.text1013;
	}
}
