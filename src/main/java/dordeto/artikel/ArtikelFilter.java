package dordeto.artikel;

/** Filter the article table reads: the search text typed in the article list. */
public interface ArtikelFilter {
  /**
   * The untrimmed text of the search field; it may be empty.
   */
  String getFilterText();
}
