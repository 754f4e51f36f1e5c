/*
 * Swing form for editing one payslip record, with a live XHTML preview beside it and toolbar
 * actions for PDF, printing, refresh and help. The constructor copies the payslip's stored values
 * into the widgets. It decodes several packed strings on the way: semicolon lists, J/N and 0/1
 * flags, and percent suffixes. It then binds the widgets to onAction with trigger codes and
 * renders the first preview. Codes 0 and 1 run refreshForm, which writes the widgets back with
 * saveToPayslip, recomputes the payslip with the calculator chosen by its year, persists it
 * through the controller's data store and re-renders the preview. Preview and PDF are filled from
 * the same payslip template with different stylesheets, and the payslip, employee record and
 * controller are shared with every class that receives them.
 */
package dordeto.lohn;

import com.lowagie.text.DocumentException;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import dordeto.Controller;
import dordeto.dialog.PdfPrinter;
import dordeto.dto.SettlementRecord;
import dordeto.dto.TmBetrag;
import dordeto.dto.XmlStorage;
import dordeto.fromTemplate.ComponentBinder;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.fromTemplate.DialogCallback;
import dordeto.fromTemplate.FieldUtil;
import dordeto.invoice.InvoiceTemplateFiller;
import dordeto.payroll.settlement.Settlement2016;
import dordeto.payroll.settlement.y2017.Settlement2017;
import dordeto.restore.FontManager;
import dordeto.restore.FontPlaceholders;
import dordeto.restore.MessageCollector;
import dordeto.util.DialogUtils;
import dordeto.util.FontLoader;
import dordeto.util.PdfFontSupport;
import dordeto.util.ReportLog;

/**
 * Implements DialogCallback: onAction receives the trigger codes registered with ComponentBinder
 * in the constructor, and isReady exposes the load flag.
 */
public class PayslipPanel extends JPanel implements DialogCallback {
    /**
     * Controller supplying the data store, localized texts, amount and date conversion and warning
     * dialogs; renderHtml returns early while it is null, but most other methods dereference it
     * directly.
     */
    Controller app;
    private PayrollSettings settings_l;
    /**
     * Record passed, together with the payslip, to the template filler and to every year
     * calculator; the print title also takes two of its fields.
     */
    SettlementRecord employee_l;
    /**
     * The payslip being edited: the constructor reads it, saveToPayslip writes every form value
     * back, the calculators update it in place, refreshForm persists it and getPayslip hands out
     * this same instance.
     */
    SettlementRecord payslip_l;
    /**
     * One renderer lives for the panel's lifetime; renderHtml replaces its document, and the
     * constructor and refreshForm place it into htmlHolder3.
     */
    private XHTMLPanel htmlrenderer = new XHTMLPanel();
    /**
     * Load flag returned by isReady: true only at the end of the constructor, and cleared briefly
     * in onAction while the Gleitzone or Minijob box is changed in code.
     */
    private boolean isloaded_b = false;
    /**
     * Groups the statutory and private radio buttons so that selecting one deselects the other;
     * exactly one stays selected once the designer default is set.
     */
    private javax.swing.ButtonGroup InsuranceKind_buttongroup;
    private javax.swing.JButton PDF_Button;
    private javax.swing.JButton Refresh_button;
    private javax.swing.JButton components_button;
    private javax.swing.JButton help_Button;
    private javax.swing.JButton print_Button;
    private javax.swing.JCheckBox InsolvencyFund_checkbox;
    /**
     * Gleitzone, Minijob and RV-befreit boxes map to the three parts of the employment-flags
     * string; the first two exclude each other through triggers 101 and 102.
     */
    private javax.swing.JCheckBox SalaryLevel_Check;
    private javax.swing.JCheckBox Mini_Job_Check;
    private javax.swing.JCheckBox ReliefPension_Check;
    private javax.swing.JComboBox churchtax_combo;
    private javax.swing.JComboBox taxbracket_combo;
    private javax.swing.JComboBox childallowance_combo;
    private javax.swing.JComboBox childless_combo;
    private javax.swing.JComboBox state_combo;
    private javax.swing.JLabel Gross_label;
    private javax.swing.JLabel addonate_label1;
    private javax.swing.JLabel Religion_label;
    private javax.swing.JLabel U1_label;
    private javax.swing.JLabel account_name_label;
    private javax.swing.JLabel gkv_label;
    private javax.swing.JLabel kvrate_label;
    private javax.swing.JLabel dkv_label;
    private javax.swing.JLabel emptyform_label2;
    private javax.swing.JLabel Rate_post;
    private javax.swing.JLabel addonate_label;
    private javax.swing.JLabel payment_label;
    private javax.swing.JLabel brunes;
    private javax.swing.JLabel addon_label;
    private javax.swing.JLabel placeholder_label;
    private javax.swing.JLabel gross_euro_label;
    private javax.swing.JLabel netpay_euro_label;
    private javax.swing.JLabel taxclass_label;
    private javax.swing.JLabel childAllowance_label;
    private javax.swing.JLabel childless_label;
    private javax.swing.JLabel state_label;
    private javax.swing.JLabel date_label;
    private javax.swing.JPanel tax2_panel;
    private javax.swing.JPanel Placeholder_panel;
    private javax.swing.JPanel taxPanel;
    private javax.swing.JPanel toolbar_panel;
    private javax.swing.JPanel health_insurances;
    /**
     * Scrolled view of the preview pane; it starts with a designer GroupLayout and is switched to
     * BorderLayout holding htmlrenderer by the constructor and refreshForm.
     */
    private javax.swing.JPanel htmlHolder3;
    private javax.swing.JPanel payment_panel;
    private javax.swing.JPanel insuranceKinds_panel;
    private javax.swing.JPanel privatekrankenv_panel;
    private javax.swing.JPanel statutory_radio;
    private javax.swing.JRadioButton statutory_radiobutton;
    private javax.swing.JRadioButton private_radiobutton;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane htmlScrollPane3;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * jTextArea1 holds the personal address, jTextArea2 the company address and jTextArea3 the
     * additional info; each is stored as typed, without conversion.
     */
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JTextArea jTextArea3;
    /**
     * Gross total in display form, bound with trigger 1; saveToPayslip stores it as the gross and
     * also uses it to recompute the remainder in the salary-components string.
     */
    private javax.swing.JTextField gross_field;
    private javax.swing.JTextField pvcont_field;
    /**
     * Net pay, made read-only in the constructor; only calculate sets it from the computed result,
     * yet saveToPayslip still copies it back.
     */
    private javax.swing.JTextField netPay_field;
    private javax.swing.JTextField date_field;
    private javax.swing.JTextField addon_field;
    private javax.swing.JTextField name_field;
    private javax.swing.JTextField u1_field;
    private javax.swing.JTextField u2_field;
    private javax.swing.JTextField kvrate_field;
    private javax.swing.JTextField kvcont_field;

