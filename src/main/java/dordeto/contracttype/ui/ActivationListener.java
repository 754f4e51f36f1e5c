package dordeto.contracttype.ui;

/**
 * Called by a TabContent when the user confirms an entry inside it (double click, Enter).
 */
public interface ActivationListener {

    /**
     * ChooserPanel calls this only when its list has a selected row.
     */
    void activate();
}
