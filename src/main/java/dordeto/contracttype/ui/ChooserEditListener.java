package dordeto.contracttype.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/** The add, change and delete buttons of a picker (actions 0 to 2) and the file button of its form (3). */
final class ChooserEditListener implements ActionListener {

    private ChooserPanel owner;
    private int action;
    /**
     * Read only for action 3; the list buttons pass null.
     */
    private JTextField field;

    ChooserEditListener(ChooserPanel owner, int action, JTextField field) {
        this.owner = owner;
        this.action = action;
        this.field = field;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Action 3 fills the form's file field; actions 0 to 2 go to ChooserPanel.edit.
        if (action == 3) {
            ChooserPanel.chooseFile(owner, field);
        } else {
            ChooserPanel.edit(owner, action);
        }
    }
}
