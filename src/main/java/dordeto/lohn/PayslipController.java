/*
 * Builds a tabbed view of one employee record from the objects store. It has an editable
 * master-data form, the employee's payslips, a year overview and the files linked to the employee.
 * Every lookup goes through getEmployee, which scans the store by id, so the form and getters read
 * the record as it is stored at that moment. Buttons reach the static onAction through
 * ControllerAction with a numeric code. OpenNewPayslip reloads the view and opens the payslip that
 * NewPayslipDialog hands back, while the getters at the end expose master-data fields under the
 * names that dialog reads.
 */
package dordeto.lohn;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.BildDto;
import dordeto.dto.DateiDto;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;

/**
 * The view of one employee: master data, the payslips (new, open), the year overview and the
 * attached files. NewPayslipDialog copies the master data through the getters below.
 */
public final class PayslipController extends JPanel implements PayrollSettings {
    /**
     * This id is matched against SettlementRecord.getId in the objects store and against
     * DateiDto.getFk for attached files.
     */
    final String employeeId;
    final Controller mainController;
    private final JTabbedPane tabs = new JTabbedPane();
    /**
     * Captions for the form. Their index ties each caption to the same slot of values in reload
     * and of v in saveEmployee, so reordering one list means reordering all three.
     */
    private final String[] labels = {"Anrede", "Name", "Vorname", "Geburtsdatum (JJJJ-MM-TT)", "Eintritt (JJJJ-MM-TT)",
        "Steuernummer", "Personalnummer", "Steuerklasse", "Kinderfreibeträge", "Kirchensteuer (0/8/9 %)",
        "Kennzeichen (Übergang;Minijob;RV-frei)", "kinderlos (1/0)", "Bundesland (Kürzel)", "Krankenkasse",
        "Umlagesätze U1;U2", "Insolvenzgeldumlage (J/N)", "gesetzlich versichert (J/N)", "KV-Satz",
        "KV-Zusatzbeitrag", "PKV-Beitrag", "PPV-Beitrag", "Steuerfreibetrag"};
    /**
     * Holds one text field per caption, created in the constructor in caption order.
     */
    private final JTextField[] fields = new JTextField[labels.length];
    private final JTextArea postalAddress = new JTextArea(4, 30);
    private PayslipTableModel payslips;
    private final JTable payslipTable = new JTable();
    /**
     * Holds "name (path)" strings for the employee's files, rebuilt on every reload.
     */
    private final DefaultListModel files = new DefaultListModel();

