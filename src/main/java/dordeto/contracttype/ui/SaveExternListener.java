/*
 * Saves the external-sending settings of a MailAccountPanel. On a button action it copies the
 * checkbox state and the command text onto the panel's account object, saves the mail accounts and
 * shows a confirmation, without running a connection test.
 */
package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveExternListener implements ActionListener {
    private MailAccountPanel owner;

    SaveExternListener(final MailAccountPanel owner) {
        this.owner =
                owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        owner.mailAccount.setExtern(
                owner.externCheckBox.isSelected());
        owner.mailAccount.setExternCmd(
                owner.externCmdArea.getText());
        owner.app.getDataStore().getMailAccounts().save();
        JOptionPane.showMessageDialog(owner, owner.app.getText(330),
                owner.app.getText(60), JOptionPane.PLAIN_MESSAGE);
    }

}