    /**
     * Order matters: initComponents must run first because every later statement writes into the
     * widgets it creates, and app must be assigned before the date and amount conversions below
     * use it.
     */
    public PayslipPanel(Controller application_p, PayrollSettings settings_p,
                        SettlementRecord employee_p, SettlementRecord payslip_p) {
        initComponents();

        this.app = application_p;
        this.settings_l = settings_p;

        this.employee_l = employee_p;
        this.payslip_l = payslip_p;

        // Replaces the designer's four dummy strings. Each StateItem pairs a StateCode with its
        // display name; the code's toString form is what the payslip stores, and this insertion
        // order is what the lookup loop below walks, so HH sits at index 6.
        state_combo.removeAllItems();
        state_combo.addItem(new StateItem(StateCode.BW, "Baden-Württemberg"));
        state_combo.addItem(new StateItem(StateCode.BY, "Bayern"));
        state_combo.addItem(new StateItem(StateCode.B1, "Berlin Ost"));
        state_combo.addItem(new StateItem(StateCode.B2, "Berlin West"));
        state_combo.addItem(new StateItem(StateCode.BB, "Brandenburg"));
        state_combo.addItem(new StateItem(StateCode.HB, "Bremen"));
        state_combo.addItem(new StateItem(StateCode.HH, "Hamburg"));
        state_combo.addItem(new StateItem(StateCode.HE, "Hessen"));
        state_combo.addItem(new StateItem(StateCode.MV, "Mecklenburg-Vorpommern"));
        state_combo.addItem(new StateItem(StateCode.NI, "Niedersachsen"));
        state_combo.addItem(new StateItem(StateCode.NW, "Nordrhein-Westfalen"));
        state_combo.addItem(new StateItem(StateCode.RP, "Rheinland-Pfalz"));
        state_combo.addItem(new StateItem(StateCode.SL, "Saarland"));
        state_combo.addItem(new StateItem(StateCode.SN, "Sachsen"));
        state_combo.addItem(new StateItem(StateCode.ST, "Sachsen-Anhalt"));
        state_combo.addItem(new StateItem(StateCode.SH, "Schleswig-Holstein"));
        state_combo.addItem(new StateItem(StateCode.TH, "Thüringen"));

        // Blanks the designer placeholder texts first. A field whose stored value is missing then
        // shows nothing rather than the designer text; for example u2_field stays empty when the
        // U1/U2 string has only one part.
        String data_s = "";
        gross_field.setText(data_s);
        netPay_field.setText(data_s);
        date_field.setText(data_s);
        // The net amount is only ever set from a calculation result, here and in calculate, so the
        // user cannot type into it.
        FieldUtil.setEditable(netPay_field, false);
        name_field.setText(data_s);
        u1_field.setText(data_s);
        u2_field.setText(data_s);
        kvrate_field.setText(data_s);
        addon_field.setText(data_s);
        kvcont_field.setText(data_s);
        pvcont_field.setText(data_s);

        // A single space keeps the label's height in the third insurance column while showing no
        // text.
        placeholder_label.setText(" ");

        // Rebuilt with the same three entries as the designer model; the stored rate is matched
        // against these texts by appending " %" below.
        churchtax_combo.removeAllItems();
        churchtax_combo.addItem("0 %");
        churchtax_combo.addItem("8 %");
        churchtax_combo.addItem("9 %");

        // Stored date and amounts are in data-store form; the dbToGui helpers turn them into
        // display text, and saveToPayslip applies the matching guiToDb conversions on the way
        // back.
        String formatteddate_s = DateFormatter2.dbToGui(app,
                payslip_l.getDateOrFirstName());
        date_field.setText(formatteddate_s);
        gross_field.setText(TmBetrag.dbToGui(app,
                payslip_l.getGross()));
        netPay_field.setText(TmBetrag.dbToGui(app,
                payslip_l.getNet()));
        jTextArea1.setText(payslip_l.getPersonalAddress());
        jTextArea2.setText(payslip_l.getCompanyAddress());
        // Combo entries are matched by their text. Church tax is stored as a bare number, so a
        // stored "9" is searched as "9 %" to match the combo entry.
        DialogUtils.selectComboItem(payslip_l.getTaxClass(), taxbracket_combo);
        DialogUtils.selectComboItem(payslip_l.getChildAllowance(), childallowance_combo);
        DialogUtils.selectComboItem(payslip_l.getChurchTaxRate() + " %", churchtax_combo);
        // Flags are a semicolon list in the order Gleitzone;Minijob;RV-befreit, with "1" meaning
        // ticked. String.split drops trailing empty parts, so "1;;1;" gives three parts (Gleitzone
        // and RV-befreit ticked) while ";;;" gives none; hence each index is checked against the
        // length first. Boxes not ticked here keep their unselected default.
        String exemption_s = payslip_l.getEmploymentFlags();
        String exemptions_a[] = exemption_s.split(";");
        if (exemptions_a.length>0)
            if (exemptions_a[0].equals("1"))
                SalaryLevel_Check.setSelected(true);
        if (exemptions_a.length>1)
            if (exemptions_a[1].equals("1"))
                Mini_Job_Check.setSelected(true);
        if (exemptions_a.length>2)
            if (exemptions_a[2].equals("1"))
                ReliefPension_Check.setSelected(true);

        // Stored "0" selects "nein"; any other value selects "ja". saveToPayslip maps these back
        // to "0" and "1".
        String childless_s = payslip_l.getChildless();
        if (childless_s.equals("0"))
            DialogUtils.selectComboItem("nein", childless_combo);
        else
            DialogUtils.selectComboItem("ja", childless_combo);

        // Linear search for the entry whose StateCode text equals the stored value. If none
        // matches, itemlocation_i stays 0 and the first entry, Baden-Württemberg, is selected;
        // stateitem_o only holds the cast entry during the comparison.
        String state_s = payslip_l.getState();
        StateItem stateitem_o;

        int itemlocation_i = 0;
        for (int i_i=0; i_i<state_combo.getItemCount(); i_i++) {
            if ((stateitem_o=(StateItem)state_combo.getItemAt(i_i)).getCode().toString().equals(state_s)) {
                itemlocation_i=i_i;
                break;
            } // end if
        } // end for
        state_combo.setSelectedIndex(itemlocation_i);

        name_field.setText(payslip_l.getInsurerName());
        // U1 and U2 rates are stored as "u1;u2" and saveToPayslip writes them back in the same
        // form; a value without a semicolon fills only u1_field.
        String u_s = payslip_l.getU1U2Rates();
        String u_a[] = u_s.split(";");
        if (u_a.length>0)
            u1_field.setText(u_a[0]);
        if (u_a.length>1)
            u2_field.setText(u_a[1]);

        // Stored "J" ticks the box and any other value clears it; saveToPayslip writes "J" or "N"
        // back.
        String insolvencyfund_s = payslip_l.getInsolvencyLevy();
        if (insolvencyfund_s.equals("J"))
            InsolvencyFund_checkbox.setSelected(true);
        else
            InsolvencyFund_checkbox.setSelected(false);

        // A radio button in a ButtonGroup cannot simply be cleared, so any value other than "J"
        // selects the private button instead of deselecting the statutory one.
        String statutory_s = payslip_l.getStatutory();
        if (statutory_s.equals("J"))
            statutory_radiobutton.setSelected(true);
        else
            private_radiobutton.setSelected(true);
        // Called directly because the radio selection was just set in code; it enables the rate
        // fields for statutory insurance or the contribution fields for private insurance so they
        // match what is shown.
        updateInsuranceFields();

        kvrate_field.setText(TmBetrag.dbToGui(app,
                payslip_l.getKvRate()));
        addon_field.setText(TmBetrag.dbToGui(app,
                payslip_l.getAddonRate()));
        kvcont_field.setText(TmBetrag.dbToGui(app,
                payslip_l.getKvContribution()));
        pvcont_field.setText(TmBetrag.dbToGui(app,
                payslip_l.getPvContribution()));
        jTextArea3.setText(payslip_l.getAdditionalInfo());

        // Codes: 0/1 neu berechnen, 66 Versicherungsart umschalten,
        // 101/102 Gleitzone und Minijob schließen sich gegenseitig aus
        ComponentBinder.bind(this,
                gross_field, 1);
        // The bindings are registered only after every widget holds its loaded value, so the
        // setText and setSelected calls above are made before any of them exist. The gross field
        // alone uses code 1; in onAction codes 0 and 1 both run refreshForm.
        ComponentBinder.bind(this,
                date_field, 0);
        ComponentBinder.bind(this,
                jTextArea1, 0);
        ComponentBinder.bind(this,
                jTextArea2, 0);
        ComponentBinder.bind(this,
                taxbracket_combo, 0);
        ComponentBinder.bind(this,
                childallowance_combo, 0);
        ComponentBinder.bind(this,
                childless_combo, 0);
        ComponentBinder.bind(this,
                state_combo, 0);
        ComponentBinder.bind(this,
                u1_field, 0);
        ComponentBinder.bind(this,
                u2_field, 0);
        ComponentBinder.bind(this,
                InsolvencyFund_checkbox, 0);
        ComponentBinder.bind(this,
                SalaryLevel_Check, 0);
        ComponentBinder.bind(this,
                Mini_Job_Check, 0);
        ComponentBinder.bind(this,
                ReliefPension_Check, 0);
        ComponentBinder.bind(this,
                state_combo, 0);
        ComponentBinder.bind(this,
                statutory_radiobutton, 0);
        ComponentBinder.bind(this,
                private_radiobutton, 0);
        ComponentBinder.bind(this,
                name_field, 0);
        ComponentBinder.bind(this,
                churchtax_combo, 0);
        ComponentBinder.bind(this,
                kvrate_field, 0);
        ComponentBinder.bind(this,
                addon_field, 0);
        ComponentBinder.bind(this,
                kvcont_field, 0);
        ComponentBinder.bind(this,
                pvcont_field, 0);
        ComponentBinder.bind(this,
                jTextArea3, 0);
        // Besides their code-0 bindings above, the two radio buttons get a second binding with
        // code 66 and the Gleitzone and Minijob boxes get 101 and 102.
        ComponentBinder.bind(this,
                statutory_radiobutton, 66);
        ComponentBinder.bind(this,
                private_radiobutton, 66);
        ComponentBinder.bind(this,
                SalaryLevel_Check, 101);
        ComponentBinder.bind(this,
                Mini_Job_Check, 102);

        // First preview render. renderHtml reports its own failures in a dialog instead of
        // throwing, so the constructor still completes and sets the load flag.
        renderHtml();

        // Replaces the GroupLayout that initComponents set on htmlHolder3 with a BorderLayout, so
        // the renderer added next fills the holder inside the preview scroll pane.
        htmlHolder3.setLayout(new BorderLayout());
        htmlHolder3.removeAll();
        htmlHolder3.add(htmlrenderer);

        // The flag becomes true only after every field is filled, every binding is set and the
        // first preview is rendered. Until then isReady() reports false to callers of the
        // DialogCallback.
        isloaded_b = true;
    }

