/*
 * Modal dialog for choosing one of the stored MeineAdresseDto entries and editing four recipient
 * lines before printing. The constructor builds the GroupLayout panels, centers the dialog and
 * swaps in translated labels. It then fills the address combo from the data store, passing the
 * name flagged "J" to DialogUtils.selectComboItem, and copies recipient lines from a passed
 * KundeDto or AusgempDto. PrintListener reads the package-private preview and recipient fields.
 * CancelListener hides the dialog on the button or Escape. onAction(1) refreshes the preview once
 * the combo is bound with index 1.
 */
package dordeto.kunden;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import dordeto.Controller;
import dordeto.dto.AusgempDto;
import dordeto.dto.KundeDto;
import dordeto.dto.MeineAdresseDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.util.DialogUtils;

public final class PrintAddressDialog extends JDialog implements DialogCallback
{
    /**
     * Package-private so PrintListener can pass it on to PrintService. It is assigned only after
     * pack(), so nothing earlier in the constructor may read this field.
     */
    Controller translations;
    /**
     * A KundeDto or an AusgempDto fills the recipient lines. Any other object, including null,
     * leaves those lines with their initial texts.
     */
    private Object selectedData;
    /**
     * Reported through isReady and set true only as the last constructor step, after the combo has
     * been filled and bound.
     */
    private boolean ready = false;

    private JButton cancelButton;
    private JButton printButton;
    private JComboBox addressCombo;
    private JLabel addressNameLabel;
    private JLabel line1Label;
    private JLabel line2Label;
    private JLabel line3Label;
    private JLabel line4Label;
    private JPanel myAddressPanel;
    private JPanel recipientPanel;
    /**
     * This field and the four recipient fields are package-private because PrintListener reads
     * their texts directly.
     */
    JTextField addressPreview;
    JTextField recipientLine1Field;
    JTextField recipientLine2Field;
    JTextField recipientLine3Field;
    JTextField recipientLine4Field;

