package dordeto.delivery;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.dto.LieferungDto;
import dordeto.fromTemplate.DialogCallback;

/**
 * The delivery editor: one tab of the article tab holding the four delivery panels (delivery
 * with positions, payment, internal note, logo). The panels report through fireChange: 0 marks
 * the form changed, 11 saves it at once (a new delivery needs an id before it gets positions).
 */
public final class FormContext extends JPanel implements DialogCallback, dordeto.artikel.ClosableTab {
    private final Controller app;
    private final LieferungDto delivery;
    private final Runnable onSaved;
    private final DeliveryPanel deliveryPanel;
    private final LieferungPaymentPanel paymentPanel;
    private final InternenotizPanel notePanel;
    private final LogoPanel logoPanel;
    /**
     * Stays false until all four panels exist, so change events fired while they load their fields
     * are ignored.
     */
    private boolean initialized = false;
    private boolean changed = false;

    /**
     * @param delivery the delivery to edit, or null for a new one
     * @param onSaved run after every save (reloads the delivery list)
     */
    public FormContext(Controller app, LieferungDto delivery, Runnable onSaved) {
        this.app = app;
        this.onSaved = onSaved;
        // Id -1 marks a delivery not yet stored; save() inserts while it is -1 and updates
        // otherwise.
        if (delivery == null) {
            delivery = new LieferungDto();
            delivery.setIdLieferung(-1);
        }
        this.delivery = delivery;
        deliveryPanel = new DeliveryPanel(app, this, delivery);
        paymentPanel = new LieferungPaymentPanel(app, this, delivery);
        notePanel = new InternenotizPanel(app, this, delivery);
        logoPanel = new LogoPanel(app, this, delivery);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(DeliveryPanel.headerText, deliveryPanel);
        tabs.addTab(LieferungPaymentPanel.panelTitle, paymentPanel);
        tabs.addTab(InternenotizPanel.panelTitle, notePanel);
        tabs.addTab(LogoPanel.panelTitle, logoPanel);
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        // Set only after the tabs are built; from here on fireChange acts.
        initialized = true;
    }

    public final LieferungDto getDelivery() {
        return delivery;
    }

    public final boolean isChanged() {
        return changed;
    }

    /** Tab title: the delivery number, or "new delivery" while it has none. */
    public final String getDisplayName() {
        String nr = deliveryPanel.getNumber();
        return nr.isEmpty() ? app.getText(1399) : app.getText(1400) + " " + nr;
    }

    /** 0: a field changed; 11: save now. */
    public final void fireChange(int code) {
        if (!initialized) {
            return;
        }
        // Codes other than 0 and 11 are ignored.
        if (code == 0) {
            changed = true;
        } else if (code == 11) {
            save();
        }
    }

    /** Writes all panels into the delivery and inserts (new) or updates it. */
    public final boolean save() {
        // All four panels write into the same DTO before the store call, so the stored row holds
        // every tab's current values.
        deliveryPanel.fillDto(delivery);
        paymentPanel.writeToDto(delivery);
        notePanel.writeToDto(delivery);
        logoPanel.writeToDto(delivery);
        if (delivery.getIdLieferung() == -1) {
            app.getDataStore().getLieferungStore().insert(delivery);
        } else {
            app.getDataStore().getLieferungStore().update(delivery);
        }
        // Cleared after the store call and before onSaved runs, so a reload triggered there sees
        // the form as unchanged. This method always returns true.
        changed = false;
        if (onSaved != null) {
            onSaved.run();
        }
        return true;
    }

    @Override
    public final boolean isReady() {
        // Reports ready only after the constructor has built all panels.
        return initialized;
    }

    @Override
    public final void onAction(int code) {
        // Dialog action codes have the same meaning as in fireChange: 0 marks changed, 11 saves.
        fireChange(code);
    }
}
