/*
 * Modal dialog that lists stock rows as check boxes, all checked at the start, and on OK turns
 * each checked row into an invoice position. rows and the check box list share indexes: the
 * constructor adds one item per row in order, and takeChecked reads check state and row by the
 * same index. For each taken row the position goes to the editor panel, then a stock movement is
 * booked with the stock quantity lowered by one. Cancel disposes without touching the invoice or
 * the stock.
 */
package dordeto.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import dordeto.Controller;
import dordeto.dto.BestandDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.lagerbewegung.booking.StockMovementBooker;

/**
 * Stock article into the invoice (Ctrl-B): lists the stock rows chosen in ArticleSelectionDialog;
 * every checked row becomes a position with quantity 1 and is booked out of its store.
 */
public class PositionsDialog extends JDialog {

    Controller app;
    private List rows;
    private InvoiceEditPanel owner;
    private String invoiceNumber;
    private CheckBoxList list = new CheckBoxList();

    public PositionsDialog(Controller app, List rows, InvoiceEditPanel owner, String invoiceNumber) {
        super(app.getMainFrame(), true);
        this.app = app;
        this.rows = rows;
        this.owner = owner;
        this.invoiceNumber = invoiceNumber;
        setTitle(app.getText(1462));
        // Each element must be a BestandDto; the label shows article number, name, stock quantity
        // with its unit, and the store name.
        for (Object o : rows) {
            BestandDto b = (BestandDto) o;
            CheckBoxItem item = new CheckBoxItem(b.getArtikelnummer() + " " + b.getArtikelname() + " ("
                    + TmBetrag.parseDbToTmbetrag_OhneException(b.getFaktor()).getTmbetragToGui(app) + " " + b.getEinheit()
                    + ", " + b.getLagername() + ")");
            item.setSelected(true);
            list.addItem(item);
        }
        JButton okButton = new JButton(app.getText(6));
        okButton.addActionListener(new PositionsDialogListener(this, true));
        JButton cancelButton = new JButton(app.getText(5));
        cancelButton.addActionListener(new PositionsDialogListener(this, false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(600, 400);
        setLocationRelativeTo(app.getMainFrame());
    }

    /** Adds the checked rows to the invoice and books one piece each out of stock. */
    static void takeChecked(PositionsDialog d) {
        // The same TmBetrag instance is set as factor on every position created in this loop.
        TmBetrag one = new TmBetrag(1L);
        for (int i = 0; i < d.rows.size(); i++) {
            // Index i names the same row in rows and in the check box list, because both were
            // filled in the same order.
            if (!d.list.isChecked(i)) {
                continue;
            }
            BestandDto b = (BestandDto) d.rows.get(i);
            RechnungspositionDto p = new RechnungspositionDto();
            p.setKennung(b.getArtikelnummer());
            p.setName(b.getArtikelname());
            p.setEinheit(b.getEinheit());
            p.setPreis(TmBetrag.parseDbToTmbetrag_OhneException(b.getPreis()));
            p.setFaktor(one);
            // The amount is price times one, so it equals the price.
            p.setSumme(p.getPreis().multiplizieren(one));
            d.owner.addPosition(p);
            // Stock left after this booking is the row's quantity minus one; a stock of 5 gives 4.
            TmBetrag after = TmBetrag.parseDbToTmbetrag_OhneException(b.getFaktor()).minus(one);
            // Passes the quantity read from the row and the lowered quantity, each with the row's
            // unit, and the invoice number.
            StockMovementBooker.bookInvoiceMovement(d.app, b.getArtikelid(), b.getArtikelnummer(), b.getArtikelname(),
                    d.invoiceNumber, b.getFaktor(), b.getEinheit(), after.getTmbetragToDb(), b.getEinheit(),
                    b.getLager_id(), b.getLagerort(), "");
        }
        // Disposes only after every checked row has been added and booked.
        d.dispose();
    }
}
