/*
 * One instance per header; a click on the close button runs closeTab for that header's tab, which
 * may ask to save first.
 */
package dordeto.artikel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the close button of a TabCloseHeader. */
final class TabCloseListener implements ActionListener {
  private final TabCloseHeader header;

  TabCloseListener(TabCloseHeader header) {
    this.header = header;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    TabCloseHeader.close(header);
  }
}
