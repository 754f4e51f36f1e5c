/*
 * Holds the one static JDBC connection to the embedded H2 database in the data directory, plus a
 * cache of the table names it held at start-up. init must run before any DAO: it loads the driver,
 * opens the connection, fills the cache and registers a shutdown hook, and any failure ends the
 * process, after a message dialog in the user's language when the database file is already in use.
 * DAOs ask hasTable whether to create their tables and call registerTable once they have.
 */
package dordeto.dto.db;

import java.awt.Frame;
import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import dordeto.Controller;
import dordeto.DordeTo;
import dordeto.dto.Settings;
import dordeto.i18n.LanguageInfo;
import dordeto.i18n.LanguageRegistry;
import dordeto.util.ReportLog;

public final class DbConnection {

  /**
   * Null until init has opened it.
   */
  private static Connection connection;

  /**
   * Filled once by init and extended only by registerTable; it is not re-read from the database.
   */
  private static List tableNames;

  public static void init(Controller messages) {
    try {
      Class.forName("org.h2.Driver");
      // The H2 database file sits in the data directory under the name dmeta_rv; H2 1.4 refuses
      // a path relative to the working directory, so it is made absolute.
      String dbFile = new File(DordeTo.dataDir).getAbsolutePath() + File.separator + "dmeta_rv";
      connection = DriverManager.getConnection("jdbc:h2:" + dbFile, "tm", " org.h2.Driver not found!");

      //Tabellen sammeln
      DatabaseMetaData metaData = connection.getMetaData();
      // Column 3 of the JDBC getTables result is the table name.
      ResultSet rsTables = metaData.getTables(null, null, "%", new String[] { "TABLE" });
      tableNames = new ArrayList();
      while (rsTables.next()) {
        String tableName = rsTables.getString(3);
        tableNames.add(tableName);
      }

    }
    catch (ClassNotFoundException e) {
      String log = "Error in initConnection! org.h2.Driver not found!\n" + e;
      System.out.println(log);
      ReportLog.appendLog(log);

      System.exit(0);

    }
    catch (SQLException sqle) {
      // Matched on the message text; this case gets a dialog instead of a log entry.
      if (sqle.toString().contains("Database may be already in use")) {
        String language;
        // The saved language setting wins; DordeTo.language is used only when none is stored.
        if ((language = (new Settings()).getSettings().getLang()) == null) {
          language = DordeTo.language;
        }

        LanguageInfo derLang = LanguageRegistry.getByCodeOrDefault(language);

        String title = derLang.getErrorWord();
        String msg = derLang.getAlreadyRunningMessage();

        JOptionPane.showMessageDialog(new Frame(), msg, title, JOptionPane.ERROR_MESSAGE);
        System.exit(0);
      }

      String log = "Error in initConnection! " + sqle;
      System.out.println(log);
      ReportLog.appendLog(log);

      System.exit(0);
    }

    // Reached only on success, since every failure above exits the process.
    Runtime.getRuntime().addShutdownHook(new ShutdownHook());
  }

  public static Connection getConnection() {
    return connection;
  }

  public static void close() {
    try {
      // Requires init to have set the connection.
      connection.close();
    } catch (SQLException sqle) {
      String log = "Error in closeConnection!" + sqle;
      System.out.println(log);
      ReportLog.appendLog(log);
    }

  }

  public static boolean hasTable(String tableName) {
    for (Iterator it = tableNames.iterator(); it.hasNext();) {
      String name = (String) it.next();
      // Case is ignored, so the lower-case name artikel matches however the database reports it.
      if (name.equalsIgnoreCase(tableName)) {
        return true;
      }
    }

    return false;
  }

  public static void registerTable(String tableName) {
    // No duplicate check; a name may appear more than once, which hasTable tolerates.
    tableNames.add(tableName);
  }

}
