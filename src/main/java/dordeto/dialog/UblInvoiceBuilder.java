package dordeto.dialog;

import java.util.List;

import dordeto.Controller;
import dordeto.contracttype.ui.XRechnungPanel;
import dordeto.dto.KundeDto;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.invoice3.GlnUtils;
import dordeto.invoice3.ZugferdPdfWriter;

/**
 * Erzeugt das XRechnung-Rechnungs-XML (UBL, XRechnung 3.0).
 */
public final class UblInvoiceBuilder {

    public static String createInvoiceXml(Controller ctrl, RechnungDto re) {
        String s = "";
        s += "";
        s += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        s += "<Invoice xmlns=\"urn:oasis:names:specification:ubl:schema:xsd:Invoice-2\" xmlns:cac=\"urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2\" xmlns:cec=\"urn:oasis:names:specification:ubl:schema:xsd:CommonExtensionComponents-2\" xmlns:cbc=\"urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2\">\n";
        s += "  <cbc:CustomizationID>urn:cen.eu:en16931:2017#compliant#urn:xeinkauf.de:kosit:xrechnung_3.0</cbc:CustomizationID>\n";
        s += "  <cbc:ProfileID>urn:fdc:peppol.eu:2017:poacc:billing:01:1.0</cbc:ProfileID>\n";
        s += "  <cbc:ID>#BT-1#</cbc:ID>\n";
        s += "  <cbc:IssueDate>#BT-2#</cbc:IssueDate>\n";
        s += "  <cbc:DueDate>#BT-9#</cbc:DueDate>\n";
        s += "  <cbc:InvoiceTypeCode>380</cbc:InvoiceTypeCode>\n";
        s += "  <cbc:DocumentCurrencyCode>EUR</cbc:DocumentCurrencyCode>\n";
        s += "  <cbc:BuyerReference>0</cbc:BuyerReference>\n";
        s += "#Bestellreferenzen#";

        // BG-4 Seller
        s += "  <cac:AccountingSupplierParty>\n";
        s += "    <cac:Party>\n";
        s += "      <cbc:EndpointID schemeID=\"EM\">#BT-43#</cbc:EndpointID>\n"; // BT-34: Seller electronic address
        s += "      <cac:PartyIdentification>\n";
        s += "        <cbc:ID>0</cbc:ID>\n";
        s += "      </cac:PartyIdentification>\n";
        s += "#Zahlungsinfo_1#"; // BT-90: Bankassigned creditor identifier
        s += "      <cac:PartyName>\n";
        s += "        <cbc:Name>#BT-27#</cbc:Name>\n"; // BT-27: Seller name
        s += "      </cac:PartyName>\n";
        s += "      <cac:PostalAddress>\n"; // BG-5 Seller postal address
        s += "        <cbc:StreetName>#BT-35#</cbc:StreetName>\n"; // BT-35: Seller address line 1
        s += "        <cbc:CityName>#BT-37#</cbc:CityName>\n"; // BT-37: Seller city
        s += "        <cbc:PostalZone>#BT-38#</cbc:PostalZone>\n"; // BT-38: Seller post code
        s += "        <cac:Country>\n";
        s += "          <cbc:IdentificationCode>#BT-40#</cbc:IdentificationCode>\n"; // BT-40: Seller country code
        s += "        </cac:Country>\n";
        s += "      </cac:PostalAddress>\n";
        s += "#Umsatzsteuer-ID_1#"; // BT-31: Seller VAT identifier
        s += "#BT-32#"; // BT-32: Seller tax registration identifier
        s += "      <cac:PartyLegalEntity>\n";
        s += "        <cbc:RegistrationName>#BT-27#</cbc:RegistrationName>\n"; // BT-27: Seller name
        s += "#Umsatzsteuer-ID_2#"; // BT-33: Seller additional legal information
        s += "      </cac:PartyLegalEntity>\n";
        s += "      <cac:Contact>\n"; // BG-6 Seller contact
        s += "        <cbc:Name>#BT-41#</cbc:Name>\n"; // BT-41: Seller contact point
        s += "        <cbc:Telephone>#BT-42#</cbc:Telephone>\n"; // BT-42: Seller contact telephone number
        s += "        <cbc:ElectronicMail>#BT-43#</cbc:ElectronicMail>\n"; // BT-43: Seller contact email address
        s += "      </cac:Contact>\n";
        s += "    </cac:Party>\n";
        s += "  </cac:AccountingSupplierParty>\n";

        // BG-7 Buyer
        s += "  <cac:AccountingCustomerParty>\n";
        s += "    <cac:Party>\n";
        s += "      <cbc:EndpointID schemeID=\"EM\">#BT-49#</cbc:EndpointID>\n"; // BT-49: Buyer electronic address
        s += "#BT-46#"; // BT-46: Buyer identifier
        s += "      <cac:PartyName>\n";
        s += "        <cbc:Name>#BT-44#</cbc:Name>\n"; // BT-44: Buyer name with name suffix
        s += "      </cac:PartyName>\n";
        s += "      <cac:PostalAddress>\n"; // BG-8 Buyer postal address
        s += "        <cbc:StreetName>#BT-50#</cbc:StreetName>\n"; // BT-50: Buyer address line 1
        s += "        <cbc:CityName>#BT-52#</cbc:CityName>\n"; // BT-52: Buyer city
        s += "        <cbc:PostalZone>#BT-53#</cbc:PostalZone>\n"; // BT-53: Buyer post code
        s += "        <cac:Country>\n";
        s += "          <cbc:IdentificationCode>#BT-55#</cbc:IdentificationCode>\n"; // BT-55: Buyer country code
        s += "        </cac:Country>\n";
        s += "      </cac:PostalAddress>\n";
        s += "#BT-48#"; // BT-48: Buyer VAT identifier
        s += "      <cac:PartyLegalEntity>\n";
        s += "        <cbc:RegistrationName>#BT-44#</cbc:RegistrationName>\n"; // BT-44: Buyer name
        s += "      </cac:PartyLegalEntity>\n";
        s += "    </cac:Party>\n";
        s += "  </cac:AccountingCustomerParty>\n";

        // Leistungsdatum
        s += "#Lieferdatum#";

        // PaymentMeans
        s += "#Zahlungsinfo_2#";

        // Summen und Positionen
        s += "#summen# #rechnungspositionen#</Invoice>";
        String tmp;

        // Each placeholder is filled with String.replace, which replaces every occurrence, so a
        // token used twice in the template (#BT-27#, #BT-43#, #BT-44#) is filled in both places by
        // one call. Tokens that are still unreplaced when the method returns stay in the XML as
        // literal text.
        s = tmp = s.replace("#BT-1#", re.getRechnungsNummerOhneSonderzeichen()); // BT-1: Invoice number
        s = tmp = tmp.replace("#BT-2#", toIsoDate(re.getRechnungsDatum())); // BT-2: Invoice date
        s = tmp = tmp.replace("#BT-9#", toIsoDate(re.getRechnungsZahlenBis())); // BT-9: Payment due date

        // BT-72: Leistungsdatum; ein Datum im Format TT.MM.JJJJ wird ins
        // ISO-Format umgewandelt, anderer Text wird nicht als Datum ausgegeben.
        String liefDat = re.getRechnungsLeistungAb() == null ? "" : re.getRechnungsLeistungAb().trim();
        // The pattern allows trailing text, and toIsoDate keeps only the first ten characters. For
        // example, "01.02.2025 bis 03.02.2025" becomes "2025-02-01". An ISO date is kept; other
        // text is left out, so no ActualDeliveryDate is written for it.
        if (liefDat.matches("\\d\\d\\.\\d\\d\\.\\d{4}.*")) {
            liefDat = toIsoDate(liefDat);
        } else if (!liefDat.matches("\\d{4}-\\d\\d-\\d\\d")) {
            liefDat = "";
        }

        String liefGln = "";
        // If no customer is found for the number, the delivery GLN stays empty and
        // DeliveryLocation is left out.
        KundeDto kdLief = ZugferdPdfWriter.findCustomer(ctrl, re.getKundennummer());
        if (kdLief != null) {
            liefGln = GlnUtils.stripSeparators(kdLief.getGlnLieferort());
        }
        String lieferSeg = "";
        // cac:Delivery is written only when there is a date or a GLN. With neither, the token
        // becomes an empty string and no empty element is produced.
        if (!liefDat.isEmpty() || !liefGln.isEmpty()) {
            lieferSeg += "  <cac:Delivery>\n";
            if (!liefDat.isEmpty()) {
                lieferSeg += "    <cbc:ActualDeliveryDate>" + escapeXml(liefDat) + "</cbc:ActualDeliveryDate>\n";
            }
            if (!liefGln.isEmpty()) { // BT-71: Lieferort-GLN (ICD 0088)
                lieferSeg += "    <cac:DeliveryLocation>\n"
                        + "      <cbc:ID schemeID=\"0088\">" + liefGln + "</cbc:ID>\n"
                        + "    </cac:DeliveryLocation>\n";
            }
            lieferSeg += "  </cac:Delivery>\n";
        }
        s = tmp = tmp.replace("#Lieferdatum#", lieferSeg);

        // BT-13 Bestellreferenz / BT-16 Lieferscheinnummer (optional)
        String refSeg = "";
        String bestNr = re.getBestellnummer() == null ? "" : re.getBestellnummer().trim();
        if (!bestNr.isEmpty()) {
            refSeg += "  <cac:OrderReference>\n    <cbc:ID>" + escapeXml(bestNr) + "</cbc:ID>\n  </cac:OrderReference>\n";
        }
        String lsNr = re.getLieferscheinnummer() == null ? "" : re.getLieferscheinnummer().trim();
        if (!lsNr.isEmpty()) {
            refSeg += "  <cac:DespatchDocumentReference>\n    <cbc:ID>" + escapeXml(lsNr) + "</cbc:ID>\n  </cac:DespatchDocumentReference>\n";
        }
        // The references are placed at #Bestellreferenzen#, which comes before the seller block in
        // the template. This keeps OrderReference and DespatchDocumentReference ahead of
        // AccountingSupplierParty in the output.
        s = tmp = tmp.replace("#Bestellreferenzen#", refSeg);

        // BT-46 Käufer-GLN als cac:PartyIdentification (ICD 0088)
        KundeDto kd = ZugferdPdfWriter.findCustomer(ctrl, re.getKundennummer());
        String glnGekuerzt = "";
        if (kd != null) {
            glnGekuerzt = GlnUtils.stripSeparators(kd.getGln());
        }
        String partyIdSeg = "";
        // PartyIdentification is emitted only with a non-empty GLN; an empty cbc:ID element is
        // never written.
        if (!glnGekuerzt.isEmpty()) {
            partyIdSeg = "      <cac:PartyIdentification>\n"
                    + "        <cbc:ID schemeID=\"0088\">" + glnGekuerzt + "</cbc:ID>\n"
                    + "      </cac:PartyIdentification>\n";
        }
        s = tmp = tmp.replace("#BT-46#", partyIdSeg);

        // BT-48: Käufer-USt-IdNr., nicht bei Kategorie O.
        String kaeuferUstId = (kd != null && kd.getUstId() != null) ? kd.getUstId().replace(" ", "").trim() : "";
        String kaeuferUstSeg = "";
        // Under category O no VAT ID of the buyer is written, even if the customer record holds
        // one.
        if (!kaeuferUstId.isEmpty() && !getTaxCategory(ctrl, re).categoryCode.equals("O")) {
            kaeuferUstSeg = "      <cac:PartyTaxScheme>\n"
                    + "        <cbc:CompanyID>" + escapeXml(kaeuferUstId) + "</cbc:CompanyID>\n"
                    + "        <cac:TaxScheme>\n"
                    + "          <cbc:ID>VAT</cbc:ID>\n"
                    + "        </cac:TaxScheme>\n"
                    + "      </cac:PartyTaxScheme>\n";
        }
        s = tmp = tmp.replace("#BT-48#", kaeuferUstSeg);

        s = tmp = tmp.replace("#BT-44#", escapeXml(re.getKundenName1())); // Käufer Name
        s = tmp = tmp.replace("#BT-50#", escapeXml(re.getKundenStrasse())); // Käuferadresse >> Straße
        s = tmp = tmp.replace("#BT-53#", escapeXml(re.getKundenPlz())); // Käuferadresse >> PLZ
        s = tmp = tmp.replace("#BT-52#", escapeXml(re.getKundenOrt())); // Käuferadresse >> Ort
        // The country goes through toCountryCode and is not escaped, so the result is always two
        // characters taken from the name. A null country throws inside toCountryCode.
        s = tmp = tmp.replace("#BT-55#", toCountryCode(re.getKundenLand())); // Käuferadresse >> Land
        s = tmp = tmp.replace("#BT-49#", escapeXml(re.getKundenMail())); // Käufer E-Mail

        s = tmp = tmp.replace("#BT-27#", escapeXml(ctrl.getSetting("xrechnung.steller_1"))); // Rechnungssteller >> Regional >> Name
        s = tmp = tmp.replace("#BT-35#", escapeXml(ctrl.getSetting("xrechnung.steller_2"))); // Rechnungssteller >> Regional >> Straße
        s = tmp = tmp.replace("#BT-38#", escapeXml(ctrl.getSetting("xrechnung.steller_3"))); // Rechnungssteller >> Regional >> PLZ
        s = tmp = tmp.replace("#BT-37#", escapeXml(ctrl.getSetting("xrechnung.steller_4"))); // Rechnungssteller >> Regional >> Ort
        s = tmp = tmp.replace("#BT-40#", toCountryCode(ctrl.getSetting("xrechnung.steller_5"))); // Rechnungssteller >> Regional >> Land

        // Steuerkategorie der Rechnung
        UblTaxCategory cat = getTaxCategory(ctrl, re);

        // BT-31: Umsatzsteuer-Identifikationsnummer des Rechnungsstellers
        // (Umsatzsteuer-ID) BT-32: Steuerliche Registrierung (Steuer-Nr.)
        //
        // Kleinunternehmer (§ 19 UStG): keine Umsatzsteuer-ID, stattdessen
        // wird der Hinweis als BT-33 ausgegeben.
        String sellerVatId = ctrl.getSetting("xrechnung.steller_6") == null ? "" :
                             ctrl.getSetting("xrechnung.steller_6").trim();
        String sellerVatSeg = "";
        String sellerTaxRegSeg = "";
        String sellerAddLegalInfo = "";
        // The small-business setting removes the seller VAT ID entirely and writes the § 19 note
        // in its place as CompanyLegalForm (BT-33). The tax number below is still written in both
        // cases.
        if (!isSmallBusiness(ctrl)) {
            // Like the buyer, the seller VAT ID is left out under category O.
            if (!sellerVatId.isEmpty() && !cat.categoryCode.equals("O")) {
                sellerVatSeg = "      <cac:PartyTaxScheme>\n        <cbc:CompanyID>#BT-31#</cbc:CompanyID>\n        <cac:TaxScheme>\n          <cbc:ID>VAT</cbc:ID>\n        </cac:TaxScheme>\n      </cac:PartyTaxScheme>\n"
                        .replace("#BT-31#", escapeXml(sellerVatId));
            }
        } else {
            sellerAddLegalInfo = "        <cbc:CompanyLegalForm>Kein Ausweis von Umsatzsteuer, da Kleinunternehmer gemäß § 19 UStG</cbc:CompanyLegalForm>\n";
        }
        s = tmp = tmp.replace("#Umsatzsteuer-ID_1#", sellerVatSeg);
        s = tmp = tmp.replace("#Umsatzsteuer-ID_2#", sellerAddLegalInfo);
        String steuerNr = ctrl.getSetting("xrechnung.steller_7") == null ? "" : ctrl.getSetting("xrechnung.steller_7").trim();
        if (!steuerNr.isEmpty()) {
            // The tax number uses TaxScheme ID "FC", which keeps it apart from the VAT entry with
            // "VAT" when both PartyTaxScheme blocks are present.
            sellerTaxRegSeg = "      <cac:PartyTaxScheme>\n        <cbc:CompanyID>" + escapeXml(steuerNr) + "</cbc:CompanyID>\n        <cac:TaxScheme>\n          <cbc:ID>FC</cbc:ID>\n        </cac:TaxScheme>\n      </cac:PartyTaxScheme>\n";
        }
        s = tmp = tmp.replace("#BT-32#", sellerTaxRegSeg);

        s = tmp = tmp.replace("#BT-41#", escapeXml(ctrl.getSetting("xrechnung.steller_9"))); // Rechnungssteller >> Kontakt >> Name
        s = tmp = tmp.replace("#BT-43#", escapeXml(ctrl.getSetting("xrechnung.steller_10"))); // Rechnungssteller >> Kontakt >> E-Mail
        s = tmp = tmp.replace("#BT-42#", escapeXml(ctrl.getSetting("xrechnung.steller_11"))); // Rechnungssteller >> Kontakt >> Telefon

        // PaymentMeans nach Zahlungsmethode der Rechnung:
        // PaymentMeansCode 10 (bar), 59 (SEPA-Lastschrift, wenn
        // xrechnung.zahldat_1 = 1), sonst 58 (SEPA-Überweisung).
        String zahlungsArt = re.getZahlungsmethode() == null ? "" : re.getZahlungsmethode().trim();
        boolean barzahlung = false;
        if (!zahlungsArt.isEmpty()) {
            // The configured label for cash is checked first, case-insensitively and trimmed. The
            // word check below is the fallback for free text.
            String barStr = ctrl.getText(890); // Bezeichnung der Zahlungsart Barzahlung
            if (barStr != null && zahlungsArt.equalsIgnoreCase(barStr.trim())) {
                barzahlung = true;
            } else {
                String zl = zahlungsArt.toLowerCase();
                // \b limits matches to whole words: "Barzahlung bei Abholung" counts as cash,
                // "Barcode" does not. startsWith also catches forms such as "barzahlungen". An
                // empty payment method never counts as cash and falls through to the SEPA
                // branches.
                if (zl.matches("(?s).*\\b(bar|barzahlung|bargeld|barkasse|cash)\\b.*")
                        || zl.startsWith("barzahl")) {
                    barzahlung = true;
                }
            }
        }
        String zahlungsInfo1 = "";
        String zahlungsInfo2 = "";
        if (barzahlung) {
            // Barzahlung: ohne Bankverbindung
            zahlungsInfo2 += "  <cac:PaymentMeans>\n";
            zahlungsInfo2 += "    <cbc:PaymentMeansCode>10</cbc:PaymentMeansCode>\n";
            zahlungsInfo2 += "  </cac:PaymentMeans>\n";
        } else if (ctrl.getSetting("xrechnung.zahldat_1") != null && ctrl.getSetting("xrechnung.zahldat_1").equals("1")) {
            // For direct debit the creditor identifier goes into the seller's PartyIdentification
            // through #Zahlungsinfo_1#. In the other branches that token is replaced by an empty
            // string.
            zahlungsInfo1 += "      <cac:PartyIdentification>\n";
            zahlungsInfo1 += "        <cbc:ID schemeID=\"SEPA\">#BT-90#</cbc:ID>\n";
            zahlungsInfo1 += "      </cac:PartyIdentification>";
            zahlungsInfo1 = zahlungsInfo1.replace("#BT-90#", escapeXml(ctrl.getSetting("xrechnung.zahldat_5")));

            String dataSEPALast = "";
            dataSEPALast += "  <cac:PaymentMeans>\n";
            dataSEPALast += "    <cbc:PaymentMeansCode>59</cbc:PaymentMeansCode>\n";
            dataSEPALast += "    <cac:PaymentMandate>\n";
            dataSEPALast += "      <cbc:ID>#BT-89#</cbc:ID>\n";
            dataSEPALast += "      <cac:PayerFinancialAccount>\n";
            dataSEPALast += "        <cbc:ID>#BT-91#</cbc:ID>\n";
            dataSEPALast += "      </cac:PayerFinancialAccount>\n";
            dataSEPALast += "    </cac:PaymentMandate>\n";
            dataSEPALast += "\n";
            dataSEPALast += "  </cac:PaymentMeans>";

            dataSEPALast = dataSEPALast.replace("#BT-89#", escapeXml(ctrl.getSetting("xrechnung.zahldat_4")));
            dataSEPALast = dataSEPALast.replace("#BT-91#", escapeXml(ctrl.getSetting("xrechnung.zahldat_6")));

            zahlungsInfo2 = dataSEPALast;
        } else {
            // The closing </cac:PaymentMeans> is part of this block, so it must stay appended
            // after the code line below.
            String dataSEPAFirst = "";
            dataSEPAFirst += "    <cac:PayeeFinancialAccount>\n";
            dataSEPAFirst += "      <cbc:ID>#BT-84#</cbc:ID>\n";
            dataSEPAFirst += "      <cbc:Name>#BT-85#</cbc:Name>\n";
            dataSEPAFirst += "    </cac:PayeeFinancialAccount>\n";
            dataSEPAFirst += "  </cac:PaymentMeans>\n";

            dataSEPAFirst = dataSEPAFirst.replace("#BT-84#", escapeXml(ctrl.getSetting("xrechnung.zahldat_3")));
            dataSEPAFirst = dataSEPAFirst.replace("#BT-85#", escapeXml(ctrl.getSetting("xrechnung.zahldat_2")));

            zahlungsInfo2 += "  <cac:PaymentMeans>\n";
            zahlungsInfo2 += "    <cbc:PaymentMeansCode>58</cbc:PaymentMeansCode>\n";
            zahlungsInfo2 += dataSEPAFirst;
        }
        s = tmp = tmp.replace("#Zahlungsinfo_1#", zahlungsInfo1);
        s = tmp = tmp.replace("#Zahlungsinfo_2#", zahlungsInfo2);

        // Positionen
        String pos = "";
        int n = 0;
        // The list is cast without a check; every element must be a RechnungspositionDto or the
        // loop throws ClassCastException.
        for (RechnungspositionDto rp : re.getRechnungsPositionen()) {
            // Line IDs are 1, 2, 3 … in list order, independent of any number stored in the
            // position.
            n++;
            String repKennung = "";
            // getKennung must not be null here; only blank values are skipped.
            if (!rp.getKennung().trim().isEmpty()) {
                repKennung += "      <cac:SellersItemIdentification>\n"
                        + "        <cbc:ID>" + escapeXml(rp.getKennung()) + "</cbc:ID>\n"
                        + "      </cac:SellersItemIdentification>\n";
            }

            // An unmapped unit name falls back to C62 in toUnitCode.
            String repInvoicedQuantity = "    <cbc:InvoicedQuantity unitCode=\"" + toUnitCode(rp.getEinheit()) + "\">"
                    + rp.getFaktor().toPunktstring()
                    + "</cbc:InvoicedQuantity>\n";

            // Every line gets the single invoice rate. Only one TaxSubtotal is written below, so
            // all lines share one category and rate.
            TmBetrag proz = re.getBetragMwstSatz();

            pos += "  <cac:InvoiceLine>\n"
                    + "    <cbc:ID>" + n + "</cbc:ID>\n" // BT-126: Invoice line identifier (logische Zeilennummer)
                    + repInvoicedQuantity // BT-129: Invoiced quantity + BT-130 (unitCode)
                    + "    <cbc:LineExtensionAmount currencyID=\"EUR\">" + rp.getSumme().toPunktstring() + "</cbc:LineExtensionAmount>\n" // BT-131: Invoice line net amount
                    + "    <cac:Item>\n"
                    + "      <cbc:Name>" + escapeXml(rp.getName()) + "</cbc:Name>\n" // BT-153: Item name
                    + repKennung
                    + cat.toXml("ClassifiedTaxCategory", "      ", proz, false) // BG-30 + BT-151/BT-152
                    + "    </cac:Item>\n"
                    + "    <cac:Price>\n"
                    + "      <cbc:PriceAmount currencyID=\"EUR\">" + rp.getPreis().toPunktstring() + "</cbc:PriceAmount>\n" // BT-146: Item net price
                    + "    </cac:Price>\n"
                    + "  </cac:InvoiceLine>\n";
        }
        s = tmp = tmp.replace("#rechnungspositionen#", pos);

        // BG-22: Rechnungssummen
        String summen = "";
        summen += "  <cac:TaxTotal>\n"; // BT-110/BT-111 Gesamtsteuerbetrag
        // All totals come from the invoice DTO and are not summed from the lines. BT-106 must
        // therefore already equal the sum of the line amounts (BR-CO-10), and the gross amount
        // must equal net plus tax (BR-CO-15).
        summen += "    <cbc:TaxAmount currencyID=\"EUR\">" + re.getBetragMwst().toPunktstring() + "</cbc:TaxAmount>\n"; // BT-110 Gesamtsteuerbetrag
        summen += "    <cac:TaxSubtotal>\n"; // BT-116/BT-117/BT-118 Steuer-Zusammenfassung
        summen += "      <cbc:TaxableAmount currencyID=\"EUR\">" + re.getBetragNetto().toPunktstring() + "</cbc:TaxableAmount>\n"; // BT-116 Nettosumme
        summen += "      <cbc:TaxAmount currencyID=\"EUR\">" + re.getBetragMwst().toPunktstring() + "</cbc:TaxAmount>\n"; // BT-117
        summen += cat.toXml("TaxCategory", "      ", re.getBetragMwstSatz(), true); // BG-23 + BT-118/BT-119
        summen += "    </cac:TaxSubtotal>\n";
        summen += "  </cac:TaxTotal>\n";

        String strSumme = re.getBetragNetto().toPunktstring();
        String strBrutto = re.getBetragBrutto().toPunktstring();

        summen += "  <cac:LegalMonetaryTotal>\n";  // BT-106/, BT-109, BT-112/, BT-115 Zusammenfassung Dokumentenbeträge
        summen += "    <cbc:LineExtensionAmount currencyID=\"EUR\">" + strSumme + "</cbc:LineExtensionAmount>\n"; // BT-106 Summe Nettobeträge der Positionen (BR-CO-10 Summe=Summe(BG-25))

        summen += "    <cbc:TaxExclusiveAmount currencyID=\"EUR\">" + strSumme + "</cbc:TaxExclusiveAmount>\n"; // BT-109 Nettosumme ohne USt Summe der steuerbaren Beträge
        summen += "    <cbc:TaxInclusiveAmount currencyID=\"EUR\">" + strBrutto + "</cbc:TaxInclusiveAmount>\n"; // BT-112 Bruttosumme inkl. USt (BR-CO-15 BT-112 = BT-109 + BT-110)

        summen += "    <cbc:AllowanceTotalAmount currencyID=\"EUR\">0.00</cbc:AllowanceTotalAmount>\n"; // BG-20/BT-107 Summe Nachlässe auf Dokumentenebene
        // Prepayment is fixed at 0, which is why PayableAmount can reuse the gross total.
        summen += "    <cbc:PrepaidAmount currencyID=\"EUR\">0</cbc:PrepaidAmount>\n"; // BT-113 Vorauszahlung
        summen += "    <cbc:PayableAmount currencyID=\"EUR\">" + strBrutto + "</cbc:PayableAmount>\n"; // BT-115 Fälliger Zahlbetrag (= BT-112 Bruttosumme)
        summen += "  </cac:LegalMonetaryTotal>\n";

        s = tmp = tmp.replace("#summen#", summen);

        return s;
    }

