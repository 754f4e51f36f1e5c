package dordeto.delivery;

import dordeto.dto.ArtikelDto;
import dordeto.fromTemplate.Callback;

/**
 * Receives the scanned code (or article) of the scan dialog: finds the article by barcode or
 * number and opens a new position for it.
 */
final class TemplateSelectedListener implements Callback {
    private final DeliveryPanel panel;

    TemplateSelectedListener(DeliveryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Object result) {
        // The scan dialog hands [code, reply callback]; the code is the first entry.
        if (result instanceof java.util.List) result = ((java.util.List) result).get(0);
        ArtikelDto artikel = null;
        if (result instanceof ArtikelDto) {
            artikel = (ArtikelDto) result;
        } else if (result instanceof String) {
            String code = ((String) result).trim();
            for (ArtikelDto a : panel.controller.getDataStore().getArtikelManager().getArtikel()) {
                // The first article whose barcode or number equals the trimmed code wins.
                if (code.equals(a.getBarcode()) || code.equals(a.getNummer())) {
                    artikel = a;
                    break;
                }
            }
        }
        // An unknown code or unexpected result does nothing.
        if (artikel == null) {
            return;
        }
        // A new delivery is saved first, so the position can carry a delivery id.
        if (panel.delivery.getIdLieferung() == -1) {
            panel.formContext.fireChange(11);
        }
        // Checked again: if the save left the id at -1, no position dialog opens.
        if (panel.delivery.getIdLieferung() != -1) {
            PositionDialog dia = new PositionDialog(panel.controller, new NewPositionListener(panel), null,
                    panel.delivery.getIdLieferung(), false);
            dia.setArtikel(artikel);
            dia.setVisible(true);
        }
    }
}
