/*
 * Panel for the payment side of a delivery: paid or unpaid status with its two dates, the money
 * account, the payment method and the purpose text. The constructor first builds the Swing layout
 * with placeholder texts, then sets localized captions and defaults (paid, today's date), and
 * fills both combo boxes from the data store. When a LieferungDto is given, its values then
 * overwrite the defaults, and only after that is each input bound to the FormContext. writeToDto
 * reads the controls back into a DTO. The two select buttons open a SelectionDialog whose
 * callback, GeldkontoSelectionListener or ZahlungsmethodeSelectionListener, writes the chosen name
 * back into the matching package-visible combo box.
 */
package dordeto.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dialogs.selection.GeldkontoSelectionPanel;
import dordeto.dialogs.selection.SelectionDialog;
import dordeto.dialogs.selection.ZahlungsmethodeSelectionPanel;
import dordeto.dto.GeldkontoDto;
import dordeto.dto.LieferungDto;
import dordeto.dto.ZahlungsmethodeDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

public final class LieferungPaymentPanel extends JPanel {

    /**
     * Static, so every instance shares it; each construction overwrites it with localized text
     * 1410.
     */
    public static String panelTitle;

    /**
     * Package-visible and assigned only after the layout is built, so it is still null while the
     * layout code runs.
     */
    Controller appContext;
    private FormContext formState;
    private LieferungDto lieferung;
    private boolean initialized = false;

    private ButtonGroup paymentStatusGroup;
    private JButton geldkontoButton;
    private JButton zahlungsmethodeButton;
    /**
     * Package-visible so the selection callbacks can select the picked entry; both boxes hold
     * plain name strings rather than DTOs, so loading, selecting and writing back all go by name.
     */
    JComboBox geldkontoBox;
    JComboBox zahlungsmethodeBox;
    private JLabel verwendungszweckLabel;
    private JPanel geldkontoPanel;
    private JPanel zahlungsmethodePanel;
    private JPanel zahlungsstatusPanel;
    private JPanel bankdatenPanel;
    private JRadioButton bezahltRadio;
    private JRadioButton nichtBezahltRadio;
    /**
     * Dates are held as text here and converted with DateFormatter2 when loading and in
     * writeToDto.
     */
    JTextField bezahltamField;
    JTextField zahlenbisField;
    private JTextField verwendungszweckField;

