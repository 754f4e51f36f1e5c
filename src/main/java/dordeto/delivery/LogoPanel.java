/*
 * Shows the stored logo names in a combo, headed by an empty entry for no logo, next to a button
 * that opens a chooser dialog. The combo shows only names, so the path of the chosen logo is kept
 * in logoPath and updated from the logo store whenever the combo changes. writeToDto copies the
 * combo text and logoPath into the delivery when FormContext saves.
 */
package dordeto.delivery;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import dordeto.Controller;
import dordeto.contracttype.ui.CountrySelectionDialog;
import dordeto.contracttype.ui.LogoChooserPanel;
import dordeto.dto.LieferungDto;
import dordeto.dto.LogoDto;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.util.DialogUtils;

/** Tab with the logo of a Lieferung: chosen from the stored logos, name and path go into the DTO. */
public final class LogoPanel extends JPanel {
    /**
     * Static and overwritten by each construction; FormContext reads it for the tab title only
     * after building this panel.
     */
    public static String panelTitle;

    private final Controller appContext;
    /** Package-private so LogoSelectionListener can select the logo picked in the dialog. */
    JComboBox<String> logoBox = new JComboBox<>();
    /**
     * Path of the logo whose name the combo shows; "" stands for no logo or a name the store does
     * not know.
     */
    String logoPath = "";

    @SuppressWarnings("unchecked")
    public LogoPanel(Controller context, FormContext formState, LieferungDto lieferung) {
        this.appContext = context;
        panelTitle = context.getText(205);
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(context.getText(205) + ":"));
        // Index 0 is the empty entry, so a delivery without a logo can still be shown and saved.
        logoBox.addItem("");
        for (LogoDto logo : context.getDataStore().getLogoStore().getLogos()) {
            logoBox.addItem(logo.getName());
        }
        add(logoBox);
        JButton selectButton = new JButton(context.getText(1405));
        selectButton.addActionListener(new LogoButtonListener(this));
        add(selectButton);
        if (lieferung != null) {
            DialogUtils.selectComboItem(lieferung.getLogoname(), logoBox);
            logoPath = lieferung.getLogopfad();
        }
        // Added only after the saved name and path are loaded, so preselecting the stored name
        // does not replace the stored path with a fresh store lookup.
        logoBox.addActionListener(new LogoButtonListener(this));
        ComponentBinder.bind(formState, logoBox, 0);
    }

    /** The box changed: the path follows the chosen logo. */
    static void logoChanged(LogoPanel panel) {
        LogoDto logo = panel.appContext.getDataStore().getLogoStore()
                .findByName(DialogUtils.getComboText(panel.logoBox));
        // A name missing from the store, such as the empty entry, gives an empty path rather than
        // null.
        panel.logoPath = logo == null ? "" : logo.getPfad();
    }

    static void selectLogo(LogoPanel panel) {
        // The dialog's pick comes back through LogoSelectionListener, which selects it in logoBox
        // and so triggers logoChanged.
        new CountrySelectionDialog(panel.appContext,
                new LogoChooserPanel(panel.appContext, DialogUtils.getComboText(panel.logoBox)),
                new LogoSelectionListener(panel)).setVisible(true);
    }

    public final void writeToDto(LieferungDto lieferung) {
        lieferung.setLogoname(DialogUtils.getComboText(logoBox));
        lieferung.setLogopfad(logoPath);
    }
}
