/*
 * Fills an invoice HTML layout by replacing "#name#" placeholders with the sender lines, the
 * recipient address, the invoice number and dates, two template texts, the position table, the
 * amounts and the footer columns. fillInvoiceLayout runs these steps in a fixed order and hands
 * the table to replacePositionen, which builds the header and rows from the
 * RechnungsbezeichnungDto found for the invoice's Bezeichnung. The two template texts first pass
 * through TemplateFiller.fillTemplate, so their "!name!" placeholders are resolved before they are
 * inserted. String.replace substitutes every occurrence, so a placeholder used twice in the layout
 * is filled in both places.
 */
package dordeto.invoice2;

import java.util.List;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.dto.RechnungsbezeichnungDto;
import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateFormatter2;

public final class InvoiceRenderer {

    public static String fillInvoiceLayout(Controller controller, RechnungDto rechnungDto, String templateToFill) {

        // region ABS+Empfänger
        String uabs = rechnungDto.getRHzeile0_html() + " &#183; " + rechnungDto.getRHzeile1_html() + " &#183; " + rechnungDto.getRHzeile2_html();
        templateToFill = templateToFill.replace("#abs_klein#", uabs);
        String empfaenger = rechnungDto.getKundenName1_html();
        // The second name line is added only when getKundenName2 is non-empty, so a customer
        // without one gets no blank line; the test reads the plain value, while the HTML variant
        // is what gets inserted.
        if( ! rechnungDto.getKundenName2().isEmpty() ){
            empfaenger = empfaenger + "<br />" + rechnungDto.getKundenName2_html();
        }
        // Street, postcode and town are inserted from their plain getters, not from _html variants
        // like the name lines.
        empfaenger = empfaenger + "<br />" + rechnungDto.getKundenStrasse();
        empfaenger = empfaenger + "<br />" + rechnungDto.getKundenPlz() + " " + rechnungDto.getKundenOrt();
        templateToFill = templateToFill.replace("#kunden_addr#", empfaenger);
        templateToFill = templateToFill.replace("#addr_zeile0#", rechnungDto.getRHzeile0_html());
        String zeile1_9 = rechnungDto.getRHzeile1_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile2_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile3_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile4_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile5_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile6_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile7_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile8_html();
        zeile1_9 = zeile1_9 + "<br />" + rechnungDto.getRHzeile9_html();
        templateToFill = templateToFill.replace("#addr_zeilen1_9#", zeile1_9);

        templateToFill=templateToFill.replace("#rechnungs_nr#", rechnungDto.getRechnungsNummer());
        templateToFill=templateToFill.replace("#kunden_nr#", rechnungDto.getKundennummer());
        templateToFill=templateToFill.replace("#rechnungs_dt#", DateFormatter2.format(controller, rechnungDto.getRechnungsDatum()));

        // A service date appears only when the start date is set. With no end date it reads
        // "Leistungsdatum: <ab>", and with both dates it reads "Leistungsperiode: <ab> - <bis>";
        // an end date without a start date shows nothing.
        String zeilkDatumAbBis = "";
        if( ! rechnungDto.getRechnungsLeistungAb().isEmpty() ){
            if( rechnungDto.getRechnungsLeistungBis().isEmpty() ){
                zeilkDatumAbBis = "Leistungsdatum: " + rechnungDto.getRechnungsLeistungAb();
            } else {
                zeilkDatumAbBis = "Leistungsperiode: " + rechnungDto.getRechnungsLeistungAb() + " - " + rechnungDto.getRechnungsLeistungBis();
            }
        }
        // The two breaks are added only to non-empty text, so an invoice without service dates
        // leaves no blank lines where "#leistungDatumAbBis#" stood.
        if( ! zeilkDatumAbBis.isEmpty() ){
            zeilkDatumAbBis = "<br /><br />" + zeilkDatumAbBis;
        }
        templateToFill=templateToFill.replace("#leistungDatumAbBis#", zeilkDatumAbBis);

        String vorlageText1 = rechnungDto.getVorlageText1_html();
        String vorlageText2 = rechnungDto.getVorlageText2_html();

        // Both texts take the RechnungDto branch of TemplateFiller.fillTemplate, so placeholders
        // written into them get this invoice's values before the texts land in the layout.
        vorlageText1 = TemplateFiller.fillTemplate(controller, rechnungDto,vorlageText1);
        vorlageText2 = TemplateFiller.fillTemplate(controller, rechnungDto,vorlageText2);
        templateToFill = templateToFill.replace("#vorlage_text_1#", vorlageText1);
        templateToFill = templateToFill.replace("#vorlage_text_2#", vorlageText2);

        // The column layout is looked up by the invoice's Bezeichnung; replacePositionen
        // dereferences rb at once, so this lookup must yield a layout for the invoice to render.
        RechnungsbezeichnungDto rb = controller.getDataStore().getRechnungsbezeichnungen().findByBezeichnung(rechnungDto.getRechnungsBezeichnung());
        templateToFill = replacePositionen(templateToFill, rb, rechnungDto);

        templateToFill=templateToFill.replace("#betrag_netto#", rechnungDto.getBetragNetto().toString());
        templateToFill=templateToFill.replace("#betrag_mwstsatz#", ""+rechnungDto.getBetragMwstSatz());
        templateToFill=templateToFill.replace("#betrag_mwst#", rechnungDto.getBetragMwst().toString());
        templateToFill=templateToFill.replace("#betrag_brutto#", rechnungDto.getBetragBrutto().toString());

        // Footer
            int cWidth = 24;
            // Column width in percent: 1 column gets 96, 2 get 48 and 3 get 32, and any other
            // count, 4 included, keeps 24, so the shown columns of a count from 1 to 4 add up to
            // 96.
            if( rechnungDto.getFooterColAnz() == 1 ){
                cWidth = 96;
            } else if( rechnungDto.getFooterColAnz() == 2 ){
                cWidth = 48;
            } else if( rechnungDto.getFooterColAnz() == 3 ){
                cWidth = 32;
            }
            String col1 = "<div class=\"footer1\" style=\"width: "+ cWidth + "%;\">" + rechnungDto.getFooterCol1_html() + "</div>";
            String col2 = "<div class=\"footer2\" style=\"width: "+ cWidth + "%;\">" + rechnungDto.getFooterCol2_html() + "</div>";
            String col3 = "<div class=\"footer3\" style=\"width: "+ cWidth + "%;\">" + rechnungDto.getFooterCol3_html() + "</div>";
            String col4 = "<div class=\"footer4\" style=\"width: "+ cWidth + "%;\">" + rechnungDto.getFooterCol4_html() + "</div>";
            // The first column is inserted for every count, 0 included; columns 2 to 4 appear only
            // when the count exceeds 1, 2 or 3, and otherwise their placeholders become "". With a
            // count of 2, "#footer_col1#" and "#footer_col2#" each get a 48 percent div and the
            // other two are emptied.
            templateToFill = templateToFill.replace("#footer_col1#", col1);
            if(rechnungDto.getFooterColAnz() > 1)
                templateToFill = templateToFill.replace("#footer_col2#", col2);
            else
                templateToFill = templateToFill.replace("#footer_col2#", "");
            if(rechnungDto.getFooterColAnz() > 2)
                templateToFill = templateToFill.replace("#footer_col3#", col3);
            else
                templateToFill = templateToFill.replace("#footer_col3#", "");
            if(rechnungDto.getFooterColAnz() > 3)
                templateToFill = templateToFill.replace("#footer_col4#", col4);
            else
                templateToFill = templateToFill.replace("#footer_col4#", "");

        // This runs after the position table and the footer, so every "&#8364;" becomes the
        // configured currency symbol. That includes the ones added for the price and amount cells.
        // Moving this line earlier would leave those cells showing the euro sign. The
        // "#bezeichnung#", "#int_notiz#" and "#verwendungszweck#" values are inserted after this
        // and are not converted.
        templateToFill = templateToFill.replace("&#8364;", controller.getCurrencySymbol());

        // Sonstiges
        templateToFill=templateToFill.replace("#bezeichnung#", rechnungDto.getRechnungsBezeichnung());
        templateToFill=templateToFill.replace("#int_notiz#", rechnungDto.getRechnungsInternenotiz());
        templateToFill=templateToFill.replace("#verwendungszweck#", rechnungDto.getVerwendungszweck());

        return templateToFill;
    }

