package dordeto.dto.db;

/**
 * The callers' name for closing the database (before a restore replaces its file).
 */
public final class Database {

	public static void shutdown() {
		// Callers go through this instead of DbConnection; it adds no step of its own.
		DbConnection.close();
	}
}