    // Übernimmt die Eingaben der Oberfläche in die Gehaltsabrechnung.
    private void saveToPayslip() {
        // Writes every form field back into the payslip, the read-only net amount included; the
        // date and amounts go through the guiToDb helpers, the inverse of the constructor's
        // conversions.
        payslip_l.setDate(DateFormatter2.guiToDb(app,
        date_field.getText()));

        payslip_l.setGross(TmBetrag.guiToDb(app, gross_field.getText()));

        // The gross field shows the total, while the salary-components string keeps that total
        // split into a remainder at index 0, four components at indexes 1 to 4 and a trailing
        // marker. The block below recomputes only the remainder from the new total.
        String brutto_s = gross_field.getText();
        String nonbrutto_s = "";
        try {
            // Da im Feld Gehaltsstruktur alle Komponenten drin stehen, ermitteln
            // wir hiermit wieder die Zahlen für Brutto und die 4 Komponenten.
            String zahlenkomponenten_s = payslip_l.getSalaryComponents();
            // Example: stored parts (old, 100, 50, empty, 25, E) and a typed gross of 2500. The
            // non-empty components sum to 175, the remainder becomes 2500 - 175 = 2325, and the
            // string is rebuilt as the remainder's text, the four original component texts and
            // "E"; index 0 of the old string is dropped.
            String komponenten_a[] = zahlenkomponenten_s.split(";");
            // Starts from the TmBetrag default and adds each non-empty component; empty parts are
            // skipped rather than parsed.
            TmBetrag zwischensumme_o = new TmBetrag();
            if (!komponenten_a[1].isEmpty())
                zwischensumme_o = zwischensumme_o.plus(TmBetrag.parseDbToTmbetrag_OhneException(komponenten_a[1]));
            if (!komponenten_a[2].isEmpty())
                zwischensumme_o = zwischensumme_o.plus(TmBetrag.parseDbToTmbetrag_OhneException(komponenten_a[2]));
            if (!komponenten_a[3].isEmpty())
                zwischensumme_o = zwischensumme_o.plus(TmBetrag.parseDbToTmbetrag_OhneException(komponenten_a[3]));
            if (!komponenten_a[4].isEmpty())
                zwischensumme_o = zwischensumme_o.plus(TmBetrag.parseDbToTmbetrag_OhneException(komponenten_a[4]));
            // The gross is parsed from display form and the components from data-store form,
            // because the field shows formatted text while the components string holds stored
            // values.
            TmBetrag guitmbetrag_o = TmBetrag.parseGuiToTmbetrag_OhneException(app, brutto_s);
            TmBetrag non_o = guitmbetrag_o.minus(zwischensumme_o);
            nonbrutto_s = non_o.toString();
            String neubrutto_s = nonbrutto_s + ";" + komponenten_a[1] + ";" + komponenten_a[2] + ";" + komponenten_a[3] + ";" + komponenten_a[4] + ";E";
            // Reached only when every step above succeeds. If the stored string has fewer than
            // five parts, indexing throws, the catch below skips this write and the components
            // keep their old value, while the remaining fields are still saved.
            payslip_l.setSalaryComponents(neubrutto_s);
        } catch(Exception ee) {

        }
        payslip_l.setNet(TmBetrag.guiToDb(app, netPay_field.getText()));

        payslip_l.setPersonalAddress(jTextArea1.getText());
        payslip_l.setCompanyAddress(jTextArea2.getText());
        payslip_l.setTaxClass(DialogUtils.getComboText(taxbracket_combo));
        payslip_l.setChildAllowance(DialogUtils.getComboText(childallowance_combo));

        String churchtax_s = DialogUtils.getComboText(churchtax_combo);   // z.B. "8 %"

        // Splitting "8 %" on "%" gives "8 ", and trim leaves "8"; the stored rate is the bare
        // number that the constructor later suffixes with " %" again.
        String churchtaxtoshort_s[] = churchtax_s.split("%");
        String churchtaxtoshort_s_hab_cih = churchtaxtoshort_s[0].trim();   // aus Benutzersicht: ohne %
        payslip_l.setChurchTaxRate(churchtaxtoshort_s_hab_cih);

        // Glide Zone
        if (SalaryLevel_Check.isSelected())
            payslip_l.setEmploymentFlags("1");
        else
            payslip_l.setEmploymentFlags("");

        // Builds the flag list in the fixed order Gleitzone;Minijob;RV-befreit, each part "1" or
        // empty and each followed by a semicolon. Ticking Gleitzone and RV-befreit gives "1;;1;",
        // which the constructor splits back into three parts.
        String exemptions_s = "";
        if (SalaryLevel_Check.isSelected())
            exemptions_s += "1;";
        else
            exemptions_s += ";";
        if (Mini_Job_Check.isSelected())
            exemptions_s += "1;";
        else
            exemptions_s += ";";
        if (ReliefPension_Check.isSelected())
            exemptions_s += "1;";
        else
            exemptions_s += ";";
        payslip_l.setEmploymentFlags(exemptions_s);

        // Any combo text other than "nein" stores "1".
        String childless_s = DialogUtils.getComboText(childless_combo);
        if (childless_s.equals("nein"))
            payslip_l.setChildless("0");
        else
            payslip_l.setChildless("1");

        // Stores the StateCode text of the selected entry, the same text the constructor's lookup
        // compares against. The cast relies on every entry being a StateItem, which holds once the
        // constructor has replaced the designer strings.
        payslip_l.setState( ((StateItem)state_combo.getSelectedItem()).getCode().toString() );

        payslip_l.setInsurerName(name_field.getText());

        // Joined with a single semicolon in u1;u2 order to match the constructor's split; both
        // rates are stored as typed, without amount conversion.
        String u_s = u1_field.getText() + ";" + u2_field.getText();
        payslip_l.setU1U2Rates(u_s);

        // The two yes/no fields use "J" and "N", matching the constructor's test for "J", whereas
        // the childless field uses "0" and "1".
        if (InsolvencyFund_checkbox.isSelected())
            payslip_l.setInsolvencyLevy("J");
        else
            payslip_l.setInsolvencyLevy("N");

        if (statutory_radiobutton.isSelected())
            payslip_l.setStatutory("J");
        else
            payslip_l.setStatutory("N");

        // Rates and contributions are saved for both insurance kinds, including the pair that
        // updateInsuranceFields has disabled.
        payslip_l.setKvRate(TmBetrag.guiToDb(app, kvrate_field.getText()));
        payslip_l.setKvContribution(TmBetrag.guiToDb(app, kvcont_field.getText()));
        payslip_l.setPvContribution(TmBetrag.guiToDb(app, pvcont_field.getText()));
        payslip_l.setAddonRate(TmBetrag.guiToDb(app, addon_field.getText()));

        payslip_l.setAdditionalInfo(jTextArea3.getText());
    }

