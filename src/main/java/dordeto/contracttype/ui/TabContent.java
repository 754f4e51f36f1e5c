package dordeto.contracttype.ui;

/**
 * A panel shown inside the generic picker (CountrySelectionDialog): it lists one kind of master
 * data and hands out the entry the user chose.
 */
public interface TabContent {

    /**
     * Untyped, so callers cast to the DTO the panel lists.
     */
    Object getSelectedObject();

    String getTitle();

    int getType();

    void setActivationListener(ActivationListener listener);
}
