/*
 * List panel of deliveries shown in the article tab. Its row model reads all deliveries from the
 * LieferungStore and turns each one into seven cells, with the date and the net and gross amounts
 * formatted for display. action() dispatches the button commands: new and edit hand over to the
 * host ArticleTab, while delete confirms with the listed numbers, removes each selected delivery's
 * positions before the delivery itself, and reloads the table.
 */
package dordeto.delivery;

import java.util.List;

import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.article.ArticleTab;
import dordeto.article.ListPanel;
import dordeto.article.RowTableModel;
import dordeto.dto.LieferungDto;
import dordeto.dto.LiefpositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;

/**
 * Delivery list (sort group 10): number, type, date, status, supplier, net, gross. New and edit
 * open the delivery editor in a tab of the article tab; delete removes the deliveries with their
 * positions.
 */
public final class DeliveryListPanel extends ListPanel {
    private final ArticleTab host;

    public DeliveryListPanel(Controller app, ArticleTab host) {
        super(app);
        this.host = host;
        // Each button's last argument is the command string that action() receives.
        addButton("/add 24-24.png", 6, "new");
        addButton("/Edit 24-24.png", 34, "edit");
        addButton("/delete_24-24.png", 7, "delete");
        addSortButton(10);
        // The seven numbers line up, in order, with the seven cell cases of cell().
        setModel(new RowTableModel(app, this, new int[] { 340, 1455, 1407, 3, 1321, 181, 183 }) {
            @Override
            protected List rows() {
                return this.app.getDataStore().getLieferungStore().getLieferungen();
            }

            @Override
            protected String cell(Object row, int column) {
                LieferungDto l = (LieferungDto) row;
                switch (column) {
                    case 0: return l.getNummer();
                    case 1: return l.getLieferungsart();
                    case 2: return DateFormatter2.formatDate(this.app, l.getLieferdatum());
                    case 3: return l.getStatus();
                    case 4: return l.getLiefenrantenadr1();
                    case 5: return TmBetrag.dbToGui(this.app, l.getNetto());
                    // Any column from 6 upward falls through to the gross amount.
                    default: return TmBetrag.dbToGui(this.app, l.getBrutto());
                }
            }
        });
    }

    @Override
    protected void action(String command) {
        // New needs no selection, so it is handled before the selection check.
        if (command.equals("new")) {
            host.newDelivery();
            return;
        }
        // Edit and delete need at least one selected row; with none a message is shown and nothing
        // else happens.
        int[] rows = table.getSelectedRows();
        if (rows.length == 0) {
            app.showMessage(app.getText(785));
            return;
        }
        RowTableModel m = (RowTableModel) model;
        if (command.equals("edit")) {
            // Edit opens only the first selected delivery, even when several are selected.
            host.showDelivery((LieferungDto) m.getRow(rows[0]));
        } else if (command.equals("delete")) {
            LieferungDto[] selected = new LieferungDto[rows.length];
            String numbers = "";
            for (int i = 0; i < rows.length; i++) {
                selected[i] = (LieferungDto) m.getRow(rows[i]);
                numbers = numbers + "\n" + selected[i].getNummer();
            }
            if (JOptionPane.showConfirmDialog(this, app.getText(364) + numbers, app.getText(60),
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            // The confirmation lists each number on its own line, e.g. two rows give "\nL1\nL2"
            // after the question text.
            List<LiefpositionDto> positions = app.getDataStore().getLiefpositionStore().getLiefpositionen();
            for (LieferungDto l : selected) {
                // Loops over an array copy, so the loop is unaffected if delete changes the
                // store's list.
                for (LiefpositionDto p : positions.toArray(new LiefpositionDto[0])) {
                    // Positions are matched to their delivery by id and deleted before the
                    // delivery itself.
                    if (p.getIdLieferung() == l.getIdLieferung()) {
                        app.getDataStore().getLiefpositionStore().delete(p);
                    }
                }
                app.getDataStore().getLieferungStore().delete(l);
            }
            // Reloads the table once, after all deletions.
            refreshTable();
        }
    }
}
