package dordeto.artikel;

import java.awt.FlowLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dordeto.Controller;

/**
 * Tab header with the tab's title and a close button. Closing an editor with unsaved changes asks
 * first: yes saves (a failed save keeps the tab), no closes without saving.
 */
public final class TabCloseHeader extends JPanel {
  private final Controller context;
  private final JTabbedPane tabs;
  private final Component panel;

  public TabCloseHeader(Controller context, JTabbedPane tabs, Component panel) {
    // No gaps, so the title and the close button sit tight in the tab.
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.context = context;
    this.tabs = tabs;
    this.panel = panel;
    // Transparent, so the tab's own background shows through.
    setOpaque(false);
    add(new TabTitleLabel(tabs, panel));
    JButton closeButton = new JButton("x");
    closeButton.setBorderPainted(false);
    closeButton.setContentAreaFilled(false);
    closeButton.setToolTipText(context.getText(26));
    closeButton.addActionListener(new TabCloseListener(this));
    add(closeButton);
  }

  static void close(TabCloseHeader header) {
    closeTab(header.context, header.tabs, header.panel);
  }

  /** Closes the tab of this editor, asking first when it has unsaved changes. */
  public static void closeTab(Controller context, JTabbedPane tabs, Component panel) {
    // Editors without changes, and components that are not editors, close at once.
    if (panel instanceof ClosableTab && ((ClosableTab) panel).isChanged()) {
      ClosableTab editor = (ClosableTab) panel;
      // "&1" in the text is replaced by the editor's name.
      String message = context.getText(519).replace("&1", editor.getDisplayName());
      int answer = JOptionPane.showConfirmDialog(null, message, context.getText(60), JOptionPane.YES_NO_OPTION);
      // Closing the question keeps the tab. Yes keeps it only when the save fails. No closes
      // without saving.
      if (answer == JOptionPane.CLOSED_OPTION || (answer == JOptionPane.YES_OPTION && !editor.save())) {
        return;
      }
    }
    tabs.remove(panel);
  }

  /** The title label reads the tab's current title, so a renamed tab shows its new title. */
  static final class TabTitleLabel extends JLabel {
    private final JTabbedPane tabs;
    private final Component panel;

    TabTitleLabel(JTabbedPane tabs, Component panel) {
      this.tabs = tabs;
      this.panel = panel;
    }

    @Override
    public String getText() {
      // tabs is still null if this runs during the JLabel constructor, before this constructor
      // assigns it.
      if (tabs == null) {
        return "";
      }
      int i = tabs.indexOfComponent(panel);
      // -1 once the panel is no longer in the tabs. The trailing space separates the title from
      // the close button.
      return i < 0 ? "" : tabs.getTitleAt(i) + " ";
    }
  }
}
