package dordeto.csvimport;

/**
 * Filter of the expense list: free search text, date text (matched against the shown date),
 * category mode (0 = all, 1 = only without category, 2 = the category in getCategory(), shown as
 * "id name").
 */
public final class ExpenseFilter {

    private String searchText = "";
    private String dateFilter = "";
    /**
     * 0 shows all; OrderTab maps combo index 0 to 0, index 1 to 1 and later items to 2.
     */
    private int categoryMode = 0;
    /**
     * Holds the combo text "id name" and is set on every refresh, even in modes 0 and 1.
     */
    private String category = "";

    public String getSearchText() { return searchText; }
    public void setSearchText(String searchText) { this.searchText = searchText; }
    public String getDateFilter() { return dateFilter; }
    public void setDateFilter(String dateFilter) { this.dateFilter = dateFilter; }
    public int getCategoryMode() { return categoryMode; }
    public void setCategoryMode(int categoryMode) { this.categoryMode = categoryMode; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
}
