/*
 * Fills an HTML template that contains #tag# placeholders and returns the finished statement as a
 * new string. Each tag is replaced with text from two SettlementRecord objects. The second
 * argument supplies birth date, entry date, customer number and tax number. The third supplies
 * address, wage lines, taxes, insurance contributions and totals. Stored amount strings are parsed
 * into TmBetrag, rendered through the Controller and followed by its currency. Optional regions
 * marked by paired HTML comments are cut with DialogUtils.removeBetween when their value is empty
 * or equals a freshly constructed TmBetrag, and no state is kept between calls.
 */
package dordeto.invoice;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.SettlementRecord;
import dordeto.fromTemplate.DateFormatter2;
import dordeto.util.DialogUtils;

public final class InvoiceTemplateFiller {

    /**
     * Every tag is replaced literally, so a '$' or '\' inside an inserted value is copied as it is.
     */
    public static String buildInvoiceHtml(Controller controller, SettlementRecord person, SettlementRecord invoice, String template) {
        // Datum / Jahr
        String html = template.replace("#year#", invoice.getYear());
        // The stored month text is parsed with 0 as the fallback, so a blank or non-numeric month
        // reaches formatMonth as 0 instead of failing at this point.
        html = html.replace("#month#", DateFormatter2.formatMonth(controller, DialogUtils.parseIntOr(invoice.getMonth(), 0)));
        html = html.replace("#date#", DateFormatter2.formatDate(controller, invoice.getDate()));
        // Lines one to five of the newline-separated address each fill their own tag, and a tag
        // whose line does not exist gets an empty string. For example, a two-line address leaves
        // #adr3# to #adr5# blank.
        html = html.replace("#adr1#", getAddressLine(invoice.getAddressOrBirthDate(), 1));
        html = html.replace("#adr2#", getAddressLine(invoice.getAddressOrBirthDate(), 2));
        html = html.replace("#adr3#", getAddressLine(invoice.getAddressOrBirthDate(), 3));
        html = html.replace("#adr4#", getAddressLine(invoice.getAddressOrBirthDate(), 4));
        html = html.replace("#adr5#", getAddressLine(invoice.getAddressOrBirthDate(), 5));
        // Builds a one-line form of the address. The first line is always taken, and every later
        // non-empty line is appended after " - ", so "Firm\n\nStreet 1\nTown" becomes "Firm -
        // Street 1 - Town". split drops trailing empty lines, and an empty address yields a single
        // empty line.
        String[] addressLines = invoice.getAddressOrBirthDate().split("\\n");
        String addressOneLine = "";
        if (addressLines.length > 0) {
            addressOneLine = addressLines[0];
        }
        for (int i = 1; i < addressLines.length; i++) {
            String line = addressLines[i];
            if (!line.isEmpty()) {
                addressOneLine += " - " + line;
            }
        }
        // Only the joined result goes through stringToHtml, once, rather than each piece
        // separately.
        html = html.replace("#adr0#", RechnungDto.stringToHtml(addressOneLine));
        // Only the first three lines of this second address-like field are exposed as tags; any
        // further lines are not shown.
        html = html.replace("#cust1#", getAddressLine(invoice.getCustomerOrEntryDate(), 1));
        html = html.replace("#cust2#", getAddressLine(invoice.getCustomerOrEntryDate(), 2));
        html = html.replace("#cust3#", getAddressLine(invoice.getCustomerOrEntryDate(), 3));
        // The birth date is inserted as stored, without date formatting or stringToHtml. When it
        // is empty, the marked birth-date section is cut after the tag has already been replaced
        // by the empty value.
        html = html.replace("#birth#", person.getAddressOrBirthDate());
        if (person.getAddressOrBirthDate().isEmpty()) {
            html = DialogUtils.removeBetween(html, "<!--GEBDAT_BEGINN-->", "<!--GEBDAT_END-->");
        }
        // Same pattern as the birth date, but the entry date goes through formatDate first. An
        // empty entry date removes its marked section.
        html = html.replace("#beginn#", DateFormatter2.formatDate(controller, person.getCustomerOrEntryDate()));
        if (person.getCustomerOrEntryDate().isEmpty()) {
            html = DialogUtils.removeBetween(html, "<!--EINTRDAT_BEGINN-->", "<!--EINTRDAT_END-->");
        }
        html = html.replace("#cust_no#", person.getCustomerNumber());
        // The tax number comes from the person record, and an empty value cuts the whole marked
        // tax section.
        html = html.replace("#tax_no#", person.getTaxTypeOrNumber());
        if (person.getTaxTypeOrNumber().isEmpty()) {
            html = DialogUtils.removeBetween(html, "<!--STEUERN_BEGINN-->", "<!--STEUERN_END-->");
        }
        // Lohnsteuerklasse
        html = html.replace("#tax_type#", invoice.getTaxTypeOrNumber());
        html = html.replace("#ch_no#", invoice.getChildCount());
        // Only the exact string "0" prints "nein"; any other value, including an empty string,
        // prints "ja".
        if (invoice.getChildFlag().equals("0")) {
            html = html.replace("#ch_h#", "nein");
        } else {
            html = html.replace("#ch_h#", "ja");
        }
        html = html.replace("#adr_state#", invoice.getState());

        // An empty insurance type removes the section that shows it, after the tag has been filled
        // with the empty value.
        html = html.replace("#instype#", invoice.getInsuranceType());
        if (invoice.getInsuranceType().isEmpty()) {
            html = DialogUtils.removeBetween(html, "<!--KVNAME_BEGINN-->", "<!--KVNAME_END-->");
        }
        // #insinfo# always receives a single space, whatever the records contain.
        html = html.replace("#insinfo#", " ");
        // The wage field must split on ';' into at least five fields, because indexes 0 to 4 are
        // read without a length check. String.split drops trailing empty fields, so an empty fifth
        // field leaves lohnArray[4] absent and the access throws ArrayIndexOutOfBoundsException.
        String[] lohnArray = invoice.getWageAmounts().split(";");
        TmBetrag l1 = TmBetrag.parseDbToTmbetrag_OhneException(lohnArray[0]);
        // A wage row is dropped only when its title is blank after trimming and its amount equals
        // a new TmBetrag. A title with a default amount, or an amount without a title, keeps the
        // row. The section is cut before its tags are replaced, so the unreplaced tags disappear
        // with it; the same rule applies to rows two to five.
        if (invoice.getWageTitle1().trim().equals("") && l1.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--LOHN1_BEGINN-->", "<!--LOHN1_END-->");
        } else {
            html = html.replace("#LOHN1_TITLE#", invoice.getWageTitle1());
            html = html.replace("#LOHN1#", l1.getTmbetragToGui(controller) + " " + controller.getCurrency());
        }
        TmBetrag l2 = TmBetrag.parseDbToTmbetrag_OhneException(lohnArray[1]);
        if (invoice.getWageTitle2().trim().equals("") && l2.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--LOHN2_BEGINN-->", "<!--LOHN2_END-->");
        } else {
            html = html.replace("#LOHN2_TITLE#", invoice.getWageTitle2());
            html = html.replace("#LOHN2#", l2.getTmbetragToGui(controller) + " " + controller.getCurrency());
        }
        TmBetrag l3 = TmBetrag.parseDbToTmbetrag_OhneException(lohnArray[2]);
        if (invoice.getWageTitle3().trim().equals("") && l3.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--LOHN3_BEGINN-->", "<!--LOHN3_END-->");
        } else {
            html = html.replace("#LOHN3_TITLE#", invoice.getWageTitle3());
            html = html.replace("#LOHN3#", l3.getTmbetragToGui(controller) + " " + controller.getCurrency());
        }
        TmBetrag l4 = TmBetrag.parseDbToTmbetrag_OhneException(lohnArray[3]);
        if (invoice.getWageTitle4().trim().equals("") && l4.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--LOHN4_BEGINN-->", "<!--LOHN4_END-->");
        } else {
            html = html.replace("#LOHN4_TITLE#", invoice.getWageTitle4());
            html = html.replace("#LOHN4#", l4.getTmbetragToGui(controller) + " " + controller.getCurrency());
        }
        TmBetrag l5 = TmBetrag.parseDbToTmbetrag_OhneException(lohnArray[4]);
        if (invoice.getWageTitle5().trim().equals("") && l5.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--LOHN5_BEGINN-->", "<!--LOHN5_END-->");
        } else {
            html = html.replace("#LOHN5_TITLE#", invoice.getWageTitle5());
            html = html.replace("#LOHN5#", l5.getTmbetragToGui(controller) + " " + controller.getCurrency());
        }
        // brutto is kept in a variable because it fills both #GESAMTBRUTTO# here and #SUMBRUTTO#
        // in the summary further down.
        TmBetrag brutto = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getGrossTotal());
        html = html.replace("#GESAMTBRUTTO#", brutto.getTmbetragToGui(controller) + " " + controller.getCurrency());
        // gleitzone is also used at the end to decide whether its row stays in the output.
        TmBetrag gleitzone = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getTransitionZoneAmount());
        html = html.replace("#GLEITZONE_BETR#", gleitzone.getTmbetragToGui(controller) + " " + controller.getCurrency());

        // Lohnsteuer
        TmBetrag lst = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getIncomeTax());
        html = html.replace("#LOHNSTEUER#", lst.getTmbetragToGui(controller) + " " + controller.getCurrency());
        // Soli
        TmBetrag soli = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getSolidaritySurcharge());
        html = html.replace("#SOLIDZ#", soli.getTmbetragToGui(controller) + " " + controller.getCurrency());
        // Kirchs
        TmBetrag kirchs = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getChurchTax());
        html = html.replace("#KIRCHS#", kirchs.getTmbetragToGui(controller) + " " + controller.getCurrency());
        // The church tax rate is inserted as stored text, with no amount formatting and no
        // currency suffix.
        html = html.replace("#KIRCHS_SATZ#", invoice.getChurchTaxRate());

        // Bemessungsgrundlage Summe StArb
        TmBetrag sumbemGrStarb = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getTaxBaseSum());
        html = html.replace("#SUMST#", sumbemGrStarb.getTmbetragToGui(controller) + " " + controller.getCurrency());

        // StArb
        String[] bemGrArrayStarb = invoice.getTaxBasisData().split(";");
        Boolean hatMinijobAnspruch = false;
        if (bemGrArrayStarb.length > 1) {
            if (bemGrArrayStarb[1].equals("1")) {
                hatMinijobAnspruch = true;
            }
        }
        if (hatMinijobAnspruch == false) {
            html = DialogUtils.removeBetween(html, "<!--STEUER_MINIJOB_BEGINN-->", "<!--STEUER_MINIJOB_END-->");
        } else {
            html = DialogUtils.removeBetween(html, "<!--STEUER_STANDARD_BEGINN-->", "<!--STEUER_STANDARD_END-->");
        }

        // RV AN
        String[] beitragRVAN = invoice.getPensionInsurance().split(";");
        TmBetrag rvAN = new TmBetrag();
        if (beitragRVAN.length > 0) {
            rvAN = TmBetrag.parseDbToTmbetrag_OhneException(beitragRVAN[0]);
        }
        html = html.replace("#VERSR#", rvAN.getTmbetragToGui(controller) + " " + controller.getCurrency());
        String rvAnSatz = "";
        if (beitragRVAN.length > 2) {
            rvAnSatz = beitragRVAN[2];
        }
        html = html.replace("#VERSR_SATZ#", rvAnSatz);

        // AV AN
        String[] beitragAVAN = invoice.getUnemploymentInsurance().split(";");
        TmBetrag avAN = new TmBetrag();
        if (beitragAVAN.length > 0) {
            avAN = TmBetrag.parseDbToTmbetrag_OhneException(beitragAVAN[0]);
        }
        html = html.replace("#VERSA#", avAN.getTmbetragToGui(controller) + " " + controller.getCurrency());
        String avAnSatz = "";
        if (beitragAVAN.length > 2) {
            avAnSatz = beitragAVAN[2];
        }
        html = html.replace("#VERSA_SATZ#", avAnSatz);

        // KV AN
        String[] beitragKVAN = invoice.getHealthInsurance().split(";");
        TmBetrag kvAN = new TmBetrag();
        if (beitragKVAN.length > 0) {
            kvAN = TmBetrag.parseDbToTmbetrag_OhneException(beitragKVAN[0]);
        }
        TmBetrag sumKVZeile = new TmBetrag();
        if (beitragKVAN.length > 1) {
            sumKVZeile = TmBetrag.parseDbToTmbetrag_OhneException(beitragKVAN[1]);
        }
        html = html.replace("#VERSK#", kvAN.getTmbetragToGui(controller) + " " + controller.getCurrency());
        String kvAnSatz = "";
        if (beitragKVAN.length > 2) {
            kvAnSatz = beitragKVAN[2];
        }
        html = html.replace("#VERSK_SATZ#", kvAnSatz);

        // KK Zusatzbeitrag
        TmBetrag kvzusatz = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getHealthSurcharge());
        html = html.replace("#KKZUSATZ#", kvzusatz.getTmbetragToGui(controller) + " " + controller.getCurrency());
        // The surcharge rate is parsed as a TmBetrag so that it prints in the same number format
        // as amounts.
        TmBetrag kvzusatzSatz = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getHealthSurchargeRate());

        // Unlike the amounts, the rate gets no currency suffix.
        html = html.replace("#KKZUSATZ_SATZ#", kvzusatzSatz.getTmbetragToGui(controller));

        // PV AN
        String[] beitragPVAN = invoice.getCareInsurance().split(";");
        TmBetrag pvAN = new TmBetrag();
        if (beitragPVAN.length > 0) {
            pvAN = TmBetrag.parseDbToTmbetrag_OhneException(beitragPVAN[0]);
        }
        html = html.replace("#VERSP#", pvAN.getTmbetragToGui(controller) + " " + controller.getCurrency());
        String pvAnSatz = "";
        if (beitragPVAN.length > 2) {
            pvAnSatz = beitragPVAN[2];
        }
        html = html.replace("#VERSP_SATZ#", pvAnSatz);

        // Summe Beiträge AN
        TmBetrag sumBeitraegeAN = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getInsuranceSum());
        html = html.replace("#SUMVERS#", sumBeitraegeAN.getTmbetragToGui(controller) + " " + controller.getCurrency());

        // AG Zuschuss privat versicherte AN
        String[] privatArray = invoice.getPrivateEmployerSubsidy().split(";");
        TmBetrag agZuschussKV = new TmBetrag();
        TmBetrag agZuschussPV = new TmBetrag();
        TmBetrag agZuschussSum = new TmBetrag();
        if (privatArray.length > 2) {
            agZuschussKV = TmBetrag.parseDbToTmbetrag_OhneException(privatArray[0]);
            agZuschussPV = TmBetrag.parseDbToTmbetrag_OhneException(privatArray[1]);
            agZuschussSum = TmBetrag.parseDbToTmbetrag_OhneException(privatArray[2]);
        }
        html = html.replace("#PRIV_AG_KV#", agZuschussKV.getTmbetragToGui(controller) + " " + controller.getCurrency());
        html = html.replace("#PRIV_AG_PV#", agZuschussPV.getTmbetragToGui(controller) + " " + controller.getCurrency());
        html = html.replace("#PRIV_AG_SUM#", agZuschussSum.getTmbetragToGui(controller) + " " + controller.getCurrency());

        // Summe Bestimmte Lohnarten
        TmBetrag itemSum = Eligibility.sumWageType(controller, person, invoice, 1);
        html = html.replace("#SUM_TYP1#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 2);
        html = html.replace("#SUM_TYP2#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 3);
        html = html.replace("#SUM_TYP3#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 10);
        html = html.replace("#SUM_TYP10#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 21);
        html = html.replace("#SUM_TYP21#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 22);
        html = html.replace("#SUM_TYP22#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 23);
        html = html.replace("#SUM_TYP23#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 24);
        html = html.replace("#SUM_TYP24#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 25);
        html = html.replace("#SUM_TYP25#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 30);
        html = html.replace("#SUM_TYP30#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 40);
        html = html.replace("#SUM_TYP40#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 41);
        html = html.replace("#SUM_TYP41#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 42);
        html = html.replace("#SUM_TYP42#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 111);
        html = html.replace("#SUM_TYP29_1#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 112);
        html = html.replace("#SUM_TYP29_2#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 113);
        html = html.replace("#SUM_TYP29_3#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 120);
        html = html.replace("#SUM_TYP47#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());
        itemSum = Eligibility.sumWageType(controller, person, invoice, 125);
        html = html.replace("#SUM_TYP48#", itemSum.getTmbetragToGui(controller) + " " + controller.getCurrency());

        // Zusatzinformationen
        String zusinfo = invoice.getAdditionalInfo();
        // Every '<' and '>' is stripped before newlines become <br />, so the break tags added
        // next survive while brackets in the stored text do not. For example, "Note <x>\nMore"
        // becomes "Note x<br />More". An empty text is replaced by a single <br />.
        zusinfo = zusinfo.replaceAll("<", "");
        zusinfo = zusinfo.replaceAll(">", "");
        zusinfo = zusinfo.replaceAll("\\n", "<br />"); // Zeilenumbruch für HTML
        if (zusinfo.isEmpty()) {
            zusinfo = "<br />";
        }
        html = html.replace("#ZUSINFO#", zusinfo);

        // Zusammenfassung Gesamtbetrag
        TmBetrag summeAbzuege = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getDeductionsSum());
        TmBetrag summeNetto = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getNetSum());
        TmBetrag summeAbzuegeNichtInNetto = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getDeductionsOutsideNet());
        TmBetrag summeAuszahl = TmBetrag.parseDbToTmbetrag_OhneException(invoice.getPayoutSum());
        // The summary reuses the brutto parsed earlier instead of reading the gross total a second
        // time.
        html = html.replace("#SUMBRUTTO#", brutto.getTmbetragToGui(controller) + " " + controller.getCurrency());
        // The minus sign is prepended as text rather than by negating the amount.
        html = html.replace("#SUMABZ#", "-" + summeAbzuege.getTmbetragToGui(controller) + " " + controller.getCurrency());
        html = html.replace("#SUMNETTO#", summeNetto.getTmbetragToGui(controller) + " " + controller.getCurrency());
        html = html.replace("#SUMABZNETTO#", summeAbzuegeNichtInNetto.getTmbetragToGui(controller) + " " + controller.getCurrency());
        html = html.replace("#SUMAUSZ#", summeAuszahl.getTmbetragToGui(controller) + " " + controller.getCurrency());

        // Zeilen nur anzeigen, wenn ein Betrag vorhanden ist
        if (avAN.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--VERSA_BEGINN-->", "<!--VERSA_END-->");
        }
        if (kvAN.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--VERSK_BEGINN-->", "<!--VERSK_END-->");
        }
        if (kvzusatz.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--KKZUSATZ_BEGINN-->", "<!--KKZUSATZ_END-->");
        }
        if (pvAN.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--VERSP_BEGINN-->", "<!--VERSP_END-->");
        }
        if (agZuschussKV.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--PRIV_AG_KV_BEGINN-->", "<!--PRIV_AG_KV_END-->");
        }
        if (agZuschussPV.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--PRIV_AG_PV_BEGINN-->", "<!--PRIV_AG_PV_END-->");
        }
        if (agZuschussSum.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--PRIV_AG_SUM_BEGINN-->", "<!--PRIV_AG_SUM_END-->");
        }
        // The line for deductions outside the net amount is hidden when that sum has the default
        // value.
        if (summeAbzuegeNichtInNetto.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--SUMABZNETTO_BEGINN-->", "<!--SUMABZNETTO_END-->");
        }
        // The transition-zone row uses the value already parsed for #GLEITZONE_BETR# and is hidden
        // on the default amount.
        if (gleitzone.istGleich(new TmBetrag())) {
            html = DialogUtils.removeBetween(html, "<!--GLEITZONE_BETR_BEGINN-->", "<!--GLEITZONE_BETR_END-->");
        }

        // Tags that no replacement above matches remain in the returned text exactly as written.
        return html;
    }

    /**
     * Returns line lineNr (counting from 1) of adr split at newlines, converted with stringToHtml,
     * or "" when the address has fewer lines. lineNr must be at least 1, since 0 would index -1.
     * Example: "A\nB" gives "A" for 1, "B" for 2 and "" for 3.
     */
    private static String getAddressLine(String adr, int lineNr) {
        String[] addressLines = adr.split("\\n");
        if (lineNr > addressLines.length) {
            return "";
        } else {
            String line = addressLines[lineNr - 1];
            line = RechnungDto.stringToHtml(line);
            return line;
        }
    }
}
