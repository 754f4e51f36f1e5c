/*
 * Keeps the DateiDto records loaded through DateienDao in memory and writes each insert, update
 * and delete straight to the DATEIEN table, matching the ID_H2 column against the record id. The
 * list is re-sorted with DateiComparator after load, insert and update. SQL errors are only logged
 * to ReportLog and standard output, and the in-memory list is changed before the statement runs.
 */
package dordeto.dto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DateienDao;
import dordeto.dto.db.DbConnection;
import dordeto.util.DialogUtils;
import dordeto.util.ReportLog;

public final class DateiStore {
	private List dateien;
	Controller app;

	public DateiStore(Controller app) {
		this.app = app;
		dateien = DateienDao.loadAll();
		sortDateien();
	}
	
	/**
	 * Adds to the list before the statement runs, then re-sorts afterwards whether or not the
	 * insert succeeded.
	 */
	public final void insert(DateiDto dto) {
		dateien.add(dto);
		DateiDto dateien = dto;
		try {
			// The argument 1 is the value of Statement.RETURN_GENERATED_KEYS, which lets
			// getGeneratedKeys return the new key. The first key is written back via setId so that
			// later update and delete calls address this row.
			PreparedStatement keyPrepStatement = DbConnection.getConnection().prepareStatement("INSERT INTO DATEIEN (fk,bezeichnung,pfad,datum) values (?,?,?,?)", 1);
			keyPrepStatement.setString(1, dateien.getFk());
			keyPrepStatement.setString(2, dateien.getBezeichnung());
			keyPrepStatement.setString(3, dateien.getPfad());
			keyPrepStatement.setString(4, dateien.getDatum());
			keyPrepStatement.executeUpdate();
			ResultSet newKeyResultSet = keyPrepStatement.getGeneratedKeys();
			newKeyResultSet.next();
			dateien.setId(newKeyResultSet.getInt(1));
		} catch(SQLException e) {
			ReportLog.appendLog("Error in insertInDb: " + e);
			System.out.println("Error in insertInDb: " + e);
		}
		sortDateien();
	}
	
	/**
	 * Overwrites all four columns of the row whose ID_H2 equals the record id. The list itself is
	 * not changed, only re-sorted, because edited fields can move the entry.
	 */
	public final void update(DateiDto dto) {
		DateiDto dateien = dto;
		try {
			PreparedStatement keyPrepStatement = DbConnection.getConnection().prepareStatement("UPDATE DATEIEN SET fk=?,bezeichnung=?,pfad=?,datum=? WHERE ID_H2=?");
			keyPrepStatement.setString(1, dateien.getFk());
			keyPrepStatement.setString(2, dateien.getBezeichnung());
			keyPrepStatement.setString(3, dateien.getPfad());
			keyPrepStatement.setString(4, dateien.getDatum());
			keyPrepStatement.setInt(5, dateien.getId());
			keyPrepStatement.executeUpdate();
		} catch(SQLException e) {
			ReportLog.appendLog("Error in insertInDb: " + e);
			System.out.println("Error in insertInDb: " + e);
		}
		sortDateien();
	}

	/**
	 * Removes the record from the list by equals, then deletes its row by id; removal keeps the
	 * order, so no re-sort follows.
	 */
	public final void delete(DateiDto dto) {
		dateien.remove(dto);
		DateiDto dateien = dto;
		try {
			PreparedStatement keyPrepStatement = DbConnection.getConnection().prepareStatement("DELETE FROM DATEIEN WHERE ID_H2=?");
			keyPrepStatement.setInt(1, dateien.getId());
			keyPrepStatement.executeUpdate();
		} catch(SQLException e) {
			ReportLog.appendLog("Error in deleteInDb: " + e);
			System.out.println("Error in deleteInDb: " + e);
		}
	}

	public final List getDateien() {
		return dateien;
	}

	private void sortDateien() {
		Collections.sort(dateien, new DateiComparator(this));
	}

	/**
	 * Converts the text id with DialogUtils.parseIntOr, passing -1 as the alternative, then scans
	 * linearly and returns the first record with that id, or null.
	 */
	public final DateiDto findById(String id) {
		int nr = DialogUtils.parseIntOr(id, -1);
		for (Iterator iterator = dateien.iterator(); iterator.hasNext();) {
			DateiDto dateien;
			if((dateien = (DateiDto)iterator.next()).getId() == nr)
				return dateien;
		}

		return null;
	}
}
