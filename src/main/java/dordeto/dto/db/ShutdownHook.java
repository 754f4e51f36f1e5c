package dordeto.dto.db;

/**
 * Closes the database connection when the program exits, so H2 writes its file cleanly.
 */
public class ShutdownHook extends Thread {

	@Override
	public void run() {
		// Runs during JVM shutdown, so the close should return quickly.
		DbConnection.close();
	}
}
