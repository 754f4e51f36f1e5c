package dordeto.artikel;

import dordeto.fromTemplate.Callback;

/** Receives the article saved by the form of an ArtikelDetailPanel. */
final class DetailSavedListener implements Callback {
  private final ArtikelDetailPanel panel;

  DetailSavedListener(ArtikelDetailPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(Object result) {
    // Called by the form after it saved, with the stored article.
    ArtikelDetailPanel.savedArticle(panel, result);
  }
}