    /** ISO‑Datum manuell: "13.05.2025" → "2025-05-13" */
    private static String toIsoDate(String deDate) {
        // Stored dates are already ISO (yyyy-MM-dd) and are kept; an empty date stays empty.
        // Otherwise the input is TT.MM.JJJJ; separators are not checked, and characters after
        // position ten are dropped.
        if (deDate == null || deDate.length() < 10) {
            return "";
        }
        if (deDate.charAt(4) == '-') {
            return deDate.substring(0, 10);
        }
        String day = deDate.substring(0, 2);
        String month = deDate.substring(3, 5);
        String year = deDate.substring(6, 10);
        return year + "-" + month + "-" + day;
    }

    /**
     * Zur Sicherheit werden XML-Sonderzeichen "escaped" !
     */
    static String escapeXml(String t) {
        // A null value becomes an empty element instead of the text "null".
        if (t == null) {
            return "";
        }
        // & must be replaced first; otherwise the & in the new "&lt;" and "&gt;" would be escaped
        // again to "&amp;lt;". Quotes are not escaped, so the result fits element text only.
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The result is the first two letters of the name in upper case: "Deutschland" gives "DE",
     * "frankreich" gives "FR". Names with ÖSTER or SCHWEIZ are matched first, because their first
     * letters would give wrong codes. A value shorter than two characters gives "DE", and null
     * throws.
     */
    public static String toCountryCode(String land) {
        /* 2‑Buchstaben ISO‑Code extrahieren */
        String lu = land.toUpperCase();
        if (lu.contains("ÖSTER")) {
            return "AT";
        } else if (lu.contains("SCHWEIZ")) {
            return "CH";
        } else if (lu.length() < 2) {
            return "DE";
        }
        return lu.substring(0, 2);
    }

    /**
     * Zentrale Entscheidung der Steuerkategorie aus Einstellungen
     * und den Rechnungsbeträgen.
     *
     * Regel: Steuersatz gesetzt und ungleich 0 → Kategorie S; sonst
     * Kategorie O/E/Z/AE aus der Einstellung (Standard O) mit passendem
     * BT-120-Freitext; Z ⇒ kein BT-120.
     *
     * Ausnahme: Kleinunternehmer (§ 19 UStG) hat Vorrang und erzwingt
     * Kategorie E.
     */
    public static UblTaxCategory getTaxCategory(Controller ctrl, RechnungDto re) {
        TmBetrag prozMwst = re.getBetragMwstSatz();
        // A non-zero rate decides S before the small-business check. A small business with a rate
        // set therefore still gets S.
        boolean standard = (prozMwst != null && !prozMwst.istZero());
        if (standard) {
            return new UblTaxCategory("S", "", "");
        }
        if (isSmallBusiness(ctrl)) {
            return new UblTaxCategory("E",
                    "Kein Ausweis von Umsatzsteuer, da Kleinunternehmer gemäß § 19 UStG", "");
        }
        // Kein Standardsatz → Kategorie aus Einstellung
        String cat = ctrl.getSetting("xrechnung.ust0_kategorie");
        // The setting must match exactly and case-sensitively; "ae" or " AE" falls back to O.
        if (cat == null || !cat.matches("O|E|Z|AE")) {
            cat = "O";
        }
        String grund = ctrl.getSetting("xrechnung.ust0_grund");
        grund = (grund == null) ? "" : grund.trim();
        // VATEX-Code zur Kategorie (nur O und AE)
        String vatex;
        switch (cat) {
            case "O":
                vatex = "VATEX-EU-O";
                break;
            case "AE":
                vatex = "VATEX-EU-AE";
                break;
            default:
                vatex = "";
        }
        // E and Z get no VATEX code.
        String reasonCode = vatex;
        if (grund.isEmpty()) {
            // Configured exemption text wins; the category default is used only when the setting
            // is blank.
            grund = XRechnungPanel.reasonForCategory(cat);
        }
        // This runs after the default text is filled in, so Z never carries a reason, even one
        // that is configured.
        if (cat.equals("Z")) {
            grund = "";   // kein BT-120 bei Kategorie Z
        }
        return new UblTaxCategory(cat, grund, reasonCode);
    }

    /** Kleinunternehmerregelung (§ 19 UStG) laut Einstellung. */
    private static boolean isSmallBusiness(Controller ctrl) {
        // Only the exact value "1" switches the rule on; null or any other value means off.
        return ctrl.getSetting("xrechnung.steller_8") != null
                && ctrl.getSetting("xrechnung.steller_8").equals("1");
    }

    /**
     * Meldet, welche Angaben für eine konforme E-Rechnung noch fehlen.
     * Leerer String = nichts fehlt.
     *
     * Geprüft wird nur die Steuerkategorie AE (Steuerschuldnerschaft des
     * Leistungsempfängers): dafür brauchen Verkäufer und Käufer eine USt-IdNr.
     */
    public static String getTaxValidationHints(Controller ctrl, RechnungDto re) {
        StringBuilder mangel = new StringBuilder();
        UblTaxCategory cat = getTaxCategory(ctrl, re);
        // Other categories are not checked and always give an empty result.
        if (cat.categoryCode.equals("AE")) {
            String eigeneUstId = ctrl.getSetting("xrechnung.steller_6");
            if (eigeneUstId == null || eigeneUstId.trim().isEmpty()) {
                mangel.append("\n- Umsatzsteuer-ID (Einstellungen, nötig bei Steuerschuldnerschaft "
                        + "des Leistungsempfängers)");
            }
            KundeDto kd = ZugferdPdfWriter.findCustomer(ctrl, re.getKundennummer());
            // The customer ID is only trimmed here, so a value made of spaces counts as missing,
            // the same as in the XML.
            String kundenUstId = (kd != null && kd.getUstId() != null) ? kd.getUstId().trim() : "";
            // Each missing item starts with a line break and "- ", ready to be appended to a
            // message.
            if (kundenUstId.isEmpty()) {
                mangel.append("\n- USt-IdNr. des Kunden (Kunde, Reiter E-Rechnung; "
                        + "nötig bei Steuerschuldnerschaft des Leistungsempfängers)");
            }
        }
        return mangel.toString();
    }

    /**
     * Bildet die Einheitenbezeichnung auf den UN/ECE-Rec-20/21-
     * Mengeneinheitscode ab (für {@code unitCode} in
     * {@code cbc:InvoicedQuantity}). Bei nicht gemappten Begriffen
     * wird {@code C62} ("Stück"/per item) verwendet.
     */
    public static String toUnitCode(String einheitTitel) {
        // Matching is exact apart from case; surrounding spaces or other spellings fall through to
        // C62. A null name throws.
        if (einheitTitel.equalsIgnoreCase("Stück")) {
            return "C62";   // Stück
        }
        // Zeit
        if (einheitTitel.equalsIgnoreCase("Minuten")) {
            return "MIN";
        }
        if (einheitTitel.equalsIgnoreCase("Stunden")) {
            return "HUR";
        }
        if (einheitTitel.equalsIgnoreCase("Überstunden")) {
            return "OT";
        }
        if (einheitTitel.equalsIgnoreCase("Betriebsstunden")) {
            return "RH";
        }
        if (einheitTitel.equalsIgnoreCase("Tage")) {
            return "DAY";
        }
        if (einheitTitel.equalsIgnoreCase("Arbeitstage")) {
            return "E49";
        }
        if (einheitTitel.equalsIgnoreCase("Monate")) {
            return "MON";
        }
        if (einheitTitel.equalsIgnoreCase("Quartale")) {
            return "QAN";
        }
        if (einheitTitel.equalsIgnoreCase("Jahre")) {
            return "ANN";
        }
        // Volumen
        if (einheitTitel.equalsIgnoreCase("Liter")) {
            return "LTR";
        }
        // Masse
        if (einheitTitel.equalsIgnoreCase("Milligramm")) {
            return "MGM";
        }
        if (einheitTitel.equalsIgnoreCase("Gramm")) {
            return "GRM";
        }
        if (einheitTitel.equalsIgnoreCase("Kilogramm")) {
            return "KGM";
        }
        if (einheitTitel.equalsIgnoreCase("Tonnen")) {
            return "TNE";
        }
        // Volumen
        if (einheitTitel.equalsIgnoreCase("Kubikmeter")) {
            return "MTQ";
        }
        // Fläche
        if (einheitTitel.equalsIgnoreCase("Quadratmeter")) {
            return "MTK";
        }
        if (einheitTitel.equalsIgnoreCase("Quadratkilometer")) {
            return "KMK";
        }
        if (einheitTitel.equalsIgnoreCase("Hektar")) {
            return "H18";
        }
        // Länge
        if (einheitTitel.equalsIgnoreCase("Millimeter")) {
            return "MMT";
        }
        if (einheitTitel.equalsIgnoreCase("Zentimeter")) {
            return "CMT";
        }
        if (einheitTitel.equalsIgnoreCase("Meter")) {
            return "MTR";
        }
        if (einheitTitel.equalsIgnoreCase("Zoll/Inch")) {
            return "INH";
        }
        if (einheitTitel.equalsIgnoreCase("Kilometer")) {
            return "KMT";
        }
        // Energie / sonstige
        if (einheitTitel.equalsIgnoreCase("Kilowattstunde (kWh)")) {
            return "KWH";
        }
        if (einheitTitel.equalsIgnoreCase("Seiten (Druckerzeugnisse)")) {
            return "ZP";
        }
        return "C62";
    }
}
