/*
 * Panel with one scrollable text area for a delivery's internal note. The constructor lays out the
 * area, fills it from the given LieferungDto or leaves it empty when that is null, and binds it to
 * the shared FormContext. writeToDto later copies the edited text back onto a DTO.
 */
package dordeto.delivery;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import dordeto.Controller;
import dordeto.dto.LieferungDto;
import dordeto.fromTemplate.ComponentBinder;

public final class InternenotizPanel extends JPanel {

    /**
     * Static, so every instance shares it; each construction overwrites it with localized text
     * 207.
     */
    public static String panelTitle;

    private Controller appContext;
    private FormContext formState;
    private LieferungDto lieferung;
    private boolean initialized = false;

    private JScrollPane scrollPane;
    private JTextArea internenotizArea;

    public InternenotizPanel(Controller wndctx, FormContext formState,
            LieferungDto lieferung) {

        scrollPane = new JScrollPane();
        internenotizArea = new JTextArea();

        internenotizArea.setColumns(20);
        internenotizArea.setFont(UIManager.getFont("TextField.font"));
        internenotizArea.setRows(5);
        scrollPane.setViewportView(internenotizArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
                        .createSequentialGroup().addContainerGap()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 843, Short.MAX_VALUE)
                        .addContainerGap()));
        layout
                .setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup().addContainerGap()
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 482,
                                        Short.MAX_VALUE)
                                .addContainerGap()));

        this.appContext = wndctx;
        this.formState = formState;
        this.lieferung = lieferung;

        panelTitle = appContext.getText(207);

        // Starts empty so that a new delivery, passed as a null DTO, shows no note; the stored
        // note replaces this only when a DTO is given.
        internenotizArea.setText("");

        if (lieferung != null) {
            internenotizArea.setText(lieferung.getInternenotiz());
        }

        ComponentBinder.bind(formState, internenotizArea, 0);

        initialized = true;
    }

    /**
     * Overwrites the DTO's note with the area's current text; the DTO passed here must not be null
     * and need not be the one given to the constructor.
     */
    public final void writeToDto(LieferungDto lieferung) {
        lieferung.setInternenotiz(internenotizArea.getText());
    }
}
