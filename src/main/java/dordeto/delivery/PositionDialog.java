/*
 * The dialog edits a single delivery position and hands all events to PositionDialogListener,
 * which calls the static handlers artikelSelected, save and cancel. The article and warehouse
 * combos are matched to artikelList and lagerList by index; the article combo is shifted by one
 * because of its empty first entry. save parses the amounts with TmBetrag, computes the totals in
 * computeSums and fills and stores the DTO. It books goods-in where required, hides the dialog and
 * only then calls the callback. Passing show=false lets a caller preselect an article before
 * calling setVisible, which blocks because the dialog is modal.
 */
package dordeto.delivery;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import dordeto.Controller;
import dordeto.dto.ArtikelDto;
import dordeto.dto.EinheitDto;
import dordeto.dto.LagerDto;
import dordeto.dto.LiefpositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.Callback;
import dordeto.lagerbewegung.booking.StockMovementBooker;
import dordeto.util.DialogUtils;
import dordeto.util.DialogUtils2;
import dordeto.util.Timestamps;

/**
 * Modal dialog for one delivery position (position == null: new). The article may be chosen from
 * the article list or left empty (free name). Saving computes net, VAT and gross from price times
 * quantity, stores the position in the LiefpositionStore and, when the position is received into a
 * warehouse for the first time, books the goods-in movement. The callback gets the saved position.
 */
public final class PositionDialog extends JDialog {
    private final Controller controller;
    private final Callback listener;
    /**
     * Null for a new position until save stores one; afterwards it holds the stored DTO.
     */
    private LiefpositionDto position;
    private final int idLieferung;
    /**
     * artikelBox index i + 1 matches artikelList index i, because index 0 is the empty entry.
     */
    private final List<ArtikelDto> artikelList;
    /**
     * lagerBox has no empty entry, so its index matches lagerList directly.
     */
    private final List<LagerDto> lagerList;

    /**
     * Package-private so PositionDialogListener can tell the article choice apart from the buttons
     * by comparing the event source.
     */
    final JComboBox<String> artikelBox = new JComboBox<>();
    private final JTextField nummerField = new JTextField(20);
    private final JTextField nameField = new JTextField(20);
    private final JTextField faktorField = new JTextField(10);
    private final JComboBox<String> einheitBox = new JComboBox<>();
    private final JTextField preisField = new JTextField(10);
    private final JComboBox<String> nettoBruttoBox = new JComboBox<>();
    private final JComboBox<String> satzBox = new JComboBox<>();
    private final JComboBox<String> lagerBox = new JComboBox<>();
    private final JCheckBox erhaltenBox = new JCheckBox();