    // region create positionen table

    private static String replacePositionen(String templateToFill, RechnungsbezeichnungDto rb, RechnungDto rechnungDto) {
        // Builds the header from the seven column flags of rb in the fixed order Nummer, Kennung,
        // Position, Faktor, Einheit, Preis, Betrag, each visible column with its own percent width
        // and caption. The same flags gate every body cell below, so header and rows have the same
        // cell count.
        String aPo = "";
        if( rb.isAnzNummer() ) aPo += "<th class=\"thead1\" style=\"width:"+rb.getProzWidthNummer()+"%;\">"+rb.getSpalteNummer()+"</th>";
        if( rb.isAnzKennung() )  aPo += "<th class=\"thead2\" style=\"width:"+rb.getProzWidthKennung()+"%;\">"+rb.getSpalteKennung()+"</th>";
        if( rb.isAnzPosition() )  aPo += "<th class=\"thead3\" style=\"width:"+rb.getProzWidthPosition()+"%;\">"+rb.getSpaltePosition()+"</th>";
        if( rb.isAnzFaktor() )  aPo += "<th class=\"thead4\" style=\"width:"+rb.getProzWidthFaktor()+"%;\">"+rb.getSpalteFaktor()+"</th>";
        if( rb.isAnzEinheit() )  aPo += "<th class=\"thead5\" style=\"width:"+rb.getProzWidthEinheit()+"%;\">"+rb.getSpalteEinheit()+"</th>";
        if( rb.isAnzPreis() )  aPo += "<th class=\"thead6\" style=\"width:"+rb.getProzWidthPreis()+"%;\">"+rb.getSpaltePreis()+"</th>";
        if( rb.isAnzBetrag() )  aPo += "<th class=\"thead7\" style=\"width:"+rb.getProzWidthBetrag()+"%;\">"+rb.getSpalteBetrag()+"</th>";
        templateToFill = templateToFill.replace("#t_positionen#", aPo);

        // i counts only numbered positions and drives both the running number and the row
        // striping.
        int i = 0;
        String pos = "";
        for(RechnungspositionDto rp : rechnungDto.getRechnungsPositionen() ) {
            String tmEmtpy = "!EMPTY!";
            // A position is a text row when its HTML name contains "!EMPTY!" in any letter case
            // and its price equals, by istGleich, a newly constructed TmBetrag; the replace below
            // removes only the exact upper-case form.
            if( rp.getName_html().toUpperCase().contains(tmEmtpy.toUpperCase()) && rp.getPreis().istGleich(new TmBetrag() )){
                String str = rp.getName_html().replace(tmEmtpy, "");
                // Text rows get no stripe class and no number, leave every cell but Position empty
                // and do not advance i.
                pos += "<tr>";
                if( rb.isAnzNummer() ) pos += "<td class=\"tcol1\"></td>";
                if( rb.isAnzKennung() )  pos += "<td class=\"tcol2\"></td>";
                if( rb.isAnzPosition() )  pos += "<td class=\"tcol3\">" + str + "<br /></td>";
                if( rb.isAnzFaktor() )  pos += "<td class=\"tcol4\"></td>";
                if( rb.isAnzEinheit() )  pos += "<td class=\"tcol5\"></td>";
                if( rb.isAnzPreis() )  pos += "<td class=\"tcol6\"></td>";
                if( rb.isAnzBetrag() )  pos += "<td class=\"tcol7\"></td>";
                pos += "</tr>";
            } else {
                i++;
                // Example: positions A, a text row, then B give A the number 1 in a "trow1" row
                // and B the number 2 in a "trow0" row.
                int z = (i % 2);
                pos += "<tr class=\"trow" + z + "\">";
                if( rb.isAnzNummer() ) pos += "<td class=\"tcol1\">" + i + "</td>";
                if( rb.isAnzKennung() )  pos += "<td class=\"tcol2\">" + rp.getKennung() + "</td>";
                if( rb.isAnzPosition() )  pos += "<td class=\"tcol3\">" + rp.getName_html() + "</td>";
                if( rb.isAnzFaktor() )  pos += "<td class=\"tcol4\">" + rp.getFaktor() + "</td>";
                if( rb.isAnzEinheit() )  pos += "<td class=\"tcol5\">" + rp.getEinheit() + "</td>";
                if( rb.isAnzPreis() )  pos += "<td class=\"tcol6\">" + rp.getPreis() + " &#8364;</td>";
                if( rb.isAnzBetrag() )  pos += "<td class=\"tcol7\">" + rp.getSumme() + " &#8364;</td>";
                pos += "</tr>";
            }
        }

        templateToFill = templateToFill.replace("#rechnungs_positionen#", pos);

        // Summen / -zeile
        templateToFill=templateToFill.replace("#cols-count#", ""+rb.getAnzCols());
        // With getAnzCols() of 7 the layout gets "7" and "6"; "#cols-count-minus-1#" does not
        // contain "#cols-count#", so the order of these two replacements does not matter.
        templateToFill=templateToFill.replace("#cols-count-minus-1#", ""+(rb.getAnzCols()-1));

        return templateToFill;
    }

    // endregion
}
