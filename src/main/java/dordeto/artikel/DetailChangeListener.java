/*
 * Sets the panel's changed flag on every event, from text field documents and from combo box
 * actions alike. It never clears the flag; savedArticle does that after a successful save, and
 * isChanged reports it when the tab is closed.
 */
package dordeto.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Marks an ArtikelDetailPanel changed on any edit. */
final class DetailChangeListener implements DocumentListener, ActionListener {
  private final ArtikelDetailPanel panel;

  DetailChangeListener(ArtikelDetailPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    panel.changed = true;
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    panel.changed = true;
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    panel.changed = true;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.changed = true;
  }
}