    @SuppressWarnings("unchecked")
    public PositionDialog(Controller controller, Callback listener, LiefpositionDto position, int idLieferung,
            boolean show) {
        // Modal: setVisible(true) blocks the caller until save or cancel hides the dialog.
        super(controller.getMainFrame(), true);
        this.controller = controller;
        this.listener = listener;
        this.position = position;
        this.idLieferung = idLieferung;
        this.artikelList = controller.getDataStore().getArtikelManager().getArtikel();
        this.lagerList = controller.getDataStore().getLagerManager().getLagerList();
        setTitle(controller.getText(position == null ? 33 : 34));

        artikelBox.addItem("");
        for (ArtikelDto a : artikelList) {
            artikelBox.addItem(a.getNummer() + " " + a.getBez());
        }
        // Editable, so a unit that is not in the unit store can be typed in.
        einheitBox.setEditable(true);
        einheitBox.addItem("");
        for (EinheitDto e : controller.getDataStore().getEinheitStore().getEinheiten()) {
            einheitBox.addItem(e.getEinheit());
        }
        nettoBruttoBox.addItem(controller.getText(181));
        nettoBruttoBox.addItem(controller.getText(183));
        // A setting of exactly "NETTO" preselects net; any other value preselects gross.
        nettoBruttoBox.setSelectedIndex(controller.getSettings().getPreisenart().equals("NETTO") ? 0 : 1);
        // Editable, so a rate other than the three presets can be typed; save parses whatever text
        // the box shows.
        satzBox.setEditable(true);
        satzBox.addItem(TmBetrag.dbToGui(controller, "19.00"));
        satzBox.addItem(TmBetrag.dbToGui(controller, "7.00"));
        satzBox.addItem(TmBetrag.dbToGui(controller, "0.00"));
        for (LagerDto l : lagerList) {
            lagerBox.addItem(l.getBez());
        }
        erhaltenBox.setText(controller.getText(1404));
        // New positions start as received; an existing position overwrites this from its stored
        // flag below.
        erhaltenBox.setSelected(true);

        // Two columns: every row holds a label and its field, so unlabelled fields get a blank
        // label to keep that pairing.
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
        form.setBorder(new EmptyBorder(10, 10, 10, 10));
        addRow(form, 430, artikelBox);
        addRow(form, 340, nummerField);
        addRow(form, 8, nameField);
        addRow(form, 173, faktorField);
        addRow(form, 278, einheitBox);
        addRow(form, 337, preisField);
        form.add(new JLabel(""));
        form.add(nettoBruttoBox);
        addRow(form, 184, satzBox);
        addRow(form, 1403, lagerBox);
        form.add(new JLabel(""));
        form.add(erhaltenBox);

        JButton saveButton = new JButton(controller.getText(4));
        saveButton.setActionCommand("save");
        // Each button gets its own listener instance, and the action command tells save from
        // cancel.
        saveButton.addActionListener(new PositionDialogListener(this));
        JButton cancelButton = new JButton(controller.getText(5));
        cancelButton.setActionCommand("cancel");
        cancelButton.addActionListener(new PositionDialogListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(saveButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        if (position != null) {
            nummerField.setText(position.getArtikelnummer());
            nameField.setText(position.getArtikelname());
            // The stored article id is a string, so it is compared with the id's text; if nothing
            // matches, the empty entry stays selected and the position counts as free text.
            for (int i = 0; i < artikelList.size(); i++) {
                if (String.valueOf(artikelList.get(i).getIdArtikel()).equals(position.getArtikelid())) {
                    artikelBox.setSelectedIndex(i + 1);
                }
            }
            faktorField.setText(TmBetrag.dbToGui(controller, position.getFaktor()));
            DialogUtils.selectComboItem(position.getEinheit(), einheitBox);
            preisField.setText(TmBetrag.dbToGui(controller, position.getPreis()));
            // Only the exact value "BRUTTO" selects gross; anything else, null included, shows
            // net.
            nettoBruttoBox.setSelectedIndex("BRUTTO".equals(position.getNettobrutto()) ? 1 : 0);
            DialogUtils.selectComboItem(TmBetrag.dbToGui(controller, position.getBetrSatz()), satzBox);
            DialogUtils.selectComboItem(position.getLagername(), lagerBox);
            erhaltenBox.setSelected("1".equals(position.getErhaltenInLager()));
        } else {
            faktorField.setText(TmBetrag.dbToGui(controller, "1.00"));
        }
        // registered after loading, so loading an existing position does not overwrite its fields
        artikelBox.addActionListener(new PositionDialogListener(this));

        pack();
        DialogUtils2.centerDialog(this);
        DialogUtils2.addEscapeToClose(this);
        // With show=false the caller must call setVisible itself, as the scan flow does after
        // setArtikel.
        if (show) {
            setVisible(true);
        }
    }

    private void addRow(JPanel form, int text, java.awt.Component field) {
        form.add(new JLabel(controller.getText(text) + ":"));
        form.add(field);
    }

    /** Preselects an article (used by the scan button before the dialog is shown). */
    final void setArtikel(ArtikelDto artikel) {
        // setSelectedIndex fires the article listener registered in the constructor, so
        // artikelSelected fills the fields; an article that is not in the list gives indexOf -1
        // and so selects the empty entry.
        artikelBox.setSelectedIndex(artikelList.indexOf(artikel) + 1);
    }

    /** The article choice fills number, name, unit, price and VAT rate from the article. */
    static void artikelSelected(PositionDialog dialog) {
        // Index 0, the empty entry, leaves the typed fields as they are.
        int i = dialog.artikelBox.getSelectedIndex() - 1;
        if (i < 0) {
            return;
        }
        ArtikelDto a = dialog.artikelList.get(i);
        dialog.nummerField.setText(a.getNummer());
        dialog.nameField.setText(a.getBez());
        DialogUtils.selectComboItem(a.getEinheit(), dialog.einheitBox);
        // The price is taken from the article's getLagerEK value and converted to the display
        // format.
        dialog.preisField.setText(TmBetrag.dbToGui(dialog.controller, a.getLagerEK()));
        DialogUtils.selectComboItem(TmBetrag.dbToGui(dialog.controller, a.getUmsatzsteuersatz()), dialog.satzBox);
    }

    static void cancel(PositionDialog dialog) {
        dialog.setVisible(false);
    }

    /**
     * Any amount that fails to parse shows one message naming the quantity, price and rate fields
     * and keeps the dialog open without storing anything.
     */
    static void save(PositionDialog dialog) {
        Controller c = dialog.controller;
        TmBetrag faktor;
        TmBetrag preis;
        TmBetrag satz;
        try {
            faktor = TmBetrag.getGuiToTmbetrag(c, dialog.faktorField.getText().trim());
            preis = TmBetrag.getGuiToTmbetrag(c, dialog.preisField.getText().trim());
            satz = TmBetrag.getGuiToTmbetrag(c, DialogUtils.getComboText(dialog.satzBox).trim());
        } catch (Exception e) {
            c.showMessage(c.getText(173) + " / " + c.getText(337) + " / " + c.getText(184));
            return;
        }
        // Index 0 is the net entry; the other index means the price was entered as gross.
        boolean netto = dialog.nettoBruttoBox.getSelectedIndex() == 0;
        TmBetrag[] sums = computeSums(preis, faktor, satz, netto);

        boolean isNew = dialog.position == null;
        LiefpositionDto p = isNew ? new LiefpositionDto() : dialog.position;
        // Read before the fields are overwritten, because the booking rule below needs the flag as
        // it was before this save.
        boolean wasReceived = "1".equals(p.getErhaltenInLager());
        // One timestamp serves both fields, so a new position gets equal created and updated
        // times.
        String now = Timestamps.currentTimestamp();
        if (isNew) {
            p.setIdLieferung(dialog.idLieferung);
            p.setCreatedt(now);
        }
        p.setUpdatedt(now);
        // -1 is the empty entry: the position stores an empty article id and keeps only the typed
        // number and name.
        int a = dialog.artikelBox.getSelectedIndex() - 1;
        p.setArtikelid(a < 0 ? "" : String.valueOf(dialog.artikelList.get(a).getIdArtikel()));
        p.setArtikelnummer(dialog.nummerField.getText());
        p.setArtikelname(dialog.nameField.getText());
        p.setNettobrutto(netto ? "NETTO" : "BRUTTO");
        p.setPreis(preis.getTmbetragToDb());
        p.setFaktor(faktor.getTmbetragToDb());
        p.setEinheit(DialogUtils.getComboText(dialog.einheitBox));
        p.setBetrSatz(satz.getTmbetragToDb());
        p.setBetrNetto(sums[0].getTmbetragToDb());
        p.setBetrUst(sums[1].getTmbetragToDb());
        p.setBetrBrutto(sums[2].getTmbetragToDb());
        p.setErhaltenInLager(dialog.erhaltenBox.isSelected() ? "1" : "0");
        // -1 only when no warehouse exists; the id and name are then stored empty.
        int l = dialog.lagerBox.getSelectedIndex();
        p.setLager_id(l < 0 ? "" : String.valueOf(dialog.lagerList.get(l).getIdLager()));
        p.setLagername(l < 0 ? "" : dialog.lagerList.get(l).getBez());
        // Always stored empty; the booking call below passes this empty value along.
        p.setLagerort("");
        if (isNew) {
            c.getDataStore().getLiefpositionStore().insert(p);
        } else {
            c.getDataStore().getLiefpositionStore().update(p);
        }
        // Keeps the stored DTO, so a later save on this dialog updates it instead of inserting it
        // again.
        dialog.position = p;
        // goods-in is booked once, when an article position is first received into a warehouse
        if (!wasReceived && "1".equals(p.getErhaltenInLager()) && !p.getArtikelid().isEmpty()) {
            // Example: a position saved once as not received and later checked as received is
            // booked on that later save; saving it again while still checked books nothing more.
            StockMovementBooker.bookDeliveryIn(c, p.getArtikelid(), p.getArtikelnummer(), p.getArtikelname(),
                    p.getIdLieferung(), p.getFaktor(), p.getEinheit(), p.getLager_id(), p.getLagerort(), "");
        }
        // Hidden first, so the modal setVisible call returns and the callback can reload the table
        // with the stored position.
        dialog.setVisible(false);
        dialog.listener.accept(p);
    }

    /**
     * Net, VAT and gross of price times quantity; the price is net or gross as chosen. Example:
     * 2 x 10,00 net at 19 % gives 20,00 / 3,80 / 23,80; 2 x 11,90 gross gives 20,00 / 3,80 / 23,80.
     */
    static TmBetrag[] computeSums(TmBetrag preis, TmBetrag faktor, TmBetrag satz, boolean netto) {
        // Line total before tax, for example 2 x 10,00 = 20,00; it counts as net or gross
        // depending on the flag.
        TmBetrag summe = preis.multiplizieren(faktor);
        TmBetrag n;
        TmBetrag b;
        if (netto) {
            n = summe;
            // Net case: gross = net + net x rate / 100, for example 20,00 + 20,00 x 19 / 100 =
            // 23,80.
            b = n.plus(n.multiplizieren(satz).dividieren(100L));
        } else {
            b = summe;
            // Gross case: net = gross x 100 / (rate + 100), for example 23,80 x 100 / 119 = 20,00.
            n = b.multiplizieren(100L).dividieren(satz.plus(new TmBetrag(100L)));
        }
        // VAT is gross minus net, not computed on its own, so net plus VAT always equals gross.
        return new TmBetrag[] { n, b.minus(n), b };
    }
}
