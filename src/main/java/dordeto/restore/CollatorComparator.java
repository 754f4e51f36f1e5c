/*
 * Orders language codes by their display names using the Collator given at construction; codes
 * unknown to the registry compare as themselves.
 */
package dordeto.restore;

final class CollatorComparator implements java.util.Comparator<String>
{
    private java.text.Collator collator;

    CollatorComparator(java.text.Collator collator)
    {
        this.collator = collator;
    }

    public final int compare(String a, String b)
    {
        return collator.compare(NameSorter.toDisplayName(a), NameSorter.toDisplayName(b));
    }
}
