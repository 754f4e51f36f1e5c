/*
 * Each dialog component gets its own instance, all forwarding to the static methods of the same
 * dialog. Any action command other than "select" counts as cancel, which covers the cancel button
 * because it sets no command. A double-click selects like the button, and every document change
 * refilters.
 */
package dordeto.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Forwards buttons, double-clicks and search typing of the ArticleSelectionDialog. */
final class ArticleSelectionListener extends MouseAdapter implements ActionListener, DocumentListener {
  private final ArticleSelectionDialog dialog;

  ArticleSelectionListener(ArticleSelectionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if ("select".equals(e.getActionCommand())) {
      ArticleSelectionDialog.select(dialog);
    } else {
      ArticleSelectionDialog.cancel(dialog);
    }
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      ArticleSelectionDialog.select(dialog);
    }
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    ArticleSelectionDialog.searchChanged(dialog);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    ArticleSelectionDialog.searchChanged(dialog);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    ArticleSelectionDialog.searchChanged(dialog);
  }
}