    public LieferungPaymentPanel(Controller context, FormContext formState, LieferungDto lieferung) {

        // All components exist before any property is set, because the group layouts below refer
        // to them.
        paymentStatusGroup = new ButtonGroup();
        zahlungsstatusPanel = new JPanel();
        bezahltRadio = new JRadioButton();
        nichtBezahltRadio = new JRadioButton();
        bezahltamField = new JTextField();
        zahlenbisField = new JTextField();
        geldkontoPanel = new JPanel();
        geldkontoBox = new JComboBox<>();
        geldkontoButton = new JButton();
        zahlungsmethodePanel = new JPanel();
        zahlungsmethodeBox = new JComboBox<>();
        zahlungsmethodeButton = new JButton();
        bankdatenPanel = new JPanel();
        verwendungszweckLabel = new JLabel();
        verwendungszweckField = new JTextField();

        // Placeholder title; later each border is cast to TitledBorder to set the localized title,
        // which holds because createTitledBorder returns one.
        zahlungsstatusPanel.setBorder(BorderFactory.createTitledBorder("Zahlungsstatus"));

        // Both radios share one group, so selecting one deselects the other; bezahltRadio starts
        // selected, leaving exactly one chosen.
        paymentStatusGroup.add(bezahltRadio);
        bezahltRadio.setSelected(true);
        bezahltRadio.setText("Bezahlt am:");
        bezahltRadio.addActionListener(new BezahltActionListener(this));

        paymentStatusGroup.add(nichtBezahltRadio);
        nichtBezahltRadio.setText("Nicht bezahlt, zu zahlen bis:");
        nichtBezahltRadio.addActionListener(new NichtBezahltActionListener(this));

        // Placeholder text, replaced later by the defaults and, when a DTO is given, by its dates.
        bezahltamField.setText("jTextField2");

        zahlenbisField.setText("jTextField4");

        GroupLayout zahlungsstatusLayout = new GroupLayout(zahlungsstatusPanel);
        zahlungsstatusPanel.setLayout(zahlungsstatusLayout);
        // The date fields keep fixed preferred widths of 84 and 87 pixels; only the trailing gap
        // of at least 211 grows with the panel.
        zahlungsstatusLayout.setHorizontalGroup(
                zahlungsstatusLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(zahlungsstatusLayout.createSequentialGroup().addContainerGap()
                                .addGroup(zahlungsstatusLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(zahlungsstatusLayout.createSequentialGroup()
                                                .addComponent(bezahltRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(bezahltamField, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(zahlungsstatusLayout.createSequentialGroup().addComponent(nichtBezahltRadio)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(zahlenbisField, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(211, Short.MAX_VALUE)));
        zahlungsstatusLayout.setVerticalGroup(zahlungsstatusLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(zahlungsstatusLayout.createSequentialGroup().addContainerGap()
                        .addGroup(zahlungsstatusLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(bezahltRadio)
                                .addComponent(bezahltamField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(zahlungsstatusLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nichtBezahltRadio)
                                .addComponent(zahlenbisField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        geldkontoPanel.setBorder(BorderFactory.createTitledBorder("Geldkonto"));

        // Placeholder items; removeAllItems further down replaces them with the stored account
        // names.
        geldkontoBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        geldkontoBox.addItemListener(new GeldkontoItemListener(this));

        // Placeholder caption; both select buttons later get localized text 1405.
        geldkontoButton.setText("ausw\u00e4hlen...");
        geldkontoButton.addActionListener(new GeldkontoButtonListener(this));

        GroupLayout geldkontoLayout = new GroupLayout(geldkontoPanel);
        geldkontoPanel.setLayout(geldkontoLayout);
        geldkontoLayout.setHorizontalGroup(geldkontoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(geldkontoLayout.createSequentialGroup().addContainerGap()
                        .addComponent(geldkontoBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(geldkontoButton).addContainerGap()));
        geldkontoLayout.setVerticalGroup(geldkontoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(geldkontoLayout.createSequentialGroup().addContainerGap()
                        .addGroup(geldkontoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(geldkontoBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(geldkontoButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        zahlungsmethodePanel.setBorder(BorderFactory.createTitledBorder("Zahlungsmethode"));

        zahlungsmethodeBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zahlungsmethodeBox.addItemListener(new ZahlungsmethodeItemListener(this));

        zahlungsmethodeButton.setText("ausw\u00e4hlen...");
        zahlungsmethodeButton.addActionListener(new ZahlungsmethodeButtonListener(this));

        GroupLayout zahlungsmethodeLayout = new GroupLayout(zahlungsmethodePanel);
        zahlungsmethodePanel.setLayout(zahlungsmethodeLayout);
        zahlungsmethodeLayout.setHorizontalGroup(zahlungsmethodeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(zahlungsmethodeLayout.createSequentialGroup().addContainerGap()
                        .addComponent(zahlungsmethodeBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(zahlungsmethodeButton).addContainerGap()));
        zahlungsmethodeLayout.setVerticalGroup(zahlungsmethodeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(zahlungsmethodeLayout.createSequentialGroup().addContainerGap()
                        .addGroup(zahlungsmethodeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(zahlungsmethodeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(zahlungsmethodeButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Holds only the purpose field, which is written to the DTO as free text.
        bankdatenPanel.setBorder(BorderFactory.createTitledBorder("Bankdaten"));

        verwendungszweckLabel.setText("Verwendungszweck:");

        verwendungszweckField.setText("jTextField7");

        GroupLayout bankdatenLayout = new GroupLayout(bankdatenPanel);
        bankdatenPanel.setLayout(bankdatenLayout);
        bankdatenLayout.setHorizontalGroup(bankdatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bankdatenLayout.createSequentialGroup().addContainerGap().addComponent(verwendungszweckLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(verwendungszweckField).addContainerGap()));
        bankdatenLayout.setVerticalGroup(bankdatenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bankdatenLayout.createSequentialGroup().addContainerGap()
                        .addGroup(bankdatenLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(verwendungszweckLabel)
                                .addComponent(verwendungszweckField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The non-resizable inner group (false) gives the four sections one common width; a right
        // gap of at least 147 takes any remaining space.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(zahlungsstatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(geldkontoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(zahlungsmethodePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(bankdatenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(147, Short.MAX_VALUE)));
        // Sections stack at their preferred heights; only the bottom gap, at least 46, stretches.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(zahlungsstatusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(geldkontoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zahlungsmethodePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bankdatenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(46, Short.MAX_VALUE)));

        this.appContext = context;
        this.formState = formState;
        this.lieferung = lieferung;

        // Localized texts now replace the placeholder captions set during layout.
        panelTitle = appContext.getText(1410);
        geldkontoButton.setText(appContext.getText(1405));
        zahlungsmethodeButton.setText(appContext.getText(1405));

        ((TitledBorder) zahlungsstatusPanel.getBorder()).setTitle(appContext.getText(200));
        // A colon is appended to each radio caption, as to the purpose label below.
        bezahltRadio.setText(appContext.getText(176) + ":");
        nichtBezahltRadio.setText(appContext.getText(1443) + ":");
        ((TitledBorder) geldkontoPanel.getBorder()).setTitle(appContext.getText(226));
        ((TitledBorder) zahlungsmethodePanel.getBorder()).setTitle(appContext.getText(128));
        ((TitledBorder) bankdatenPanel.getBorder()).setTitle(appContext.getText(222));
        verwendungszweckLabel.setText(appContext.getText(223) + ":");

        // Defaultwerte:
        bezahltRadio.setSelected(true);
        // A new delivery starts as paid today with no due date; a given DTO overrides all of this
        // below.
        zahlenbisField.setText("");
        bezahltamField.setText(DateFormatter2.currentDate(appContext));

        // Clearing first drops the placeholders; names are added in the order the store returns
        // them.
        geldkontoBox.removeAllItems();
        for (GeldkontoDto kontoDto : appContext.getDataStore().getLedgerStore().getAll()) {
            geldkontoBox.addItem(kontoDto.getName());
        }
        zahlungsmethodeBox.removeAllItems();
        for (ZahlungsmethodeDto methodDto : appContext.getDataStore().getZahlungsmethodeRegistry().getAll()) {
            zahlungsmethodeBox.addItem(methodDto.getName());
        }

        verwendungszweckField.setText("");

        // Without a DTO the defaults stay; with one, each control below is overwritten from it.
        if (lieferung != null) {
            // Status "J" selects paid and "N" unpaid; any other value keeps paid from the
            // defaults. getZahlungsstatus must not return null, since equals is called on it.
            if (lieferung.getZahlungsstatus().equals("J")) {
                bezahltRadio.setSelected(true);
            }
            if (lieferung.getZahlungsstatus().equals("N")) {
                nichtBezahltRadio.setSelected(true);
            }
            // Both stored dates replace the defaults, including today's date in bezahltamField,
            // whatever the status.
            zahlenbisField
                    .setText(DateFormatter2.formatDate(appContext, lieferung.getZahlenbis()));
            bezahltamField
                    .setText(DateFormatter2.formatDate(appContext, lieferung.getBezahltam()));
            // Stored account and method are names, chosen in the boxes with the same helper the
            // selection callbacks use.
            DialogUtils.selectComboItem(lieferung.getGeldkonto(), geldkontoBox);
            DialogUtils.selectComboItem(lieferung.getZahlungsmethode(), zahlungsmethodeBox);
            // Purpose text is copied as is, replacing the empty default.
            verwendungszweckField.setText(lieferung.getVerwendungszweck());
        }

        // Binding runs last, once every control holds its final default or loaded value.
        ComponentBinder.bind(formState, bezahltRadio, 0);
        ComponentBinder.bind(formState, nichtBezahltRadio, 0);
        ComponentBinder.bind(formState, zahlenbisField, 0);
        ComponentBinder.bind(formState, bezahltamField, 0);
        ComponentBinder.bind(formState, zahlungsmethodeBox, 0);
        ComponentBinder.bind(formState, geldkontoBox, 0);
        ComponentBinder.bind(formState, verwendungszweckField, 0);

        initialized = true;
    }

    public final void writeToDto(LieferungDto lieferung) {
        // bezahltRadio starts selected in the group, so one of these two branches sets the status
        // to "J" or "N".
        if (bezahltRadio.isSelected()) {
            lieferung.setZahlungsstatus("J");
        }
        if (nichtBezahltRadio.isSelected()) {
            lieferung.setZahlungsstatus("N");
        }
        // Both dates are written whatever the status, so switching back to paid keeps any due date
        // typed before.
        lieferung.setZahlenbis(DateFormatter2.parseDate(appContext, zahlenbisField.getText()));
        lieferung.setBezahltam(DateFormatter2.parseDate(appContext, bezahltamField.getText()));
        // Combo texts go to the DTO as names, mirroring how they were loaded.
        lieferung.setGeldkonto(DialogUtils.getComboText(geldkontoBox));
        lieferung.setZahlungsmethode(DialogUtils.getComboText(zahlungsmethodeBox));
        lieferung.setVerwendungszweck(verwendungszweckField.getText());
    }

    void bezahltRadioActionPerformed(ActionEvent event) {
        // Choosing paid only moves focus; the due date field keeps its text.
        bezahltamField.requestFocus();
    }

    void nichtBezahltRadioActionPerformed(ActionEvent event) {
        // Choosing unpaid clears the paid date before moving focus to the due date.
        bezahltamField.setText("");
        zahlenbisField.requestFocus();
    }

    void geldkontoBoxItemStateChanged(ItemEvent event) {
    }

    /**
     * getSelectedItem returns null when the box is empty, for example with no stored Geldkonten,
     * and an empty text is then passed to the selection panel.
     */
    void geldkontoButtonActionPerformed(ActionEvent event) {
        Object selected = geldkontoBox.getSelectedItem();
        // Opens the dialog with the current name as starting text; the picked account reaches
        // geldkontoBox only through the callback, not through a return value.
        new SelectionDialog(appContext,
                new GeldkontoSelectionPanel(appContext, selected == null ? "" : selected.toString()),
                new GeldkontoSelectionListener(this)).setVisible(true);
    }

    void zahlungsmethodeBoxItemStateChanged(ItemEvent event) {
    }

    /**
     * Same as the Geldkonto button: an empty Zahlungsmethode box passes an empty text.
     */
    void zahlungsmethodeButtonActionPerformed(ActionEvent event) {
        Object selected = zahlungsmethodeBox.getSelectedItem();
        // Same flow for payment methods, with the callback writing into zahlungsmethodeBox.
        new SelectionDialog(appContext,
                new ZahlungsmethodeSelectionPanel(appContext, selected == null ? "" : selected.toString()),
                new ZahlungsmethodeSelectionListener(this)).setVisible(true);
    }
}