    public PrintAddressDialog(Controller translations, Object selectedData)
    {
        // Modal and owned by the Controller's main frame, so showing it blocks input to that frame
        // until the dialog is hidden.
        super(translations.getMainFrame(), true);

        myAddressPanel = new JPanel();
        addressNameLabel = new JLabel();
        addressCombo = new JComboBox();
        addressPreview = new JTextField();
        recipientPanel = new JPanel();
        line1Label = new JLabel();
        line2Label = new JLabel();
        line3Label = new JLabel();
        line4Label = new JLabel();
        recipientLine1Field = new JTextField();
        recipientLine2Field = new JTextField();
        recipientLine3Field = new JTextField();
        recipientLine4Field = new JTextField();
        cancelButton = new JButton();
        printButton = new JButton();

        // The window's close button disposes the dialog, whereas CancelListener and Escape only
        // hide it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        myAddressPanel.setBorder(BorderFactory.createTitledBorder("Meine Adresse"));

        addressNameLabel.setText("Adressname:");

        // These four items are removed by removeAllItems further down, before the stored address
        // names are added.
        addressCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        addressCombo.addActionListener(new AddressSelectListener(this));

        addressPreview.setText("jTextField1");

        GroupLayout myAddressPanelLayout = new GroupLayout(myAddressPanel);
        myAddressPanel.setLayout(myAddressPanelLayout);
        // The label sits to the left of a column that holds the combo above the preview field. The
        // combo may stretch to any width, and the column fills the panel between the container
        // gaps.
        myAddressPanelLayout.setHorizontalGroup(
                myAddressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(myAddressPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(addressNameLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(myAddressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(addressCombo, 0, -1, Short.MAX_VALUE)
                                        .addComponent(addressPreview))
                                .addContainerGap())
        );
        // Vertically, label and combo share a baseline row, and both the combo and the preview
        // keep their preferred heights.
        myAddressPanelLayout.setVerticalGroup(
                myAddressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(myAddressPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(myAddressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(addressNameLabel)
                                        .addComponent(addressCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addressPreview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        recipientPanel.setBorder(BorderFactory.createTitledBorder("Empf\u00e4nger"));

        line1Label.setText("Zeile 1:");
        line2Label.setText("Zeile 2:");
        line3Label.setText("Zeile 3:");
        line4Label.setText("Zeile 4:");
        recipientLine1Field.setText("jTextField2");
        recipientLine2Field.setText("jTextField3");
        recipientLine3Field.setText("jTextField4");
        recipientLine4Field.setText("jTextField5");

        GroupLayout recipientPanelLayout = new GroupLayout(recipientPanel);
        recipientPanel.setLayout(recipientPanelLayout);
        // Labels are right-aligned in one column and the four fields are left-aligned in a second
        // column, so every field starts at the same x.
        recipientPanelLayout.setHorizontalGroup(
                recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(recipientPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(line4Label)
                                        .addComponent(line3Label)
                                        .addComponent(line2Label)
                                        .addComponent(line1Label))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(recipientLine1Field)
                                        .addComponent(recipientLine2Field)
                                        .addComponent(recipientLine3Field)
                                        .addComponent(recipientLine4Field))
                                .addContainerGap())
        );
        // Each label shares a baseline row with its field. The rows follow in order 1 to 4 with
        // related gaps, and the fields keep their preferred height.
        recipientPanelLayout.setVerticalGroup(
                recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(recipientPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(line1Label)
                                        .addComponent(recipientLine1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(line2Label)
                                        .addComponent(recipientLine2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(line3Label)
                                        .addComponent(recipientLine3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(recipientPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(line4Label)
                                        .addComponent(recipientLine4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Icons are loaded from the classpath root. The button texts set here are replaced with
        // translated texts further down.
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelListener(this));

        printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setText("Drucken");
        printButton.addActionListener(new PrintListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both panels stretch to the full width. The button row starts with a gap of 0 to
        // unlimited width, preferred 250, which pushes print and cancel to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(myAddressPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(recipientPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 250, Short.MAX_VALUE)
                                                .addComponent(printButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)))
                                .addContainerGap())
        );
        // Panels and the button row are stacked top to bottom at preferred height, and both
        // buttons are fixed at 33 pixels high.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(myAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(recipientPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() runs before the translated texts, address names and recipient lines are set, and
        // it is not called again, so the dialog's size is computed from the initial texts.
        pack();
        this.translations = translations;
        this.selectedData = selectedData;
        Toolkit toolkit;
        Dimension screenSize;
        int x;
        int y;

        // Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so Escape hides the dialog
        // whichever child has focus.
        CancelListener escapeAction = new CancelListener(this);
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        this.getRootPane().registerKeyboardAction(escapeAction, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        toolkit = Toolkit.getDefaultToolkit();
        screenSize = toolkit.getScreenSize();

        // Centers on the toolkit's screen size. A 1920x1080 screen and a 400x300 dialog give x =
        // 760 and y = 390.
        x = (screenSize.width - this.getWidth()) / 2;
        y = (screenSize.height - this.getHeight()) / 2;

        // center on the first screen device only
        if (Controller.isLinux())
        {
            // Only x is recomputed, from the width of the first device's bounds, while y keeps the
            // toolkit-based value. If no device is reported, setLocation is not called and the
            // dialog keeps its default position.
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] devices = env.getScreenDevices();
            if (devices.length > 0)
            {
                GraphicsDevice device = devices[0];
                Rectangle bounds = device.getDefaultConfiguration().getBounds();
                x = (bounds.width - this.getWidth()) / 2;
                this.setLocation(x, y);
            }
        } else
        {
            this.setLocation(x, y);
        }

        // Translated texts replace every title and label set during layout. Label texts get a
        // trailing colon; button texts do not.
        this.setTitle(this.translations.getText(1295));
        ((TitledBorder) this.myAddressPanel.getBorder()).setTitle(this.translations.getText(206));
        this.addressNameLabel.setText(this.translations.getText(595) + ":");
        ((TitledBorder) this.recipientPanel.getBorder()).setTitle(this.translations.getText(536));
        this.line1Label.setText(this.translations.getText(92) + ":");
        this.line2Label.setText(this.translations.getText(93) + ":");
        this.line3Label.setText(this.translations.getText(94) + ":");
        this.line4Label.setText(this.translations.getText(95) + ":");
        this.cancelButton.setText(this.translations.getText(5));
        this.printButton.setText(this.translations.getText(190));

        // Clears the initial items, then adds one name per stored MeineAdresseDto in data-store
        // order. If several are flagged "J", the last one wins, and a null flag throws
        // NullPointerException.
        this.addressCombo.removeAllItems();
        String defaultAddressName = "";
        for (MeineAdresseDto adresse : this.translations.getDataStore().getMeineAdressen().getEntries())
        {
            this.addressCombo.addItem(adresse.getAdressName());
            if (adresse.getIsDefault().equals("J")) defaultAddressName = adresse.getAdressName();
        }
        // With no entry flagged "J", the empty string is passed.
        DialogUtils.selectComboItem(defaultAddressName, this.addressCombo);
        // Fills the preview for whichever item is selected now, because the combo is bound only at
        // the end of the constructor.
        this.updateAddressPreview();

        if (this.selectedData instanceof KundeDto)
        {
            KundeDto kunde = (KundeDto) this.selectedData;
            this.recipientLine1Field.setText(kunde.getEmpfaenger1());
            this.recipientLine2Field.setText(kunde.getEmpfaenger2());
            this.recipientLine3Field.setText(kunde.getStrasse());
            this.recipientLine4Field.setText((kunde.getPlz() + " " + kunde.getOrt()).trim());
        } else if (selectedData instanceof AusgempDto)
        {
            AusgempDto recipient = (AusgempDto) selectedData;
            this.recipientLine1Field.setText(recipient.getEmpfaenger1());
            this.recipientLine2Field.setText(recipient.getEmpfaenger2());
            this.recipientLine3Field.setText(recipient.getStrasse());
            this.recipientLine4Field.setText((recipient.getPlz() + " " + recipient.getOrt()).trim());
        }

        // Bound with index 1, the index onAction answers by refreshing the preview; ready becomes
        // true only after this binding.
        ComponentBinder.bind(this, addressCombo, 1);
        ready = true;
    }

    /**
     * Requires a selected item: with an empty combo, getSelectedItem returns null and toString
     * throws NullPointerException. Joins Zeile0 to Zeile2 of the matching address with " - ", so
     * "A", "B", "C" give "A - B - C". With no match, the preview keeps its previous text.
     */
    private void updateAddressPreview()
    {
        String addressName = addressCombo.getSelectedItem().toString();
        MeineAdresseDto meineAdresse = translations.getDataStore().getMeineAdressen().findByName(addressName);
        if (meineAdresse != null)
        {
            String mypreview = meineAdresse.getZeile0() + " - " + meineAdresse.getZeile1() + " - " + meineAdresse.getZeile2();
            addressPreview.setText(mypreview);
        }
    }

    @Override
    public boolean isReady()
    {
        return ready;
    }

    @Override
    public void onAction(int viewIndex)
    {
        // Other indexes are ignored.
        if (viewIndex == 1)
        {
            updateAddressPreview();
        }
    }
}
