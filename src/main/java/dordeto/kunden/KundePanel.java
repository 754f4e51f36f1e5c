/*
 * Swing panel that edits three values of a KundeDto: two GLN fields and the UstId. fillFrom copies
 * a KundeDto's values into the text fields. validateInput checks the GLN fields and reports
 * problems in a MessageCollector dialog. writeTo normalizes the texts and stores them back.
 * registerFieldHelpers binds all three fields with view index 0, which is the index onAction
 * forwards to the owning CustomerDialog as onStep(0).
 */
package dordeto.kunden;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import dordeto.Controller;
import dordeto.restore.MessageCollector;
import dordeto.dto.KundeDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.FieldUtil;
import dordeto.invoice3.GlnUtils;

public final class KundePanel extends JPanel implements DialogCallback
{
    private final Controller translations;
    private final CustomerDialog parentDialog;

    /**
     * False while the constructor builds the components and while fillFrom sets field texts, so
     * isReady reports false during these programmatic updates.
     */
    private boolean ready = false;

    private final JLabel glnLabel = new JLabel();
    private final JLabel glnDeliveryLabel = new JLabel();
    private final JLabel ustIdLabel = new JLabel();

    private final JTextField glnField = new JTextField(20);
    private final JTextField glnDeliveryField = new JTextField(20);
    private final JTextField ustIdField = new JTextField(20);

    private final JTextArea hintArea = new JTextArea();

    public KundePanel(Controller translations, CustomerDialog parentDialog)
    {
        this.translations = translations;
        this.parentDialog = parentDialog;
        initComponents();
        ready = true;
    }

    private void initComponents()
    {
        glnLabel.setText(translations.getText(1596) + ":");
        glnDeliveryLabel.setText(translations.getText(1597) + ":");
        ustIdLabel.setText(translations.getText(1598) + ":");

        hintArea.setText(translations.getText(1599));
        hintArea.setEditable(false);
        hintArea.setFocusable(false);
        hintArea.setLineWrap(true);
        hintArea.setWrapStyleWord(true);
        hintArea.setOpaque(false);
        hintArea.setFont(UIManager.getFont("Label.font"));
        hintArea.setBorder(BorderFactory.createEmptyBorder());

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(6, 10, 0, 10);
        c.anchor = GridBagConstraints.LINE_START;

        JLabel[] labels = { glnLabel, glnDeliveryLabel, ustIdLabel };
        JTextField[] fields = { glnField, glnDeliveryField, ustIdField };

        // Row i puts the label in column 0, right-aligned with no extra width, and the field in
        // column 1, which takes all spare width. For i = 2 that is ustIdLabel and ustIdField.
        for (int i = 0; i < labels.length; i++)
        {
            c.gridy = i;
            c.gridx = 0;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.LINE_END;
            add(labels[i], c);

            c.gridx = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.LINE_START;
            add(fields[i], c);
        }

        // The hint spans both columns in row 3, with a larger top inset to set it apart from the
        // fields.
        c.gridy = labels.length;
        c.gridx = 0;
        c.gridwidth = 2;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(16, 10, 0, 10);
        add(hintArea, c);

        // Constraints carry over from the hint row, so the filler also spans both columns. Its
        // weighty of 1 takes all spare height and keeps the rows above at the top.
        c.gridy = labels.length + 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        add(new FillerPanel(this), c);
    }

    public void fillFrom(KundeDto kunde)
    {
        // A null kunde leaves the current field texts unchanged.
        ready = false;
        if (kunde != null)
        {
            glnField.setText(kunde.getGln());
            glnDeliveryField.setText(kunde.getGlnLieferort());
            ustIdField.setText(kunde.getUstId());
        }
        ready = true;
    }

    public void writeTo(KundeDto kunde)
    {
        // Values are normalized but not checked here; checking is done separately in
        // validateInput.
        kunde.setGln(GlnUtils.stripSeparators(glnField.getText()));
        kunde.setGlnLieferort(GlnUtils.stripSeparators(glnDeliveryField.getText()));
        // Removes every space, trims and upper-cases, so " de 123 456 " becomes "DE123456".
        kunde.setUstId(ustIdField.getText().replace(" ", "").trim().toUpperCase());
    }

    public boolean validateInput()
    {
        MessageCollector mc = new MessageCollector();
        boolean showExplanation = false;

        // A blank GLN is accepted. Only non-blank text goes to isValidGln, and it is passed
        // untrimmed.
        if (!glnField.getText().trim().isEmpty()
                && !GlnUtils.isValidGln(glnField.getText()))
        {
            mc.addWarning(translations.getText(1596));
            showExplanation = true;
        }
        if (!glnDeliveryField.getText().trim().isEmpty()
                && !GlnUtils.isValidGln(glnDeliveryField.getText()))
        {
            mc.addWarning(translations.getText(1597));
            showExplanation = true;
        }

        // The explanation is added once, even when both GLN fields fail.
        if (showExplanation)
        {
            mc.addInfo(translations.getText(1600));
        }

        // Messages come only from the two GLN checks. Any message shows the dialog and makes the
        // result false.
        if (mc.hasMessages())
        {
            mc.showDialog(translations);
            return false;
        }
        return true;
    }

    /**
     * The constructor does not call this. All three fields are bound with view index 0, the index
     * onAction handles.
     */
    public void registerFieldHelpers()
    {
        ComponentBinder.bind(this, glnField, 0);
        ComponentBinder.bind(this, glnDeliveryField, 0);
        ComponentBinder.bind(this, ustIdField, 0);

        FieldUtil.register(translations, glnField);
        FieldUtil.register(translations, glnDeliveryField);
        FieldUtil.register(translations, ustIdField);
    }

    @Override
    public boolean isReady()
    {
        return ready;
    }

    @Override
    public void onAction(int viewIndex)
    {
        // Any other index is ignored.
        if (viewIndex == 0)
        {
            parentDialog.onStep(0);
        }
    }
}
