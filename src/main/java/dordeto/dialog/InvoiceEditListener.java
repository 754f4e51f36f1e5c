package dordeto.dialog;

import dordeto.dto.RechnungspositionDto;

/**
 * What the position dialogs call back on the invoice editor: add a position, redisplay after a
 * position was changed in place.
 */
public interface InvoiceEditListener {

    /**
     * Called once per copy by CopyPositionDialog and once by PositionPanel.onAdd.
     */
    void addPosition(RechnungspositionDto position);

    void reloadAfterChange();
}
