/*
 * Maps language codes to amounts kept in hundredths and turns them into TmBetrag values for
 * storage and for a combo box. The static block fills the shared table once through
 * registerLocale. In each call the first number is the language's default and any further numbers
 * are extra choices. getDbAmountForLocale returns only the default in storage form. fillAmountBox
 * offers zero, the default and the extras, without repeats and in ascending order. A language with
 * no entry falls back to a single default of 2000.
 */
package dordeto.i18n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;

import dordeto.Controller;
import dordeto.dto.TmBetrag;

public final class LocaleAmounts {

    /**
     * Keys are single language codes; all codes registered in one call share the same int array,
     * so no array may be changed after registration.
     */
    private static final Map localeTable = new HashMap<String, int[]>();

    static {
        // Each call gives its default first, then optional extras, all in hundredths; putting a
        // code already in the table replaces its earlier entry.
        registerLocale(1900, "de", 700, 1070);
        registerLocale(0, "en");
        registerLocale(2100, "es ca eu gl ast", 1000, 400);
        registerLocale(2000, "fr br co", 1000, 550, 210);
        registerLocale(2200, "it", 1000, 500, 400);
        registerLocale(1800, "hi ta te mr gu kn ml pa or", 500, 4000);
        registerLocale(1000, "ja", 800);
        registerLocale(1000, "ko");
        registerLocale(2300, "pl", 800, 500);
        registerLocale(2300, "pt", 1300, 600);
        registerLocale(2200, "ru tt", 1000);
        registerLocale(1300, "zh", 900, 600);
        registerLocale(2500, "dk");
        registerLocale(2550, "fi", 1350, 1000);
        registerLocale(2500, "no", 1500, 1200);
        registerLocale(2500, "se", 1200, 600);
        registerLocale(2100, "nl fy", 900);
        registerLocale(2000, "tr ku", 1000, 100);
        registerLocale(2000, "uk", 1400, 700);
        registerLocale(2100, "cs", 1200);
        registerLocale(2700, "hu", 1800, 500);
        registerLocale(2400, "el", 1300, 600);
        registerLocale(2100, "ro", 1100);
        registerLocale(1200, "id jv", 1100);
        registerLocale(2000, "bg", 900);
        registerLocale(2500, "hr", 1300, 500);
        registerLocale(2000, "sr", 1000);
        registerLocale(2300, "sk", 1900, 500);
        registerLocale(2200, "sl", 950, 500);
        registerLocale(2100, "lt", 1200, 900);
        registerLocale(2100, "lv", 1200, 500);
        registerLocale(2400, "et", 1300, 900);
        registerLocale(1000, "vi", 800, 500);
        registerLocale(700, "th");
        registerLocale(1000, "ms", 800, 500);
        registerLocale(2000, "sq", 600);
        registerLocale(1800, "mk", 1000, 500);
        registerLocale(1700, "bs");
        registerLocale(2000, "be", 1000);
        registerLocale(2400, "is", 1100);
        registerLocale(2300, "ga", 1350, 900);
        registerLocale(2000, "cy gd", 500);
        registerLocale(1500, "af zu xh st");
        registerLocale(2000, "hy");
        registerLocale(1800, "ka");
        registerLocale(1200, "uz");
        registerLocale(500, "zt");
        registerLocale(1500, "bn", 1000, 750, 500);
        registerLocale(1300, "ne");
        registerLocale(1800, "si");
        registerLocale(1200, "tl ceb");
        registerLocale(1000, "km");
        registerLocale(1000, "lo");
        registerLocale(500, "my");
        registerLocale(1600, "kk");
        registerLocale(1200, "ky");
        registerLocale(1400, "tg");
        registerLocale(1500, "tk");
        registerLocale(1000, "mn");
        registerLocale(1800, "az");
        registerLocale(1600, "sw", 800);
        registerLocale(1500, "am");
        registerLocale(750, "ha yo ig");
        registerLocale(500, "so");
        registerLocale(1800, "rw");
        registerLocale(2000, "mg");
        registerLocale(1550, "sn");
        registerLocale(1700, "lb", 1400, 800, 300);
        registerLocale(1800, "mt", 700, 500);
        registerLocale(2500, "fo");
        registerLocale(2000, "eo la");
        registerLocale(1000, "ht");
        registerLocale(1800, "qu");
        registerLocale(1500, "mi");
        registerLocale(1800, "ur");
        registerLocale(1000, "fa");
        registerLocale(1800, "he");
        registerLocale(500, "ar");
    }

    /**
     * An unknown or null code yields a fresh array holding only 2000, which getDbAmountForLocale
     * turns into 20 whole units and 0 hundredths.
     */
    private static int[] findLocaleValues(String locale) {
        int[] values = (int[]) localeTable.get(locale);
        return values != null ? values : new int[]{2000};
    }

    /**
     * Builds {default, extras...} once and stores it under every space-separated code; for "fr br
     * co" all three keys point at {2000, 1000, 550, 210}.
     */
    private static void registerLocale(int defaultAmount, String codes, int... amounts) {
        int[] values = new int[amounts.length + 1];
        values[0] = defaultAmount;
        System.arraycopy(amounts, 0, values, 1, amounts.length);
        String[] codeParts;
        for (String code : codeParts = codes.split(" ")) {
            localeTable.put(code, values);
        }
    }

    /**
     * Integer division splits hundredths into whole and fractional parts, e.g. 1070 becomes 10 and
     * 70.
     */
    private static TmBetrag toTmBetrag(int cents) {
        return new TmBetrag(cents / 100, cents % 100);
    }

    /**
     * Only the first array entry is used here, so "de" yields the storage string of TmBetrag(19,
     * 0) whatever its extras are.
     */
    public static String getDbAmountForLocale(String locale) {
        return toTmBetrag(findLocaleValues(locale)[0]).getTmbetragToDb();
    }

    /**
     * Clears all combo items before refilling; zero is always the first value, so "de" shows 0,
     * 700, 1070 and 1900 in that order, and "ko" shows only 0 and 1000.
     */
    public static void fillAmountBox(Controller controller, JComboBox amountBox) {
        amountBox.removeAllItems();
        String language = controller.getLanguage();
        int[] languageAmounts = findLocaleValues(language);
        ArrayList distinctAmounts = new ArrayList();
        distinctAmounts.add(Integer.valueOf(0));
        int[] amountValues = languageAmounts;
        int count = languageAmounts.length;
        int index = 0;

        while (true) {
            if (index >= count) {
                Integer[] amounts;
                // Sorting after collection is needed because registration mixes the default with
                // larger and smaller extras; "hi" registers 1800, 500, 4000 and ends up as 0, 500,
                // 1800, 4000.
                Arrays.sort(amounts = (Integer[]) distinctAmounts.toArray(new Integer[0]));
                ArrayList betrags = new ArrayList();
                Integer[] sortedAmounts = amounts;
                int sortedCount = amounts.length;

                for (int position = 0; position < sortedCount; position++) {
                    Integer amount;
                    betrags.add(toTmBetrag((amount = sortedAmounts[position]).intValue()));
                }

                Iterator iterator = betrags.iterator();

                while (iterator.hasNext()) {
                    TmBetrag betrag = (TmBetrag) iterator.next();
                    amountBox.addItem(betrag.getTmbetragToGui(controller));
                }

                return;
            }

            int amount2 = amountValues[index];
            // contains compares the autoboxed value by Integer equality, so an amount that repeats
            // within one entry is added only once.
            if (!distinctAmounts.contains(amount2)) {
                distinctAmounts.add(amount2);
            }

            index++;
        }
    }
}
