package dordeto.artikel;

import dordeto.fromTemplate.Callback;

/** Reloads the article list after the ArtikelDialog saved. */
final class ArtikelSavedListener implements Callback {
  private final ArtikelListPanel panel;

  ArtikelSavedListener(ArtikelListPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(Object result) {
    // The saved article is ignored; the whole list is reloaded.
    panel.refreshTable();
  }
}
