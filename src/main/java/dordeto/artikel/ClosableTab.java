package dordeto.artikel;

/** An editor shown in a closable tab (article, delivery): asked before closing when changed. */
public interface ClosableTab {
  boolean isChanged();

  /**
   * True when saved; false keeps the tab open on close.
   */
  boolean save();

  String getDisplayName();
}
