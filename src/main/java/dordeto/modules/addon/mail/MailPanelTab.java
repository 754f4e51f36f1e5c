/*
 * Edits and sends mailings. The upper table lists the mailings of the mailing store, and the
 * editor below shows subject, text and recipients of the one held in current. Selecting a row
 * loads it through selected; save writes the editor back and creates a mailing when current is
 * null. send saves first and then mails from the recipient store. selected maps a table row to the
 * store entry at the same position, so reload has to add rows in the store's order.
 */
package dordeto.modules.addon.mail;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import dordeto.Controller;
import dordeto.dto.MailkontoDto;
import dordeto.dto.mv.MvEmpfaengerDto;
import dordeto.dto.mv.MvEmpfaengerStore;
import dordeto.dto.mv.MvVersandDto;
import dordeto.util.MailAuthenticator;
import dordeto.util.MailProperties;

/**
 * Mail module tab (add-on module md_mail) over the dto.mv stores: the mailings (subject, text,
 * date, status) and, per mailing, its recipients (one "address;name" per line, kept in the
 * mailing's own recipient file). "Send" mails the text to each recipient through the first mail
 * account; "#name#" in the text becomes the recipient's name.
 */
@SuppressWarnings("serial")
public final class MailPanelTab extends JPanel {
    /**
     * Null until the first tab is constructed, which sets it from text 771.
     */
    public static String TITLE;

    Controller controller;
    DefaultTableModel model;
    JTable table;
    JTextField subjectField = new JTextField(40);
    JTextArea textArea = new JTextArea(10, 40);
    JTextArea recipientsArea = new JTextArea(10, 30);
    /**
     * The mailing shown in the editor, or null for one not yet saved. save and send work on it,
     * while selected and newMailing replace it.
     */
    MvVersandDto current;

