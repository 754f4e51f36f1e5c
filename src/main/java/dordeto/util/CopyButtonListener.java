/*
 * Copies the owning CopyDialog's copyText, not the displayed text, to the system clipboard. It
 * then confirms with a modal information message whose wording comes from the dialog's Controller.
 */
package dordeto.util;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CopyButtonListener implements ActionListener {

    private CopyDialog owner;

    CopyButtonListener(CopyDialog copyDialog) {
        this.owner = copyDialog;
    }

    @Override
    final public void actionPerformed(ActionEvent e) {
        // Passing null as clipboard owner means no callback arrives when another program later
        // replaces the clipboard contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
              new StringSelection(owner.copyText), null);
        JOptionPane.showMessageDialog(owner, owner.texts.getText(747),
              owner.texts.getText(60), JOptionPane.INFORMATION_MESSAGE);
    }
}
