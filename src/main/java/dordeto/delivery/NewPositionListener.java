package dordeto.delivery;

import dordeto.dto.LiefpositionDto;
import dordeto.fromTemplate.Callback;

/** Receives the position saved in PositionDialog: recomputes the totals, marks the form changed and reloads the table. */
final class NewPositionListener implements Callback {
    private final DeliveryPanel panel;

    NewPositionListener(DeliveryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Object result) {
        // Totals are recounted before the form is marked changed.
        panel.updateTotals();
        panel.formContext.fireChange(0);
        // A result that is not a LiefpositionDto, including null, still reloads the table, passing
        // null.
        panel.refresh(result instanceof LiefpositionDto ? (LiefpositionDto) result : null);
    }
}
