/*
 * Entry points for filling invoice and document templates. fillInvoice runs
 * InvoiceHtml.fillTemplate and then InvoiceRenderer.fillInvoiceLayout. fillDocument runs
 * InvoiceHtml.fillTemplate and cuts out the position table when the document has no positions.
 * fillTemplate dispatches on the object's type to PlaceholderFiller and three further fillers in a
 * fixed order, and InvoiceRenderer also uses it for the invoice's template texts.
 */
package dordeto.invoice2;

import dordeto.Controller;
import dordeto.dto.DokumentDto;
import dordeto.dto.RechnungDto;

public final class TemplateFiller {

    // region row template invoice

    public static String fillInvoice(Controller controller, RechnungDto rechnungDto, String templateToFill) {
        templateToFill =  InvoiceHtml.fillTemplate(controller, rechnungDto,templateToFill);
        templateToFill =  InvoiceRenderer.fillInvoiceLayout(controller, rechnungDto,templateToFill);
        return templateToFill;
    }

    public static String fillDocument(Controller controller, DokumentDto document, String templateToFill) {
        templateToFill =  InvoiceHtml.fillTemplate(controller, document,templateToFill);
        if(document.getRechnungsPositionen().isEmpty()) {
            // without positions the table between the markers is cut out
            int tabA = templateToFill.indexOf("<!--TABB-->");
            int tabE = templateToFill.indexOf("<!--TABE-->");
            // Only the first "<!--TABB-->" and the first "<!--TABE-->" count, and the cut keeps
            // the end marker, so "a<!--TABB-->t<!--TABE-->b" becomes "a<!--TABE-->b". If either
            // marker is missing or they are out of order, the text stays as it is.
            if(tabA >= 0 && tabE >= 0 && tabE > tabA) {
                String part1 = templateToFill.substring(0, tabA);
                String part2 = templateToFill.substring(tabE);
                templateToFill = part1 + part2;
            }
        }
        return templateToFill;
    }

    // endregion

    // region template fill methods (invoice and document)

    public static String fillTemplate(Controller controller, Object rechnungDtoOrDokumentDto, String htmlTemplateToFill) {
        // An object that is neither a RechnungDto nor a DokumentDto, null included, leaves the
        // text unchanged.
        if(rechnungDtoOrDokumentDto instanceof RechnungDto) {
            RechnungDto rechnungDto = (RechnungDto) rechnungDtoOrDokumentDto;
            htmlTemplateToFill = PlaceholderFiller.fillPlaceholders(controller, rechnungDto, htmlTemplateToFill);
            htmlTemplateToFill = ExtraPlaceholders.fill(controller, rechnungDto, htmlTemplateToFill);
            htmlTemplateToFill = TextBlockPlaceholders.fill(controller, rechnungDto, htmlTemplateToFill);
            htmlTemplateToFill = LayoutPlaceholders.fill(controller, rechnungDto, htmlTemplateToFill);
        } else if(rechnungDtoOrDokumentDto instanceof DokumentDto) {
            DokumentDto document = (DokumentDto) rechnungDtoOrDokumentDto;
            htmlTemplateToFill = PlaceholderFiller.fillDocumentPlaceholders(controller, document, htmlTemplateToFill);
            htmlTemplateToFill = ExtraPlaceholders.fill(controller, document, htmlTemplateToFill);
            htmlTemplateToFill = TextBlockPlaceholders.fill(controller, document, htmlTemplateToFill);
            htmlTemplateToFill = LayoutPlaceholders.fill(controller, document, htmlTemplateToFill);
        }
        return htmlTemplateToFill;
    }

    // endregion



}
