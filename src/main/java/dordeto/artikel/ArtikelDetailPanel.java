package dordeto.artikel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import dordeto.Controller;
import dordeto.dto.ArtikelDto;

/**
 * An article in its own tab: the form of the ArtikelDialog shown inside the tab instead of a
 * window. Any typing or choice marks it changed; save writes it like the dialog's save button.
 */
public final class ArtikelDetailPanel extends JPanel implements ClosableTab {
  private final ArtikelDialog form;
  private final ArtikelListPanel list;
  private ArtikelDto artikel;
  boolean changed = false;
  boolean saved = false;

  public ArtikelDetailPanel(Controller context, String mode, ArtikelDto dto, ArtikelListPanel list) {
    this.artikel = dto;
    this.list = list;
    // Mode "new" passes no article, so the form starts empty; any other mode edits dto.
    form = new ArtikelDialog(context, mode.equals("new") ? null : dto, new DetailSavedListener(this));
    JComponent content = (JComponent) form.getContentPane();
    // The form's content moves into this tab and the dialog gets an empty pane in exchange, since
    // a component can have only one parent.
    form.setContentPane(new JPanel());
    setLayout(new BorderLayout());
    add(content, BorderLayout.NORTH);
    // Listeners go on after the form is built, so text set while building does not count as a
    // change.
    watch(content);
  }

  /** Marks the panel changed on every edit of a text field or combo box below c. */
  private void watch(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JTextComponent) {
        ((JTextComponent) child).getDocument().addDocumentListener(new DetailChangeListener(this));
      } else if (child instanceof JComboBox) {
        ((JComboBox) child).addActionListener(new DetailChangeListener(this));
      } else if (child instanceof Container) {
        // Text components and combo boxes are not walked further; only other containers are.
        watch((Container) child);
      }
    }
  }

  /** The dialog's save reported success: remember the stored article and reload the list. */
  static void savedArticle(ArtikelDetailPanel panel, Object result) {
    if (result instanceof ArtikelDto) {
      // A result that is not an ArtikelDto keeps the previous article and tab name.
      panel.artikel = (ArtikelDto) result;
    }
    panel.saved = true;
    panel.changed = false;
    panel.list.refreshTable();
  }

  public final ArtikelDto getArtikel() {
    return artikel;
  }

  @Override
  public final boolean save() {
    // Only savedArticle sets saved during form.save(). If that callback does not come, this
    // reports false.
    saved = false;
    form.save();
    return saved;
  }

  @Override
  public final boolean isChanged() {
    return changed;
  }

  @Override
  public final String getDisplayName() {
    // Empty name for a panel that has no article.
    return artikel == null ? "" : artikel.getNummer() + " " + artikel.getBez();
  }
}