    /**
     * Collects validation messages in a new MessageCollector; if it holds any, they are shown
     * through the controller and false is returned, which stops calculate before the calculators
     * run and refreshForm before anything is saved.
     */
    public final boolean checkBeforeSave() {
        MessageCollector mc = new MessageCollector();
        if (mc.hasMessages()==true) {
            mc.showDialog(app);
            return false;
        }

        return true;
    }

    /**
     * DialogCallback query: returns the load flag, which is false during construction and during
     * the two programmatic checkbox changes in onAction.
     */
    @Override
    public final boolean isReady() {
        return isloaded_b;
    }

    /**
     * Dispatch for the trigger codes registered in the constructor; any other code does nothing.
     * Code 66 only switches which insurance fields are enabled and neither saves nor recalculates.
     */
    @Override
    public final void onAction(int trigger_p) {
        if (trigger_p == 0) {
            refreshForm();
        }
        else if (trigger_p==1) {
            refreshForm();
        }
        else if (trigger_p==66) {
            updateInsuranceFields();
        }
        else if (trigger_p==101) {
            // isReady() reports false while this checkbox is changed in code, and true again
            // right after. Gleitzone and Minijob exclude each other: ticking one clears the other.
            isloaded_b=false;
            Mini_Job_Check.setSelected(false);
            isloaded_b=true;
        }
        else if (trigger_p==102) {
            isloaded_b=false;
            SalaryLevel_Check.setSelected(false);
            isloaded_b=true;
        }
    }

