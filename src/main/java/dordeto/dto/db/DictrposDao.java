/*
 * Stores invoice line templates (RechnungspositionDto) in the DICTRPOS table, keeping prices,
 * factors and sums as text and converting them through TmBetrag on read. When DbConnection does
 * not yet list the table, loadAll creates it and then migrates the entries stored in XmlStorage
 * under DATA002 by inserting each one. That first call therefore returns the migrated list rather
 * than an empty one. insert writes the generated ID_H2 back into each DTO, which is why the
 * migrated objects carry database ids.
 */
package dordeto.dto.db;

import java.io.FileNotFoundException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.RechnungspositionDto;
import dordeto.dto.TmBetrag;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

public final class DictrposDao {

    public static List loadAll() {
        List<RechnungspositionDto> list = new ArrayList<RechnungspositionDto>();
        if (DbConnection.hasTable("DICTRPOS")) {
            list = selectAll();
        } else {
            try {
                // The migration below runs even if this CREATE fails; in that case each insert
                // logs its own SQL error.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + "DICTRPOS"
                        + "(" + "ID_H2" + " INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL,"
                        + "name" + " VARCHAR,"
                        + "kennung" + " VARCHAR,"
                        + "preis" + " VARCHAR,"
                        + "einheit" + " VARCHAR,"
                        + "faktor" + " VARCHAR,"
                        + "summe" + " VARCHAR" + ")");
                DbConnection.registerTable("DICTRPOS");
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + "DICTRPOS" + ")\n" + e);
            }
            //MIGRATION
            {
                ReportLog.appendLog("Migration started: H2_DictRpos");
                final String dataId = "DATA002";
                try {
                    // The loaded object is cast unchecked to a list of RechnungspositionDto. If
                    // the file is missing, list stays the empty ArrayList and the loop inserts
                    // nothing.
                    list = (List<RechnungspositionDto>) XmlStorage.load(dataId);
                } catch (FileNotFoundException e2) {
                    ReportLog.appendLog("Error-Migration: H2_DictRpos-1");
                }
                // Each successful insert sets the DTO's id, so the returned list matches the new
                // rows one to one. Entries whose insert failed keep their old id.
                for (RechnungspositionDto rpnDtob : list) {
                    DictrposDao.insert(rpnDtob);
                }
                ReportLog.appendLog("Migration is done: H2_DictRpos");
            }
        }
        return list;
    }

    public static void insert(RechnungspositionDto rnpdto) {
        try {
            // The parameter order must match the column list: name, kennung, preis, einheit,
            // faktor, summe.
            PreparedStatement preparedStatement = DbConnection.getConnection().prepareStatement("INSERT INTO " + "DICTRPOS" + " (name,kennung,preis,einheit,faktor,summe)" + " values (?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
            preparedStatement.setString(1, rnpdto.getName());
            preparedStatement.setString(2, rnpdto.getKennung());
            // Amounts are stored via toString, so preis, faktor and summe must be non-null;
            // selectAll parses the same strings back.
            preparedStatement.setString(3, rnpdto.getPreis().toString());
            preparedStatement.setString(4, rnpdto.getEinheit());
            preparedStatement.setString(5, rnpdto.getFaktor().toString());
            preparedStatement.setString(6, rnpdto.getSumme().toString());
            preparedStatement.executeUpdate();
            ResultSet rs = preparedStatement.getGeneratedKeys();
            // If no generated key is returned, getInt throws an SQLException, which is caught
            // below, and the id stays unchanged.
            rs.next();
            int id = rs.getInt(1);
            rnpdto.setId(id);
        } catch (SQLException e) {
            String s = "Error in insertInDb: " + e;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
    }

    private static List selectAll() {
        List returnList = new ArrayList<RechnungspositionDto>();
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            ResultSet result = stmt.executeQuery("SELECT " + "ID_H2" + "," + "name" + "," + "kennung" + "," + "preis" + "," + "einheit" + "," + "faktor" + "," + "summe" + " FROM " + "DICTRPOS");
            while (result.next()) {
                RechnungspositionDto dictrpos = new RechnungspositionDto();
                dictrpos.setId(result.getInt(1));
                dictrpos.setName(result.getString(2));
                dictrpos.setKennung(result.getString(3));
                // Columns 4, 6 and 7 hold amount strings that are turned back into TmBetrag
                // values, mirroring the toString calls in insert.
                dictrpos.setPreis(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(4)));
                dictrpos.setEinheit(result.getString(5));
                dictrpos.setFaktor(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(6)));
                dictrpos.setSumme(TmBetrag.parseDbToTmbetrag_OhneException(result.getString(7)));
                returnList.add(dictrpos);
            }
        } catch (SQLException e) {
            String s = "Error in selectFromDb: " + e + " tabNummer: " + "DICTRPOS";
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return returnList;
    }

}
