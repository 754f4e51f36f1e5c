/*
 * Reads every row of OBJEKTE into a SettlementRecord, ascending by ID_H2, and returns them as a
 * raw List. load() checks DbConnection's registry first. An unregistered table is created,
 * registered and answered with the empty list, with no query on that call. Otherwise 57 columns
 * are selected in fixed order: the generated ID_H2, six OBJ_ columns and fifty generic FELD_
 * columns, all VARCHAR except ID_H2. Values are copied into the record by position, and SQL errors
 * go to ReportLog rather than being thrown.
 */
package dordeto.dto.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import dordeto.dto.SettlementRecord;
import dordeto.util.ReportLog;

/**
 * The select half of the OBJEKTE table (settlement records (payslips)): creates the table on the first start and
 * returns an empty list, else reads every row. The store writes the rows.
 */
public final class ObjectLoader {

    /**
     * Upper-case, unlike the other two table names; it is used unchanged in the DDL, the SELECT,
     * the registry and the log messages.
     */
    private static final String TABLE = "OBJEKTE";

    /**
     * A new list is built on each call, so each caller gets its own.
     */
    public static List load() {
        List list = new ArrayList();
        if (!DbConnection.hasTable(TABLE)) {
            try {
                // If this throws, registerTable is skipped and the next load() tries the creation
                // again. When the table already exists but is unregistered, IF NOT EXISTS does
                // nothing and this call still returns an empty list.
                DbConnection.getConnection().createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + "("

                        + "ID_H2 INT PRIMARY KEY AUTO_INCREMENT(1,1) NOT NULL"
                        + "," + "OBJ_ID VARCHAR"
                        + "," + "OBJ_TYP VARCHAR"
                        + "," + "OBJ_CR VARCHAR"
                        + "," + "OBJ_UPD VARCHAR"
                        + "," + "OBJ_PARENT VARCHAR"
                        + "," + "OBJ_NR VARCHAR"
                        + "," + "FELD_1 VARCHAR"
                        + "," + "FELD_2 VARCHAR"
                        + "," + "FELD_3 VARCHAR"
                        + "," + "FELD_4 VARCHAR"
                        + "," + "FELD_5 VARCHAR"
                        + "," + "FELD_6 VARCHAR"
                        + "," + "FELD_7 VARCHAR"
                        + "," + "FELD_8 VARCHAR"
                        + "," + "FELD_9 VARCHAR"
                        + "," + "FELD_10 VARCHAR"
                        + "," + "FELD_11 VARCHAR"
                        + "," + "FELD_12 VARCHAR"
                        + "," + "FELD_13 VARCHAR"
                        + "," + "FELD_14 VARCHAR"
                        + "," + "FELD_15 VARCHAR"
                        + "," + "FELD_16 VARCHAR"
                        + "," + "FELD_17 VARCHAR"
                        + "," + "FELD_18 VARCHAR"
                        + "," + "FELD_19 VARCHAR"
                        + "," + "FELD_20 VARCHAR"
                        + "," + "FELD_21 VARCHAR"
                        + "," + "FELD_22 VARCHAR"
                        + "," + "FELD_23 VARCHAR"
                        + "," + "FELD_24 VARCHAR"
                        + "," + "FELD_25 VARCHAR"
                        + "," + "FELD_26 VARCHAR"
                        + "," + "FELD_27 VARCHAR"
                        + "," + "FELD_28 VARCHAR"
                        + "," + "FELD_29 VARCHAR"
                        + "," + "FELD_30 VARCHAR"
                        + "," + "FELD_31 VARCHAR"
                        + "," + "FELD_32 VARCHAR"
                        + "," + "FELD_33 VARCHAR"
                        + "," + "FELD_34 VARCHAR"
                        + "," + "FELD_35 VARCHAR"
                        + "," + "FELD_36 VARCHAR"
                        + "," + "FELD_37 VARCHAR"
                        + "," + "FELD_38 VARCHAR"
                        + "," + "FELD_39 VARCHAR"
                        + "," + "FELD_40 VARCHAR"
                        + "," + "FELD_41 VARCHAR"
                        + "," + "FELD_42 VARCHAR"
                        + "," + "FELD_43 VARCHAR"
                        + "," + "FELD_44 VARCHAR"
                        + "," + "FELD_45 VARCHAR"
                        + "," + "FELD_46 VARCHAR"
                        + "," + "FELD_47 VARCHAR"
                        + "," + "FELD_48 VARCHAR"
                        + "," + "FELD_49 VARCHAR"
                        + "," + "FELD_50 VARCHAR" + ")");
                DbConnection.registerTable(TABLE);
            } catch (SQLException e) {
                ReportLog.appendLog("Error in createTabelleIfNotExists: (" + TABLE + ")\n" + e);
            }
            // The empty list goes back both after a successful create and after a failed one.
            return list;
        }
        try {
            Statement stmt = DbConnection.getConnection().createStatement();
            // Column positions: ID_H2 is 1, OBJ_ID to OBJ_NR are 2 to 7, and FELD_n sits at n + 7,
            // so FELD_1 is 8 and FELD_50 is 57. Adding a column means changing the DDL, this list
            // and the indexes below together.
            ResultSet rs = stmt.executeQuery("SELECT ID_H2,OBJ_ID,OBJ_TYP,OBJ_CR,OBJ_UPD,OBJ_PARENT,OBJ_NR,FELD_1,FELD_2,FELD_3,FELD_4,FELD_5,FELD_6,FELD_7,FELD_8,FELD_9,FELD_10,FELD_11,FELD_12,FELD_13,FELD_14,FELD_15,FELD_16,FELD_17,FELD_18,FELD_19,FELD_20,FELD_21,FELD_22,FELD_23,FELD_24,FELD_25,FELD_26,FELD_27,FELD_28,FELD_29,FELD_30,FELD_31,FELD_32,FELD_33,FELD_34,FELD_35,FELD_36,FELD_37,FELD_38,FELD_39,FELD_40,FELD_41,FELD_42,FELD_43,FELD_44,FELD_45,FELD_46,FELD_47,FELD_48,FELD_49,FELD_50 FROM " + TABLE + " ORDER BY ID_H2");
            while (rs.next()) {
                SettlementRecord dto = new SettlementRecord();
                // The record's id is the stored OBJ_ID string, read from index 2. Index 1, ID_H2,
                // only sets the row order and is not copied into the record.
                dto.setId(rs.getString(2));
                dto.setTyp(rs.getString(3));
                // OBJ_CR and OBJ_UPD are copied as plain strings; no date parsing happens here.
                dto.setCr(rs.getString(4));
                dto.setUpd(rs.getString(5));
                // OBJ_PARENT is kept as text; nothing here resolves it to another record.
                dto.setParent(rs.getString(6));
                dto.setNr(rs.getString(7));
                // FELD_n comes from column n + 7: setFeld1 reads 8 and setFeld25 reads 32.
                // getString gives null for SQL NULL.
                dto.setFeld1(rs.getString(8));
                dto.setFeld2(rs.getString(9));
                dto.setFeld3(rs.getString(10));
                dto.setFeld4(rs.getString(11));
                dto.setFeld5(rs.getString(12));
                dto.setFeld6(rs.getString(13));
                dto.setFeld7(rs.getString(14));
                dto.setFeld8(rs.getString(15));
                dto.setFeld9(rs.getString(16));
                dto.setFeld10(rs.getString(17));
                dto.setFeld11(rs.getString(18));
                dto.setFeld12(rs.getString(19));
                dto.setFeld13(rs.getString(20));
                dto.setFeld14(rs.getString(21));
                dto.setFeld15(rs.getString(22));
                dto.setFeld16(rs.getString(23));
                dto.setFeld17(rs.getString(24));
                dto.setFeld18(rs.getString(25));
                dto.setFeld19(rs.getString(26));
                dto.setFeld20(rs.getString(27));
                dto.setFeld21(rs.getString(28));
                dto.setFeld22(rs.getString(29));
                dto.setFeld23(rs.getString(30));
                dto.setFeld24(rs.getString(31));
                dto.setFeld25(rs.getString(32));
                dto.setFeld26(rs.getString(33));
                dto.setFeld27(rs.getString(34));
                dto.setFeld28(rs.getString(35));
                dto.setFeld29(rs.getString(36));
                dto.setFeld30(rs.getString(37));
                dto.setFeld31(rs.getString(38));
                dto.setFeld32(rs.getString(39));
                dto.setFeld33(rs.getString(40));
                dto.setFeld34(rs.getString(41));
                dto.setFeld35(rs.getString(42));
                dto.setFeld36(rs.getString(43));
                dto.setFeld37(rs.getString(44));
                dto.setFeld38(rs.getString(45));
                dto.setFeld39(rs.getString(46));
                dto.setFeld40(rs.getString(47));
                dto.setFeld41(rs.getString(48));
                dto.setFeld42(rs.getString(49));
                dto.setFeld43(rs.getString(50));
                dto.setFeld44(rs.getString(51));
                dto.setFeld45(rs.getString(52));
                dto.setFeld46(rs.getString(53));
                dto.setFeld47(rs.getString(54));
                dto.setFeld48(rs.getString(55));
                dto.setFeld49(rs.getString(56));
                // Index 57 is the last selected column, FELD_50.
                dto.setFeld50(rs.getString(57));
                list.add(dto);
            }
        } catch (SQLException e) {
            // An error mid-loop keeps the records already added, and the partial list is returned
            // below.
            String s = "Error in selectFromDb: " + e + " tabNummer: " + TABLE;
            ReportLog.appendLog(s);
            System.out.println(s);
        }
        return list;
    }
}