    public PayslipController(Controller mainController, String employeeId) {
        super(new BorderLayout());
        this.mainController = mainController;
        this.employeeId = employeeId;
        add(tabs, BorderLayout.CENTER);
        // The grid has one extra row for the address caption, which sits alone; the address area
        // itself goes below the grid.
        JPanel form = new JPanel(new GridLayout(labels.length + 1, 2, 4, 2));
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new JTextField(20);
            form.add(new JLabel(labels[i] + ":"));
            form.add(fields[i]);
        }
        form.add(new JLabel("Anschrift:"));
        JButton save = new JButton("Speichern");
        // The code given to ControllerAction selects the branch in onAction: 0 saves, 1 creates a
        // new payslip, 2 opens the selected one and 3 attaches a file.
        save.addActionListener(new ControllerAction(this, 0));
        JPanel top = new JPanel(new BorderLayout());
        top.add(form, BorderLayout.NORTH);
        top.add(new JScrollPane(postalAddress), BorderLayout.CENTER);
        JPanel saveRow = new JPanel();
        saveRow.add(save);
        top.add(saveRow, BorderLayout.SOUTH);
        tabs.addTab("Stammdaten", new JScrollPane(top));
        JPanel slips = new JPanel(new BorderLayout());
        payslips = new PayslipTableModel(mainController, employeeId);
        payslipTable.setModel(payslips);
        slips.add(new JScrollPane(payslipTable), BorderLayout.CENTER);
        JPanel slipButtons = new JPanel();
        JButton newSlip = new JButton("Neue Lohnabrechnung");
        newSlip.addActionListener(new ControllerAction(this, 1));
        JButton openSlip = new JButton("Öffnen");
        openSlip.addActionListener(new ControllerAction(this, 2));
        slipButtons.add(newSlip);
        slipButtons.add(openSlip);
        slips.add(slipButtons, BorderLayout.SOUTH);
        tabs.addTab("Lohnabrechnungen", slips);
        // The overview panel gets the employee record as it is found at construction time.
        tabs.addTab("Jahresübersicht", new PayrollOverviewPanel(mainController, getEmployee()));
        JPanel attachments = new JPanel(new BorderLayout());
        attachments.add(new JScrollPane(new JList(files)), BorderLayout.CENTER);
        JButton attach = new JButton("Datei anhängen");
        attach.addActionListener(new ControllerAction(this, 3));
        attachments.add(attach, BorderLayout.SOUTH);
        tabs.addTab("Dateien", attachments);
        // The payslip model and all components exist by this point, which reload needs because it
        // fills them.
        reload();
    }

    /**
     * Walks every object in the objects store, casting each to SettlementRecord, and returns the
     * first with a matching id. It returns null if none matches.
     */
    public SettlementRecord getEmployee() {
        for (Iterator it = mainController.getDataStore().getObjekteStore().getObjects().iterator(); it.hasNext();) {
            SettlementRecord rec = (SettlementRecord) it.next();
            if (rec.getId().equals(employeeId)) {
                return rec;
            }
        }
        return null;
    }

    /** Fills the form, the payslip list and the file list from the store again. */
    public void reload() {
        // The values follow the order of labels. The four amounts at indexes 17 to 20 are
        // converted from database form to display form with TmBetrag.dbToGui.
        SettlementRecord e = getEmployee();
        String[] values = {e.getSalutation(), e.getLastName(), e.getFirstName(), e.getAddressOrBirthDate(),
            e.getCustomerOrEntryDate(), e.getTaxNumber(), e.getCustomerNumber(), e.getEmployeeTaxClass(),
            e.getChildAllowance(), e.getChurchTaxRate(), e.getEmploymentFlags(), e.getChildless(), e.getState(),
            e.getInsurerName(), e.getU1U2Rates(), e.getInsolvencyLevy(), e.getStatutory(),
            TmBetrag.dbToGui(mainController, e.getKvRate()), TmBetrag.dbToGui(mainController, e.getAddonRate()),
            TmBetrag.dbToGui(mainController, e.getKvContribution()), TmBetrag.dbToGui(mainController, e.getPvContribution()),
            e.getAllowance()};
        for (int i = 0; i < values.length; i++) {
            fields[i].setText(values[i]);
        }
        postalAddress.setText(e.getPostalAddress());
        // Reloads the rows, then fires a data change so the table repaints them.
        payslips.reload();
        payslips.fireTableDataChanged();
        // Clearing first stops repeated reloads from piling up duplicate entries. Only files whose
        // foreign key equals employeeId are listed.
        files.clear();
        for (Iterator it = mainController.getDataStore().getDateiStore().getDateien().iterator(); it.hasNext();) {
            DateiDto d = (DateiDto) it.next();
            if (employeeId.equals(d.getFk())) {
                files.addElement(d.getBezeichnung() + " (" + d.getPfad() + ")");
            }
        }
    }

    /**
     * Dispatches on the code fixed in ControllerAction. Code 2 does nothing while no row is
     * selected, because getSelectedRow is -1, and unknown codes are ignored.
     */
    static void onAction(PayslipController c, int action) {
        if (action == 0) {
            c.saveEmployee();
        } else if (action == 1) {
            // The dialog receives this controller to copy master data from, and an OpenNewPayslip
            // callback that reloads and opens the stored payslip.
            new NewPayslipDialog(c.mainController, c, new OpenNewPayslip(c)).setVisible(true);
        } else if (action == 2 && c.payslipTable.getSelectedRow() >= 0) {
            c.openPayslip(c.payslips.getRow(c.payslipTable.getSelectedRow()));
        } else if (action == 3) {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showOpenDialog(c) == JFileChooser.APPROVE_OPTION) {
                File f = chooser.getSelectedFile();
                // The chosen file is described as a BildDto with its name, absolute path and byte
                // length as a string, then handed to PictureSaveListener to store.
                BildDto bild = new BildDto();
                bild.setBezeichnung(f.getName());
                bild.setPfad(f.getAbsolutePath());
                bild.setGroesse("" + f.length());
                new PictureSaveListener(c).accept(bild);
            }
        }
    }

    void openPayslip(SettlementRecord payslip) {
        // Each call adds a new tab titled month/year and selects it as the last tab. Opening the
        // same payslip again adds another tab, since existing tabs are not searched.
        tabs.addTab(payslip.getMonth() + "/" + payslip.getYear(), new PayslipPanel(mainController, this, getEmployee(), payslip));
        tabs.setSelectedIndex(tabs.getTabCount() - 1);
    }

    /**
     * Copies the field texts back in caption order and stores the record. If this view sits inside
     * a SettingsTab, it then reloads that tab.
     */
    private void saveEmployee() {
        SettlementRecord e = getEmployee();
        String[] v = new String[fields.length];
        for (int i = 0; i < v.length; i++) {
            // Text fields are trimmed before storing; the postal address below is stored as typed.
            v[i] = fields[i].getText().trim();
        }
        e.setSalutation(v[0]);
        e.setLastName(v[1]);
        e.setFirstName(v[2]);
        e.setAddressOrBirthDate(v[3]);
        e.setCustomerOrEntryDate(v[4]);
        e.setTaxNumber(v[5]);
        e.setCustomerNumber(v[6]);
        e.setEmployeeTaxClass(v[7]);
        e.setChildAllowance(v[8]);
        e.setChurchTaxRate(v[9]);
        e.setEmploymentFlags(v[10]);
        e.setChildless(v[11]);
        e.setState(v[12]);
        e.setInsurerName(v[13]);
        e.setU1U2Rates(v[14]);
        e.setInsolvencyLevy(v[15]);
        e.setStatutory(v[16]);
        // rates and premiums in database form, as PayslipPanel reads and writes them
        e.setKvRate(TmBetrag.guiToDb(mainController, v[17]));
        e.setAddonRate(TmBetrag.guiToDb(mainController, v[18]));
        e.setKvContribution(TmBetrag.guiToDb(mainController, v[19]));
        e.setPvContribution(TmBetrag.guiToDb(mainController, v[20]));
        e.setAllowance(v[21]);
        e.setPostalAddress(postalAddress.getText());
        mainController.getDataStore().getObjekteStore().update(e);
        // getAncestorOfClass returns null when this panel is not inside a SettingsTab, hence the
        // check.
        SettingsTab tab = (SettingsTab) javax.swing.SwingUtilities.getAncestorOfClass(SettingsTab.class, this);
        if (tab != null) {
            tab.reload();
        }
    }

    // ---- the employee's master data as NewPayslipDialog copies it into a new payslip ----
    private SettlementRecord e() {
        // Each call scans the store again, so getCompanyName, which calls it three times, makes
        // three scans.
        return getEmployee();
    }

    /** Name and postal address of the employee (the payslip's address block). */
    public String getCompanyName() {
        // The trim drops the space when the first or last name is empty. For example, an empty
        // first name and last name "X" give "X", a newline, then the postal address.
        return (e().getFirstName() + " " + e().getLastName()).trim() + "\n" + e().getPostalAddress();
    }

    public String getStreet() {
        // The street slot carries the KV rate, read straight from the record and so in database
        // form.
        return e().getKvRate();
    }

    public String getZip() {
        // The zip slot carries the child allowance, the same value getChildAllowance returns.
        return e().getChildAllowance();
    }

    public String getCity() {
        // The city slot carries the employment flags.
        return e().getEmploymentFlags();
    }

    public String getPhone() {
        // The phone slot carries the childless value.
        return e().getChildless();
    }

    public String getFax() {
        // The fax slot carries the state.
        return e().getState();
    }

    public String getEmail() {
        // The e-mail slot carries the insurer's name.
        return e().getInsurerName();
    }

    public String getIban() {
        // The IBAN slot carries the U1/U2 rates.
        return e().getU1U2Rates();
    }

    public String getBic() {
        // The BIC slot carries the insolvency levy value.
        return e().getInsolvencyLevy();
    }

    public String getBank() {
        // The bank slot carries the statutory-insurance value.
        return e().getStatutory();
    }

    /** The employee's tax class. */
    public String getTaxNumber() {
        return e().getEmployeeTaxClass();
    }

    public String getTaxOffice() {
        // The tax office slot carries the add-on rate in database form.
        return e().getAddonRate();
    }

    /** The church-tax rate with its unit, e.g. "8 %". */
    public String getCostCenter() {
        // An empty rate gives " %", with the unit still appended.
        return e().getChurchTaxRate() + " %";
    }

    public String getWorkplace() {
        // The workplace slot carries the KV contribution in database form.
        return e().getKvContribution();
    }

    public String getPayslipType() {
        // The payslip-type slot carries the PV contribution in database form.
        return e().getPvContribution();
    }

    public String getTaxAllowance() {
        // The tax-allowance slot carries the allowance exactly as stored.
        return e().getAllowance();
    }

    public String getChildAllowance() {
        return e().getChildAllowance();
    }
}

/**
 * A button listener that holds a fixed action code and passes it, with the controller, to onAction
 * on every press.
 */
final class ControllerAction implements ActionListener {
    private final PayslipController owner;
    private final int action;

    ControllerAction(PayslipController owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        PayslipController.onAction(owner, action);
    }
}

/**
 * The callback for NewPayslipDialog reloads first so the new payslip is in the list model, then
 * opens it in its own tab. The result must be a SettlementRecord, or the cast throws.
 */
final class OpenNewPayslip implements PayslipListener {
    private final PayslipController owner;

    OpenNewPayslip(PayslipController owner) {
        this.owner = owner;
    }

    public void accept(Object result) {
        owner.reload();
        owner.openPayslip((SettlementRecord) result);
    }
}
