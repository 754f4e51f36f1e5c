/*
 * Replaces "!name!" placeholders in HTML text with values from an invoice or from another
 * document; TemplateFiller.fillTemplate picks fillPlaceholders or fillDocumentPlaceholders by the
 * object's type. Both methods build the salutation with greeting, format dates through
 * DateFormatter2 and the gross amount through getTmbetragToGui. They fill the customer's bank
 * placeholders from the customer record found in the data store by customer number, not from the
 * invoice or document itself. Each call replaces every occurrence of the placeholders it knows,
 * and leaves any other placeholder in the text untouched.
 */
package dordeto.invoice2;

import dordeto.Controller;
import dordeto.dto.DokumentDto;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungDto;
import dordeto.fromTemplate.DateFormatter2;

public final class PlaceholderFiller {

    /**
     * The invoice variant adds payment, bank, status and service-date placeholders to the customer
     * fields. Several placeholders share a value: "!nummer!" and "!rechnungsNummer!" both get the
     * invoice number, "!datum!" and "!rechnungsDatum!" the formatted invoice date, and "!status!"
     * and "!rechnungsZahlungsstatus!" the payment status.
     */
    public static String fillPlaceholders(Controller controller, RechnungDto rechnungDto, String htmlTemplateToFill) {
        //Sonstiges
        htmlTemplateToFill=htmlTemplateToFill.replace("!anrede!", greeting(rechnungDto.getKundenAnrede(), rechnungDto.getKundenAnsprechpartner(), rechnungDto.getKundenAnsprechpartner_html()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!zahlungsmethode!", rechnungDto.getZahlungsmethode());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bankdaten.inhaber!", rechnungDto.getBankdatenInhaber_html());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bankdaten.konto!", rechnungDto.getBankdatenKonto());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bankdaten.iban!", rechnungDto.getBankdatenKonto());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bankdaten.blz!", rechnungDto.getBankdatenBlz());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bankdaten.bic!", rechnungDto.getBankdatenBlz());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bankdaten.bank!", rechnungDto.getBankdatenBank());
        htmlTemplateToFill=htmlTemplateToFill.replace("!verwendungszweck!", rechnungDto.getVerwendungszweck_html());
        // The gross amount goes through the controller-aware getTmbetragToGui, whereas
        // InvoiceRenderer writes its amounts with toString.
        htmlTemplateToFill=htmlTemplateToFill.replace("!betrag.brutto!", rechnungDto.getBetragBrutto().getTmbetragToGui(controller));
        htmlTemplateToFill=htmlTemplateToFill.replace("!zahlungsfrist!", DateFormatter2.format(controller, rechnungDto.getRechnungsZahlenBis()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsNummer!", rechnungDto.getRechnungsNummer());
        htmlTemplateToFill=htmlTemplateToFill.replace("!nummer!", rechnungDto.getRechnungsNummer());
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsDatum!", DateFormatter2.format(controller, rechnungDto.getRechnungsDatum()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!datum!", DateFormatter2.format(controller, rechnungDto.getRechnungsDatum()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsLeistungAb!", rechnungDto.getRechnungsLeistungAb());
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsLeistungBis!", rechnungDto.getRechnungsLeistungBis());
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsZahlungsstatus!", rechnungDto.getRechnungsZahlungsstatus());
        htmlTemplateToFill=htmlTemplateToFill.replace("!status!", rechnungDto.getRechnungsZahlungsstatus());
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsBezahltam!", DateFormatter2.format(controller, rechnungDto.getRechnungsBezahltam()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_nr!", rechnungDto.getKundennummer());
        htmlTemplateToFill=htmlTemplateToFill.replace("!bezeichnung!", rechnungDto.getRechnungsBezeichnung());
        htmlTemplateToFill=htmlTemplateToFill.replace("!int_notiz!", rechnungDto.getRechnungsInternenotiz());

        //kundendaten
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_name1!", rechnungDto.getKundenName1());
        // The customer fields come from rechnungDto's plain getters, so they show the values held
        // with the invoice rather than the current customer record.
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_name2!", rechnungDto.getKundenName2());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_str!", rechnungDto.getKundenStrasse());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_plz!", rechnungDto.getKundenPlz());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_ort!", rechnungDto.getKundenOrt());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_land!", rechnungDto.getKundenLand());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_anrede!", rechnungDto.getKundenAnrede());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_ansp!", rechnungDto.getKundenAnsprechpartner());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_email!", rechnungDto.getKundenMail());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_tel!", rechnungDto.getKundenTelefon());

        // The customer's bank data is read from the data store by the invoice's customer number.
        // When no customer is found, the four bank placeholders become empty strings, so no
        // "!kunden_bank_...!" text is left in the output.
        KundeDto kundeDto = controller.getDataStore().getKunden().findByKundennummer(rechnungDto.getKundennummer());
        if(kundeDto != null){
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_inh!", kundeDto.getBankInhaber());
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_iban!", kundeDto.getBankIBAN());
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_bic!", kundeDto.getBankBIC());
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_name!", kundeDto.getBankBankname());
        } else {
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_inh!", "");
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_iban!", "");
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_bic!", "");
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_name!", "");
        }

        return htmlTemplateToFill;
    }

    /**
     * Handles the same customer and bank placeholders as the invoice variant. The number and date
     * placeholders take the document's number and date, and "!dok_art!" gets the document type.
     * Invoice-only placeholders such as "!zahlungsmethode!" or "!bankdaten.iban!" are not replaced
     * here.
     */
    public static String fillDocumentPlaceholders(Controller controller, DokumentDto document, String htmlTemplateToFill) {

        //Sonstiges
        htmlTemplateToFill=htmlTemplateToFill.replace("!anrede!", greeting(document.getKundenAnrede(), document.getKundenAnsprechpartner(), document.getKundenAnsprechpartner_html()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!betrag.brutto!", document.getBetragBrutto().getTmbetragToGui(controller));

        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsNummer!", document.getDocNummer());
        htmlTemplateToFill=htmlTemplateToFill.replace("!rechnungsDatum!", DateFormatter2.format(controller, document.getDatum()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!nummer!", document.getDocNummer());
        htmlTemplateToFill=htmlTemplateToFill.replace("!datum!", DateFormatter2.format(controller, document.getDatum()));
        htmlTemplateToFill=htmlTemplateToFill.replace("!dok_art!", document.getDocArt());

        htmlTemplateToFill=htmlTemplateToFill.replace("!int_notiz!", document.getInternenotiz());

        //kundendaten
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_nr!", document.getKundennummer());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_name1!", document.getKundenName1());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_name2!", document.getKundenName2());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_str!", document.getKundenStrasse());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_plz!", document.getKundenPlz());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_ort!", document.getKundenOrt());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_land!", document.getKundenLand());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_anrede!", document.getKundenAnrede());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_ansp!", document.getKundenAnsprechpartner());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_email!", document.getKundenMail());
        htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_tel!", document.getKundenTelefon());

        // The lookup and the empty fallback match those in fillPlaceholders.
        KundeDto kundeDto = controller.getDataStore().getKunden().findByKundennummer(document.getKundennummer());
        if(kundeDto != null){
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_inh!", kundeDto.getBankInhaber());
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_iban!", kundeDto.getBankIBAN());
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_bic!", kundeDto.getBankBIC());
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_name!", kundeDto.getBankBankname());
        } else {
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_inh!", "");
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_iban!", "");
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_bic!", "");
            htmlTemplateToFill=htmlTemplateToFill.replace("!kunden_bank_name!", "");
        }

        return htmlTemplateToFill;
    }

    // region helper methods

    private static String greeting(String anrede, String ansprechpartner, String ansprechpartnerHtml) {
        // The neutral salutation stays unless the form of address is "Frau" or "Herr", in any
        // letter case, and the contact name is not blank after trim. Example: "FRAU" with a
        // non-blank contact gives "Sehr geehrte Frau " plus the HTML contact name. "Herr" with a
        // contact of only spaces, or any other form of address, keeps "Sehr geehrte Damen und
        // Herren". The blank test reads the plain name, while the HTML variant is inserted.
        String greeting = "Sehr geehrte Damen und Herren";
        if (anrede.equalsIgnoreCase("Frau") && !ansprechpartner.trim().isEmpty()) {
            greeting = "Sehr geehrte Frau " + ansprechpartnerHtml;
        } else if (anrede.equalsIgnoreCase("Herr") && !ansprechpartner.trim().isEmpty()) {
            greeting = "Sehr geehrter Herr " + ansprechpartnerHtml;
        }
        return greeting;
    }

    // endregion
}
