/*
 * Sorts language codes by display name: toDisplayName maps each code through the registry,
 * CollatorComparator compares those names, and sortedCopy applies that order to a copy.
 */
package dordeto.restore;

/**
 * Alphabetische Sortierung von Sprachenlisten nach Sprachname statt Sprachcode.
 */
public final class NameSorter
{
    public static String toDisplayName(String languageCode)
    {
        dordeto.i18n.LanguageInfo info = dordeto.i18n.LanguageRegistry.findByCode(languageCode);
        return info == null ? languageCode : info.getName();
    }

    private static java.util.Comparator<String> collator()
    {
        // Locale.ROOT keeps the order independent of the default locale; a new collator is built
        // for each sort.
        final java.text.Collator collator = java.text.Collator.getInstance(java.util.Locale.ROOT);
        return new CollatorComparator(collator);
    }

    /** Kopie der Liste, nach Sprachname sortiert. */
    public static java.util.List<String> sortedCopy(java.util.List<String> languageCodes)
    {
        java.util.ArrayList<String> sorted = new java.util.ArrayList<String>(languageCodes);
        java.util.Collections.sort(sorted, collator());
        return sorted;
    }
}
