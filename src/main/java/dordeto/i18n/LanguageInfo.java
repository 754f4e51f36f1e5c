/*
 * Holds the settings for one UI language: its code, display name, locale, formatting patterns,
 * separators, a few localized words and a right-to-left flag, all fixed at construction. The
 * numeric id is looked up from LanguageIds by the language key on each call. The only mutable
 * state is the lazily cached resource check, guarded by the instance lock. FontFallback joins
 * getName and getAlreadyRunningMessage to build the probe text for its font coverage checks.
 */
package dordeto.i18n;

import java.util.Locale;

public class LanguageInfo {

    private final String code;
    private final String name;
    /**
     * Key into LanguageIds. Nothing here returns it directly; it is used only to compute
     * getLangId.
     */
    private final String langKey;
    private final java.util.Locale locale;
    private final String datePattern;
    private final String timePattern;
    private final String shortTimePattern;
    private final String currency;
    private final String decimalSeparator;
    private final String groupingSeparator;
    private final String versionWord;
    private final String errorWord;
    /**
     * Besides its getter, this text is also part of the sample string that FontFallback uses to
     * test whether a font can display the language.
     */
    private final String alreadyRunningMessage;
    /**
     * Decides which label layout labelWith produces.
     */
    private final boolean rtl;
    /** Cached result of hasLangResource(). */
    private Boolean macResourceCache;

    /**
     * Stores every argument as given, with no null checks. getCountry later dereferences locale,
     * so locale must not be null.
     */
    public LanguageInfo(String code, String name, String langKey,
                        java.util.Locale locale, String datePattern, String timePattern,
                        String shortTimePattern, String currency, String decimalSeparator,
                        String groupingSeparator, String versionWord, String errorWord,
                        String alreadyRunningMessage, boolean rtl) {
        this.code = code;
        this.name = name;
        this.langKey = langKey;
        this.locale = locale;
        this.datePattern = datePattern;
        this.timePattern = timePattern;
        this.shortTimePattern = shortTimePattern;
        this.currency = currency;
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        this.versionWord = versionWord;
        this.errorWord = errorWord;
        this.alreadyRunningMessage = alreadyRunningMessage;
        this.rtl = rtl;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    /**
     * The id is computed on every call rather than stored; a langKey unknown to LanguageIds gives
     * 0.
     */
    public final int getLangId() {
        return LanguageIds.idOf(langKey);
    }

    public final java.util.Locale getLocale() {
        return locale;
    }

    public final String getDatePattern() {
        return datePattern;
    }

    public final String getTimePattern() {
        return timePattern;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getDecimalSeparator() {
        return decimalSeparator;
    }

    public final String getGroupingSeparator() {
        return groupingSeparator;
    }

    public final String getVersionWord() {
        return versionWord;
    }

    public final String getErrorWord() {
        return errorWord;
    }

    public final String getAlreadyRunningMessage() {
        return alreadyRunningMessage;
    }

    public final boolean isRtl() {
        return rtl;
    }

    /** Two-letter country of the locale, otherwise a default country for the language code. */
    public final String getCountry() {
        final String country = locale.getCountry();
        // Only a two-letter country is used. An empty country from a locale without a region, or a
        // numeric region such as 419, falls through to the table.
        if (country != null && country.length() == 2) {
            // Upper-casing with Locale.ROOT keeps the result independent of the default locale,
            // such as the Turkish dotted and dotless i.
            return country.toUpperCase(java.util.Locale.ROOT);
        }
        // The table is matched exactly on code. For example, a zh locale with no country gives CN;
        // a code not listed here reaches the final US default.
        final String[][] defaults = {{"de", "DE"}, {"en", "US"}, {"ru", "RU"},
            {"fr", "FR"}, {"es", "ES"}, {"pt", "PT"}, {"it", "IT"},
            {"pl", "PL"}, {"zh", "CN"}, {"hi", "IN"}, {"ar", "AE"},
            {"ja", "JP"}, {"ko", "KR"}};
        for (final String[] entry : defaults) {
            if (entry[0].equals(code)) {
                return entry[1];
            }
        }
        return "US";
    }

    /** Whether a /mac/lang resource exists for this language; checked once. */
    public final synchronized boolean hasLangResource() {
        // The class-path lookup runs at most once per instance; synchronized stops two threads
        // from both running it, and the Boolean stays null until that first check.
        if (macResourceCache == null) {
            // The leading slash resolves the path from the class-path root, for example
            // /mac/lang/de.txt for code "de".
            macResourceCache = LanguageInfo.class
                    .getResource("/mac/lang/" + code + ".txt") != null;
        }
        return macResourceCache;
    }

    /** "name (lang)" or, for RTL languages, the parenthetical first inside an embedding. */
    public final String labelWith(String langName) {
        // Empty names and names with the "X-X-" alreadyRunningMessage fall back to the plain name.
        if (langName == null || langName.isEmpty() || langName.startsWith("X-X-")) {
            return name;
        }
        if (rtl) {
            return "\u202B (" + langName + ") \u202C" + name;
        }
        else {
            // For name N and langName L this gives "N (L) ", including the trailing space.
            return name + " (" + langName + ") ";
        }
    }

    @Override
    public String toString() {
        // Returning the display name makes the object show by name wherever it is turned into
        // text, for example by a default list cell renderer.
        return name;
    }
}