    /**
     * Builds the widget tree and its GroupLayouts with designer placeholder texts and models.
     * After it returns, the constructor overwrites the texts and the state and church tax lists
     * and swaps htmlHolder3's layout.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        InsuranceKind_buttongroup = new ButtonGroup();
        taxPanel = new JPanel();
        taxclass_label = new JLabel();
        taxbracket_combo = new JComboBox<>();
        childAllowance_label = new JLabel();
        childallowance_combo = new JComboBox<>();
        childless_label = new JLabel();
        childless_combo = new JComboBox<>();
        state_label = new JLabel();
        state_combo = new JComboBox<>();
        Religion_label = new JLabel();
        churchtax_combo = new JComboBox<>();
        SalaryLevel_Check = new JCheckBox();
        Mini_Job_Check = new JCheckBox();
        ReliefPension_Check = new JCheckBox();
        health_insurances = new JPanel();
        account_name_label = new JLabel();
        name_field = new JTextField();
        U1_label = new JLabel();
        u1_field = new JTextField();
        Rate_post = new JLabel();
        addonate_label = new JLabel();
        u2_field = new JTextField();
        brunes = new JLabel();
        InsolvencyFund_checkbox = new JCheckBox();
        insuranceKinds_panel = new JPanel();
        statutory_radio = new JPanel();
        statutory_radiobutton = new JRadioButton();
        kvrate_label = new JLabel();
        kvrate_field = new JTextField();
        gkv_label = new JLabel();
        addon_label = new JLabel();
        addon_field = new JTextField();
        addonate_label1 = new JLabel();
        privatekrankenv_panel = new JPanel();
        private_radiobutton = new JRadioButton();
        dkv_label = new JLabel();
        kvcont_field = new JTextField();
        emptyform_label2 = new JLabel();
        pvcont_field = new JTextField();
        Placeholder_panel = new JPanel();
        placeholder_label = new JLabel();
        toolbar_panel = new JPanel();
        htmlScrollPane3 = new JScrollPane();
        htmlHolder3 = new JPanel();
        PDF_Button = new JButton();
        Refresh_button = new JButton();
        help_Button = new JButton();
        print_Button = new JButton();
        payment_panel = new JPanel();
        Gross_label = new JLabel();
        payment_label = new JLabel();
        gross_field = new JTextField();
        netPay_field = new JTextField();
        components_button = new JButton();
        gross_euro_label = new JLabel();
        netpay_euro_label = new JLabel();
        date_label = new JLabel();
        date_field = new JTextField();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane3 = new JScrollPane();
        jTextArea2 = new JTextArea();
        tax2_panel = new JPanel();
        jScrollPane4 = new JScrollPane();
        jTextArea3 = new JTextArea();

        // Tax panel: a right-aligned label column, a column of combos with Kirchensteuersatz and
        // Kinderlos placed beside the first two, and a third column for the three employment
        // checkboxes.
        taxPanel.setBorder(BorderFactory.createTitledBorder("Steuerdaten"));

        taxclass_label.setText("Steuerklasse:");

        // The combo texts are what gets stored: saveToPayslip writes the selected tax class and
        // child allowance texts unchanged, so choosing "1,5" stores "1,5".
        taxbracket_combo.setModel(new DefaultComboBoxModel<String>(new String[] { "1", "2", "3", "4", "5", "6" }));

        childAllowance_label.setText("Kinderfreibeträge:");

        childallowance_combo.setModel(new DefaultComboBoxModel<>(new String[] { "--", "0,5", "1,0", "1,5", "2,0", "2,5", "3,0", "3,5", "4,0", "4,5", "5,0", "5,5", "6,0" }));

        childless_label.setText("Kinderlos:");

        childless_combo.setModel(new DefaultComboBoxModel<>(new String[] { "nein", "ja" }));

        state_label.setText("Bundesland:");

        // Room for 18 rows lets the 17 states added by the constructor open without a scrollbar;
        // the four dummy items here are replaced there.
        state_combo.setMaximumRowCount(18);
        state_combo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        Religion_label.setText("Kirchensteuersatz:");

        churchtax_combo.setModel(new DefaultComboBoxModel<>(new String[] { "0 %", "8 %", "9 %" }));

        SalaryLevel_Check.setText("Gleitzone");

        Mini_Job_Check.setText("Minijob");

        ReliefPension_Check.setText("RV-befreit");

        GroupLayout taxPanelLayout = new GroupLayout(taxPanel);
        taxPanel.setLayout(taxPanelLayout);
        taxPanelLayout.setHorizontalGroup(
                taxPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(taxPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(taxPanelLayout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(state_label)
                                        .addComponent(childAllowance_label)
                                        .addComponent(taxclass_label))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(taxPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(state_combo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(taxPanelLayout.createSequentialGroup()
                                                .addComponent(childallowance_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(childless_label)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(childless_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(taxPanelLayout.createSequentialGroup()
                                                .addComponent(taxbracket_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(Religion_label)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(churchtax_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(18, 18, 18)
                                .addGroup(taxPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(SalaryLevel_Check)
                                        .addComponent(Mini_Job_Check)
                                        .addComponent(ReliefPension_Check))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Three baseline-aligned rows, each ending in one checkbox, so Gleitzone, Minijob and
        // RV-befreit line up with the tax class, child allowance and state rows.
        taxPanelLayout.setVerticalGroup(
                taxPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(taxPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(taxPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(taxclass_label)
                                        .addComponent(taxbracket_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(Religion_label)
                                        .addComponent(churchtax_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(SalaryLevel_Check))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(taxPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(childAllowance_label)
                                        .addComponent(childallowance_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(childless_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(childless_label)
                                        .addComponent(Mini_Job_Check))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(taxPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(state_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(state_label)
                                        .addComponent(ReliefPension_Check))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Insurance panel: insurer name and the U1/U2 rates with the insolvency levy box on top,
        // then a one-row grid with statutory, private and placeholder columns.
        health_insurances.setBorder(BorderFactory.createTitledBorder("Krankenversicherung"));

        account_name_label.setText("Name:");

        name_field.setText("jTextField5");

        U1_label.setText("U1-Satz:");

        u1_field.setText("jTextField6");

        Rate_post.setText("%");

        addonate_label.setText("U2-Satz:");

        u2_field.setText("jTextField7");

        brunes.setText("%");

        InsolvencyFund_checkbox.setText("Insolvenzumlage");
        // GridLayout(1, 3) gives the statutory, private and placeholder panels equal widths; the
        // placeholder panel only fills the third cell.
        insuranceKinds_panel.setLayout(new GridLayout(1, 3));

        // Adding both radio buttons to one group makes the selection exclusive; the constructor
        // relies on this when it selects the private button for a non-"J" value.
        InsuranceKind_buttongroup.add(statutory_radiobutton);
        // Statutory is the designer default; the constructor overrides it from the stored flag.
        statutory_radiobutton.setSelected(true);
        statutory_radiobutton.setText("Gesetzlich");

        kvrate_label.setText("KV-Satz:");

        kvrate_field.setText("jTextField8");

        gkv_label.setText("%");

        addon_label.setText("Zusatz:");

        addon_field.setText("jTextField4");

        addonate_label1.setText("%");
        // Statutory column: the radio button above the KV-Satz and Zusatz rows, each a 50-pixel
        // field followed by a % label.
        GroupLayout statutory_radioLayout = new GroupLayout(statutory_radio);
        statutory_radio.setLayout(statutory_radioLayout);
        statutory_radioLayout.setHorizontalGroup(
                statutory_radioLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(statutory_radioLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(statutory_radioLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(statutory_radiobutton)
                                        .addGroup(statutory_radioLayout.createSequentialGroup()
                                                .addGroup(statutory_radioLayout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(addon_label)
                                                        .addComponent(kvrate_label))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(statutory_radioLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(statutory_radioLayout.createSequentialGroup()
                                                                .addComponent(kvrate_field, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(gkv_label))
                                                        .addGroup(statutory_radioLayout.createSequentialGroup()
                                                                .addComponent(addon_field, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(addonate_label1)))))
                                .addContainerGap(18, Short.MAX_VALUE))
        );
        statutory_radioLayout.setVerticalGroup(
                statutory_radioLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(statutory_radioLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(statutory_radiobutton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(statutory_radioLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(kvrate_label)
                                        .addComponent(kvrate_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(gkv_label))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(statutory_radioLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(addon_label)
                                        .addComponent(addon_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(addonate_label1))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        insuranceKinds_panel.add(statutory_radio);

        InsuranceKind_buttongroup.add(private_radiobutton);
        private_radiobutton.setText("Privat");

        dkv_label.setText("KV-Beitrag:");

        kvcont_field.setText("jTextField9");

        emptyform_label2.setText("PV-Beitrag:");

        pvcont_field.setText("jTextField10");

        // Private column: the radio button above the KV-Beitrag and PV-Beitrag fields, which carry
        // no % label; saveToPayslip converts them with the same amount helper as the rates.
        GroupLayout privatekrankenv_panelLayout = new GroupLayout(privatekrankenv_panel);
        privatekrankenv_panel.setLayout(privatekrankenv_panelLayout);
        privatekrankenv_panelLayout.setHorizontalGroup(
                privatekrankenv_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(privatekrankenv_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(privatekrankenv_panelLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(privatekrankenv_panelLayout.createSequentialGroup()
                                                .addGroup(privatekrankenv_panelLayout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(emptyform_label2)
                                                        .addComponent(dkv_label))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(privatekrankenv_panelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(kvcont_field, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                                        .addComponent(pvcont_field, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))
                                        .addComponent(private_radiobutton))
                                .addContainerGap())
        );
        privatekrankenv_panelLayout.setVerticalGroup(
                privatekrankenv_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(privatekrankenv_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(private_radiobutton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(privatekrankenv_panelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(dkv_label)
                                        .addComponent(kvcont_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(privatekrankenv_panelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(emptyform_label2)
                                        .addComponent(pvcont_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        insuranceKinds_panel.add(privatekrankenv_panel);

        placeholder_label.setText("Platzhalter");

        // Placeholder column: one label above a gap with preferred height 103 that can grow.
        GroupLayout Placeholder_panelLayout = new GroupLayout(Placeholder_panel);
        Placeholder_panel.setLayout(Placeholder_panelLayout);
        Placeholder_panelLayout.setHorizontalGroup(
                Placeholder_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Placeholder_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(placeholder_label, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                                .addContainerGap())
        );
        Placeholder_panelLayout.setVerticalGroup(
                Placeholder_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Placeholder_panelLayout.createSequentialGroup()
                                .addComponent(placeholder_label)
                                .addGap(0, 103, Short.MAX_VALUE))
        );

        insuranceKinds_panel.add(Placeholder_panel);

        // Stacks the name row, the U1/U2 row with the levy box, and the three-column grid; the
        // grid spans the full panel width.
        GroupLayout health_insurancesLayout = new GroupLayout(health_insurances);
        health_insurances.setLayout(health_insurancesLayout);
        health_insurancesLayout.setHorizontalGroup(
                health_insurancesLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(health_insurancesLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(health_insurancesLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(health_insurancesLayout.createSequentialGroup()
                                                .addGroup(health_insurancesLayout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(U1_label)
                                                        .addComponent(account_name_label))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(health_insurancesLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(name_field)
                                                        .addGroup(health_insurancesLayout.createSequentialGroup()
                                                                .addComponent(u1_field, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(Rate_post)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(addonate_label)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(u2_field, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(brunes)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(InsolvencyFund_checkbox)
                                                                .addGap(0, 0, Short.MAX_VALUE))))
                                        .addComponent(insuranceKinds_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        health_insurancesLayout.setVerticalGroup(
                health_insurancesLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(health_insurancesLayout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(health_insurancesLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(account_name_label)
                                        .addComponent(name_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(health_insurancesLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(U1_label)
                                        .addComponent(u1_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(Rate_post)
                                        .addComponent(addonate_label)
                                        .addComponent(u2_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(brunes)
                                        .addComponent(InsolvencyFund_checkbox))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(insuranceKinds_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Keeping the vertical bar always visible fixes the viewport width, whether or not the
        // rendered payslip is taller than the view.
        htmlScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        htmlScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // the renderer reports no width of its own before its first layout: the preview keeps a page width
        htmlScrollPane3.setPreferredSize(new java.awt.Dimension(440, 776));

        // Designer layout of the empty holder, preferred size 1234 by 799; the constructor
        // replaces it with a BorderLayout once the renderer is added.
        GroupLayout htmlHolder3Layout = new GroupLayout(htmlHolder3);
        htmlHolder3.setLayout(htmlHolder3Layout);
        htmlHolder3Layout.setHorizontalGroup(
                htmlHolder3Layout.createParallelGroup(Alignment.LEADING)
                        .addGap(0, 1234, Short.MAX_VALUE)
        );
        htmlHolder3Layout.setVerticalGroup(
                htmlHolder3Layout.createParallelGroup(Alignment.LEADING)
                        .addGap(0, 799, Short.MAX_VALUE)
        );

        // htmlHolder3 is the scrolled view, so the renderer is placed inside it rather than
        // directly into the scroll pane.
        htmlScrollPane3.setViewportView(htmlHolder3);

        // Icons are loaded from the classpath root; if one is missing, getResource returns null
        // and the ImageIcon constructor throws, so the panel cannot be built. Each button gets its
        // own listener object constructed with this panel.
        PDF_Button.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        PDF_Button.setToolTipText("PDF erzeugen");
        PDF_Button.addActionListener(new PdfActionListener(this));

        Refresh_button.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        Refresh_button.setToolTipText("Aktualisieren");
        Refresh_button.addActionListener(new RefreshActionListener(this));

        help_Button.setIcon(new ImageIcon(getClass().getResource("/hilfe24.png")));
        help_Button.setToolTipText("Hilfe");
        help_Button.addActionListener(new HelpActionListener(this));

        print_Button.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        print_Button.setToolTipText("Ausdrucken");
        print_Button.addActionListener(new PrintActionListener(this));

        // Toolbar column: print, PDF, refresh and help buttons of 33 pixels in one row, above the
        // preview scroll pane, which has a preferred height of 776 and grows with the window.
        GroupLayout toolbar_panelLayout = new GroupLayout(toolbar_panel);
        toolbar_panel.setLayout(toolbar_panelLayout);
        toolbar_panelLayout.setHorizontalGroup(
                toolbar_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(htmlScrollPane3)
                        .addGroup(toolbar_panelLayout.createSequentialGroup()
                                .addComponent(print_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(PDF_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(Refresh_button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(help_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
        );
        toolbar_panelLayout.setVerticalGroup(
                toolbar_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(toolbar_panelLayout.createSequentialGroup()
                                .addGroup(toolbar_panelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(print_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(PDF_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(Refresh_button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(help_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(htmlScrollPane3, GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE))
        );

        // Wage panel: gross and net fields of 90 pixels, each right-aligned with an EUR label; the
        // Details button sits beside the gross field.
        payment_panel.setBorder(BorderFactory.createTitledBorder("Lohn"));

        Gross_label.setText("Summe Brutto:");

        payment_label.setText("Auszahlungsbetrag:");

        gross_field.setHorizontalAlignment(SwingConstants.RIGHT);
        gross_field.setText("jTextField1");

        netPay_field.setHorizontalAlignment(SwingConstants.RIGHT);
        netPay_field.setText("jTextField2");

        components_button.setText("Details");
        components_button.addActionListener(new DetailsButtonListener(this));

        gross_euro_label.setText("EUR");

        netpay_euro_label.setText("EUR");

        GroupLayout payment_panelLayout = new GroupLayout(payment_panel);
        payment_panel.setLayout(payment_panelLayout);
        payment_panelLayout.setHorizontalGroup(
                payment_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(payment_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(payment_panelLayout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(payment_label)
                                        .addComponent(Gross_label))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(payment_panelLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(payment_panelLayout.createSequentialGroup()
                                                .addComponent(gross_field, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(gross_euro_label)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(components_button))
                                        .addGroup(payment_panelLayout.createSequentialGroup()
                                                .addComponent(netPay_field, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(netpay_euro_label)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        payment_panelLayout.setVerticalGroup(
                payment_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(payment_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(payment_panelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(Gross_label)
                                        .addComponent(gross_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(components_button)
                                        .addComponent(gross_euro_label))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(payment_panelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(payment_label)
                                        .addComponent(netPay_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(netpay_euro_label))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        date_label.setText("Datum:");

        date_field.setText("jTextField3");

        // The address text set here is only a designer default that the constructor replaces with
        // the stored address; the font setting remains.
        jTextArea1.setColumns(20);
        jTextArea1.setFont(new Font("Arial Unicode MS", 0, 13)); // NOI18N
        jTextArea1.setRows(3);
        jTextArea1.setText("Alex Müller\nSonnenplatz 1\n80000 Stadt");
        jScrollPane2.setViewportView(jTextArea1);

        jTabbedPane1.addTab("Persönliche Daten", jScrollPane2);

        jTextArea2.setColumns(20);
        jTextArea2.setFont(new Font("Arial Unicode MS", 0, 13)); // NOI18N
        jTextArea2.setRows(3);
        jScrollPane3.setViewportView(jTextArea2);

        jTabbedPane1.addTab("Firmenadresse", jScrollPane3);

        // Holds the free-text field saved as additional info; its scroll pane has a minimum and
        // preferred height of 0 and grows into whatever vertical room is left.
        tax2_panel.setBorder(BorderFactory.createTitledBorder("Zusatzinformationen"));

        jTextArea3.setColumns(20);
        jTextArea3.setRows(5);
        jScrollPane4.setViewportView(jTextArea3);

        GroupLayout tax2_panelLayout = new GroupLayout(tax2_panel);
        tax2_panel.setLayout(tax2_panelLayout);
        tax2_panelLayout.setHorizontalGroup(
                tax2_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(tax2_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane4)
                                .addContainerGap())
        );
        tax2_panelLayout.setVerticalGroup(
                tax2_panelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(tax2_panelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // Top level: the left column stacks date, address tabs, wage, tax, insurance and
        // additional-info panels, and the toolbar column with the preview sits to the right before
        // a trailing gap with preferred width 110. The left group is not resizable, so its
        // stretchable panels take the width of the widest one.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                        .addComponent(taxPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(payment_panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                                .addComponent(date_label)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(date_field, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jTabbedPane1, Alignment.LEADING)
                                        .addComponent(health_insurances, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(tax2_panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(toolbar_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(110, Short.MAX_VALUE))
        );
        // Vertically the address tabs are fixed at 100 pixels and only the additional-info panel
        // grows in the left column, while the toolbar column spans the full height.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(date_label)
                                                        .addComponent(date_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(payment_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(taxPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(health_insurances, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(tax2_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addComponent(toolbar_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
    }

    /**
     * Builds the on-screen preview. It loads the payslip template and puts the screen stylesheet,
     * with its font placeholders resolved, in place of "#css#". It then fills the template from
     * both records, adds the renderer's font fallbacks and parses the result as XML, so a template
     * that is not well-formed ends in the catch.
     */
    private void renderHtml() {
        // Without a controller there is no data store to read the template from, so the preview is
        // left as it is.
        if (app==null)
            return;

        String html_template_s = "";
        try {
            html_template_s = app.getDataStore().getPayslipTemplate();
            // Screen stylesheet here; generatePdf uses the PDF stylesheet with the same template.
            String css_s = FontPlaceholders.applyFontPlaceholders(app.getDataStore().getScreenCss());
            html_template_s = html_template_s.replace("#css#", css_s);
            // The template is filled from the employee and payslip records; generatePdf makes the
            // same call, so preview and PDF show the same data.
            html_template_s = InvoiceTemplateFiller.buildInvoiceHtml(this.app, this.employee_l,
                    this.payslip_l, html_template_s);

            // Font fallbacks are applied for this renderer instance, so fonts the screen renderer
            // cannot provide are substituted before parsing.
            html_template_s = FontLoader.applyFontFallbacks(this.htmlrenderer,
                    html_template_s);
            Document doc = parseDocument(html_template_s);
            // No base URL is given: the preview is built from the in-memory DOM, whereas the PDF
            // renderer loads its input from a file URL.
            this.htmlrenderer.setDocument(doc, null);
        } catch (Exception e) {
            // html_template_s holds the text as far as it had been processed when the exception
            // occurred, so the log shows the stage reached. The dialog combines a controller text
            // with the exception, and the renderer keeps its previous document.
            ReportLog.appendLog("\n\n"+html_template_s);
            JOptionPane.showMessageDialog(this,
                    this.app.getText(533) + "\n"
                            + e.toString(),
                    this.app.getText(29),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Parses the filled template into a W3C DOM for the renderer. The text is encoded as UTF-8
     * bytes, read back through a UTF-8 reader and the InputSource is also told UTF-8, so umlauts
     * survive regardless of the platform's default charset.
     */
    private static Document parseDocument(String html_p) throws IOException, SAXException {
        ByteArrayInputStream is = new ByteArrayInputStream(html_p.getBytes("UTF-8"));
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace-aware parsing keeps element namespaces, such as the XHTML one, on the DOM
        // nodes.
        dbf.setNamespaceAware(true);
        DocumentBuilder db = null;
        try {
            // Externe allgemeine Entitäten nicht auflösen
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            db = dbf.newDocumentBuilder();
            // This log line records only that the builder was created, before anything is parsed.
            ReportLog.appendLog("ParserConfigurationException: ok");
        } catch (ParserConfigurationException ex) {
            ReportLog.appendLog("ParserConfigurationException: "+ex.toString());
        }
        InputStreamReader ir = new InputStreamReader(is, "UTF-8");
        InputSource ip = new InputSource(ir);
        ip.setEncoding("UTF-8");
        Document doc = db.parse(ip);
        // Only the byte stream is closed; closing a ByteArrayInputStream has no effect, so the
        // reader wrapping it needs no separate close.
        is.close();
        return doc;
    }

    /**
     * Produces the payslip PDF and returns its path; the PDF and print buttons both use it. It
     * reads the payslip as it stands, without calling saveToPayslip. Example: with temp folder T,
     * the filled HTML is written to T/Lohnabrechnung.html and the PDF to
     * T/Lohnabrechnung.html.pdf.
     */
    final String generatePdf() throws IOException, DocumentException, URISyntaxException {
        // Create template, store it in temp directory and return path for later usage
        String tempPath_s = XmlStorage.createTempPath("Lohnabrechnung");
        String tempFile_s = tempPath_s +File.separator+"Lohnabrechnung.html";

        String template_s = this.app.getDataStore().getPayslipTemplate();
        String css_s = FontPlaceholders.applyFontPlaceholders(this.app.getDataStore().getPdfCss());
        template_s = template_s.replace("#css#", css_s);
        template_s = InvoiceTemplateFiller.buildInvoiceHtml(this.app, this.employee_l, this.payslip_l, template_s);
        template_s = PdfFontSupport.applyFallbackFonts(template_s);

        DialogUtils.writeTextFile(tempFile_s, template_s);

        // The URL is taken before the ".pdf" suffix is appended, so it points at the HTML file;
        // loading by file URL lets relative references in the template resolve against the temp
        // folder.
        String url_s = new File(tempFile_s).toURI().toURL().toString();
        tempFile_s += ".pdf";

        OutputStream os = new FileOutputStream(tempFile_s);

        ITextRenderer renderer = new ITextRenderer();
        // Fonts are embedded and registered before setDocument, so layout can use them; layout
        // must finish before createPDF writes to the stream.
        FontManager.embedFonts(renderer);

        PdfFontSupport.registerFonts(renderer);

        // The progress listener gets this panel and the controller while the renderer works.
        PdfProgressListener pdfprogresslistener = new PdfProgressListener(this, this.app);
        renderer.setListener(pdfprogresslistener);

        renderer.setDocument(url_s);
        renderer.layout();
        renderer.createPDF(os);

        // The stream is closed only after createPDF returns, so the file is complete before its
        // path reaches the viewer or printer.
        os.close();
        return tempFile_s;
    }

    /**
     * Returns the live record, not a copy, so callers share every later edit and calculation.
     */
    public final SettlementRecord getPayslip() {
        return this.payslip_l;
    }

    /**
     * Recalculates the payslip with the rules for its year and copies the resulting net into the
     * read-only field. It works on the record as it stands; refreshForm runs saveToPayslip first
     * so the form values are included. Returns false when validation fails or a calculator throws,
     * in which case the net field is left unchanged.
     */
    public final boolean calculate() {
        if (checkBeforeSave()==false)
            return false;

        try {
            // Years are compared as strings: "2016" through "2025" each select their own
            // calculator, and every other value, later years included, falls to the final else.
            // Example: a payslip for "2019" goes to Settlement2019.
            if (this.payslip_l.getYear().equals("2016"))
                Settlement2016.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2017"))
                Settlement2017.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2018"))
                dordeto.payroll.settlement.y2018.Settlement2018.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2019"))
                dordeto.payroll.settlement.y2019.Settlement2019.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2020"))
                dordeto.payroll.settlement.y2020.Settlement2020.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2021"))
                dordeto.payroll.settlement.y2021.Settlement2021.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2022"))
                dordeto.payroll.settlement.y2022.Settlement2022.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2023"))
                dordeto.tax.settlement.SettlementCalculator.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2024"))
                dordeto.tax.calculation.Est24Calculator.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else if (this.payslip_l.getYear().equals("2025"))
                dordeto.invoice.steuer.Est25Settlement.calculate(this.app,
                        this.employee_l, this.payslip_l);
            else
                dordeto.settlement.SettlementCalculator.calculate(this.app,
                        this.employee_l, this.payslip_l);
        } catch (Exception e) {
            // Any exception from a calculator is reduced to the controller's warning and a false
            // result.
            this.app.showWarning();
            return false;
        }

        // Reached only on success; shows the net the calculator stored in the payslip, converted
        // to display form.
        netPay_field.setText(TmBetrag.dbToGui(this.app,
                this.payslip_l.getNet()));
        return true;
    }

    /**
     * Only replaces the gross field's text; the payslip is neither updated nor recalculated by
     * this method until saveToPayslip runs, for example through refreshForm.
     */
    public final void setGrossAmount(String strgross_p) {
        gross_field.setText(strgross_p);
    }

    /**
     * Full refresh in a fixed order: validate, copy the form into the payslip, recalculate,
     * persist, rebuild the preview. Saving must come before calculate because the calculators read
     * the payslip, not the widgets.
     */
    private void refreshForm() {
        if (checkBeforeSave()==false)
            return;
        saveToPayslip();
        calculate();
        // Persists even when calculate returned false; the stored payslip then carries the new
        // form values without fresh results.
        this.app.getDataStore().getPayslips().save(this.payslip_l);
        renderHtml();
        // Places the renderer into htmlHolder3 the same way the constructor does.
        htmlHolder3.setLayout(new BorderLayout());
        htmlHolder3.removeAll();
        htmlHolder3.add(this.htmlrenderer);
    }

    /**
     * Exactly one pair is enabled: statutory enables the KV-Satz and Zusatz rate fields, private
     * enables the KV-Beitrag and PV-Beitrag contribution fields. Only the enabled state changes;
     * the values remain and are still saved.
     */
    private void updateInsuranceFields() {
        boolean statutory_b = false;
        if (statutory_radiobutton.isSelected())
            statutory_b = true;
        kvrate_field.setEnabled(statutory_b);
        addon_field.setEnabled(statutory_b);

        kvcont_field.setEnabled(!statutory_b);
        pvcont_field.setEnabled(!statutory_b);
    }

    /**
     * Runs only when PayrollOverviewPanel.checkPayrollModule allows it. The PDF is written, then
     * opened with the desktop's default viewer; without desktop support it is written but not
     * opened, and a failure to open is ignored. Generation failures are logged at SEVERE with no
     * dialog.
     */
    void PDF_ButtonActionPerformed(ActionEvent evt) {
        if (PayrollOverviewPanel.checkPayrollModule(this.app)) {
            try {
                String pdfFile_s = generatePdf();
                if (Desktop.isDesktopSupported()) {
                    try {
                        File pdf_o = new File(pdfFile_s);
                        Desktop.getDesktop().open(pdf_o);
                    } catch (IOException ex) {
                    }
                }
            } catch (IOException ex) {
                Logger.getLogger(PayslipPanel.class.getName()).log(Level.SEVERE, null, ex);
            } catch (DocumentException ex) {
                Logger.getLogger(PayslipPanel.class.getName()).log(Level.SEVERE, null, ex);
            } catch (URISyntaxException ex) {
                Logger.getLogger(PayslipPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Takes the same path as an edit with trigger 0: validate, save, recalculate, persist and
     * re-render.
     */
    void Refresh_buttonActionPerformed(ActionEvent evt) {
        onAction(0);
    }

    /**
     * Opens the payroll tutorial page through the controller.
     */
    void help_ButtonActionPerformed(ActionEvent evt) {
        Controller.openUrl(this.app, "http://www.helpsite.example/tutorial20_Lohnabrechnung.html");
    }

    /**
     * Gated by the same module check as the PDF button; each print generates a new PDF. Example:
     * if the payslip's getMonthOrLastName and year give "3" and "2024" and the employee's
     * getDateOrFirstName and getMonthOrLastName give "A" and "B", the title is "Lohnabrechnung
     * 3-2024 für A B".
     */
    void print_ButtonActionPerformed(ActionEvent evt) {
        if (PayrollOverviewPanel.checkPayrollModule(this.app)) {
            try {
                PdfPrinter.print(generatePdf(),
                        "Lohnabrechnung " + this.payslip_l.getMonthOrLastName() + "-" + this.payslip_l.getYear()
                        + " für " + this.employee_l.getDateOrFirstName() + " " + this.employee_l.getMonthOrLastName());
            } catch (Exception e) {
                // A failure in either generating or printing shows this error and writes the
                // exception to the report log.
                this.app.showErrorWithDetail("Dokument konnte nicht ausgedruckt werden.");
                ReportLog.appendLog("Fehler beim Drucken: " + e);
            }
        }
    }

    /**
     * Shows the details dialog for the same payslip record, passing this panel as well.
     */
    void components_buttonActionPerformed(ActionEvent evt) {
        SalaryDetailsDialog details_o = new SalaryDetailsDialog(this.app, this.payslip_l, this);
        details_o.setVisible(true);
    }
}
