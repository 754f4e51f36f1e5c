package dordeto.contract;

/**
 * Filter the contract table reads: status (0 all, 1 active, 2 inactive, 3 cancelled), search text
 * and search column (0 = all columns, 1-12 = one column).
 */
public interface ContractFilter {
	int getStatusFilter();

	String getSearchText();

	/**
	 * Index is one past the table column; 0 means every column.
	 */
	int getSearchColumn();
}
