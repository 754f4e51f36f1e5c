package dordeto.dto;

import java.util.List;

import dordeto.Controller;
import dordeto.dto.db.DbparamsDao;

/**
 * The database parameters (table DBPARAMS: install.key, install.start ...), read once and
 * written through.
 */
public class ReferenceStore {

	private List params;

	public ReferenceStore(Controller context) {
		params = DbparamsDao.loadAll();
	}

	/** the parameter with this name, or null */
	public DbParamDto find(String name) {
		for (Object o : params) {
			DbParamDto param = (DbParamDto) o;
			// name must not be null. With duplicate names, the first one in load order wins.
			if (name.equals(param.getName())) {
				return param;
			}
		}
		return null;
	}

	public void add(DbParamDto param) {
		// find() reads only this list, so the list is updated together with the table.
		params.add(param);
		DbparamsDao.insert(param);
	}

	public void remove(DbParamDto param) {
		params.remove(param);
		DbparamsDao.delete(param);
	}
}