    public MailPanelTab(Controller controller) {
        this.controller = controller;
        // text 771: the mail module's name (as in ModuleDialog)
        TITLE = controller.getText(771);
        // texts 1127 "Betreff", 1121 "Datum", 3 "Status"
        model = new DefaultTableModel(new Object[0][], new String[] { controller.getText(1127),
                controller.getText(1121), controller.getText(3) });
        table = new JTable(model);
        // With no editor for Object columns the cells cannot be edited in place; changes go
        // through the editor fields.
        table.setDefaultEditor(Object.class, null);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new MailingSelectionListener(this));
        JPanel editor = new JPanel(new BorderLayout(6, 6));
        JPanel subject = new JPanel(new FlowLayout(FlowLayout.LEFT));
        subject.add(new JLabel(controller.getText(1127) + ":"));
        subject.add(subjectField);
        JPanel texts = new JPanel(new GridLayout(1, 2, 6, 6));
        texts.add(new JScrollPane(textArea));
        // text 1128 "Empfänger (Adresse;Name je Zeile)"
        JPanel recipients = new JPanel(new BorderLayout());
        recipients.add(new JLabel(controller.getText(1128)), BorderLayout.NORTH);
        recipients.add(new JScrollPane(recipientsArea), BorderLayout.CENTER);
        texts.add(recipients);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // texts 236 "Neu", 4 "Speichern", 1126 "Löschen", 1144 "Senden"
        buttons.add(button(controller.getText(236), MailingActionListener.NEW));
        buttons.add(button(controller.getText(4), MailingActionListener.SAVE));
        buttons.add(button(controller.getText(1126), MailingActionListener.DELETE));
        buttons.add(button(controller.getText(1144), MailingActionListener.SEND));
        editor.add(subject, BorderLayout.NORTH);
        editor.add(texts, BorderLayout.CENTER);
        editor.add(buttons, BorderLayout.SOUTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), editor);
        split.setResizeWeight(0.4);
        setLayout(new BorderLayout());
        add(split, BorderLayout.CENTER);
        reload();
    }

    private JButton button(String text, int action) {
        JButton b = new JButton(text);
        b.addActionListener(new MailingActionListener(this, action));
        return b;
    }

    final void reload() {
        // Rows are rebuilt in store order, which selected relies on to map a row index back to its
        // mailing.
        model.setRowCount(0);
        for (MvVersandDto m : (List<MvVersandDto>) controller.getDataStore().getMvVersandStore().getEntries()) {
            model.addRow(new Object[] { m.getBetreff(), m.getDatum(), m.getStatus() });
        }
    }

    static void selected(MailPanelTab tab) {
        int row = tab.table.getSelectedRow();
        // Row -1 means nothing is selected, as after clearSelection or after reload empties the
        // table. Returning here keeps current, so a mailing just saved stays the one being edited.
        if (row < 0) {
            return;
        }
        tab.current = (MvVersandDto) tab.controller.getDataStore().getMvVersandStore().getEntries().get(row);
        tab.subjectField.setText(tab.current.getBetreff());
        tab.textArea.setText(tab.current.getText());
        StringBuilder sb = new StringBuilder();
        for (MvEmpfaengerDto r : (List<MvEmpfaengerDto>) recipientsOf(tab.current)) {
            // Each recipient becomes one "address;name" line, with a null name as empty text, the
            // same form save parses.
            sb.append(r.getEmail()).append(";").append(r.getName() == null ? "" : r.getName()).append("\n");
        }
        tab.recipientsArea.setText(sb.toString());
    }

    static List recipientsOf(MvVersandDto mailing) {
        // Recipients are read from a store opened for this mailing's id; a null list becomes an
        // empty one, so callers can loop without a check.
        List list = new MvEmpfaengerStore(mailing.getId()).getEntries();
        return list == null ? new ArrayList() : list;
    }

    static void newMailing(MailPanelTab tab) {
        // Clearing the selection fires the selection listener, which returns at once on row -1.
        tab.table.clearSelection();
        tab.current = null;
        tab.subjectField.setText("");
        tab.textArea.setText("");
        tab.recipientsArea.setText("");
    }

    /** Stores subject, text and recipients of the mailing shown (a new one gets the next id). */
    static void save(MailPanelTab tab) {
        Controller c = tab.controller;
        // With no mailing shown, a new one gets an empty status and is added to the store before
        // its fields are filled.
        if (tab.current == null) {
            tab.current = new MvVersandDto();
            tab.current.setId(c.getDataStore().nextMvId());
            tab.current.setStatus("");
            c.getDataStore().getMvVersandStore().add(tab.current);
        }
        tab.current.setBetreff(tab.subjectField.getText());
        tab.current.setText(tab.textArea.getText());
        // Each save stamps today's date in GUI form, so the date shows the last save rather than
        // the creation.
        tab.current.setDatum(new SimpleDateFormat(c.getDateFormat()).format(new Date()));
        c.getDataStore().getMvVersandStore().save();
        List recipients = new ArrayList();
        for (String line : tab.recipientsArea.getText().split("\n")) {
            // The limit 2 splits only at the first semicolon, so a name may contain more of them.
            // A line without a semicolon keeps an empty name, and lines whose address part is
            // blank are dropped.
            String[] parts = line.split(";", 2);
            if (!parts[0].trim().isEmpty()) {
                MvEmpfaengerDto r = new MvEmpfaengerDto();
                r.setEmail(parts[0].trim());
                r.setName(parts.length > 1 ? parts[1].trim() : "");
                recipients.add(r);
            }
        }
        MvEmpfaengerStore store = new MvEmpfaengerStore(tab.current.getId());
        // The mailing's recipient list is replaced as a whole, not merged.
        store.setEntries(recipients);
        store.save();
        tab.reload();
    }

    static void delete(MailPanelTab tab) {
        if (tab.current != null) {
            // After the entry is removed, newMailing clears the editor and sets current to null,
            // and the table is rebuilt.
            tab.controller.getDataStore().getMvVersandStore().remove(tab.current);
            tab.controller.getDataStore().getMvVersandStore().save();
            newMailing(tab);
            tab.reload();
        }
    }

    /** Saves the mailing, then mails it to every recipient; the status records how many got it. */
    static void send(MailPanelTab tab) {
        // Saving first stores the editor's recipients, which the loop below reads back from their
        // store, and creates the mailing if it is new. This happens even when the account check
        // below then stops.
        save(tab);
        Controller c = tab.controller;
        if (c.getDataStore().getMailkontoStore().getMailkonten().isEmpty()) {
            JOptionPane.showMessageDialog(tab, "Kein g\u00fcltiges Mailkonto vorhanden.", c.getText(29), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only the first mail account is used; with a null or empty protocol, TLS is assumed.
        MailkontoDto account = c.getDataStore().getMailkontoStore().getMailkonten().get(0);
        String protocol = account.getProtokoll() == null || account.getProtokoll().isEmpty() ? "TLS" : account.getProtokoll();
        Session session = Session.getInstance(MailProperties.create(protocol, account.getHost(), account.getPort()),
                new MailAuthenticator(account.getMail_name(), account.getMail_passw()));
        int sent = 0;
        MessagingException error = null;
        c.startBusy();
        // Each recipient gets a separate message. A failure is caught so the rest still get
        // theirs, and only the last error is kept for the message box.
        for (MvEmpfaengerDto r : (List<MvEmpfaengerDto>) recipientsOf(tab.current)) {
            try {
                Message message = new MimeMessage(session);
                message.setFrom(new InternetAddress(account.getMail_name()));
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(r.getEmail()));
                message.setSubject(tab.current.getBetreff());
                // Every occurrence of #name# is replaced by the recipient's name, or by empty text
                // if there is none.
                message.setText(tab.current.getText().replace("#name#", r.getName() == null ? "" : r.getName()));
                message.setSentDate(new Date());
                Transport.send(message);
                sent++;
            } catch (MessagingException e) {
                error = e;
            }
        }
        if (error != null) {
            JOptionPane.showMessageDialog(tab, error.toString(), c.getText(29), JOptionPane.ERROR_MESSAGE);
        }
        c.stopBusy();
        // the status reads e.g. "3/4": mails sent / recipients
        tab.current.setStatus(sent + "/" + recipientsOf(tab.current).size());
        // The status is stored whether or not errors occurred, and the table is rebuilt to show
        // it.
        c.getDataStore().getMvVersandStore().save();
        tab.reload();
    }
}
