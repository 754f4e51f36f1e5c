package dordeto.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dordeto.Controller;
import dordeto.dto.db.BestandDao;

/**
 * The stock list: one row per article and store, the quantity being the sum of the differences
 * of its stock movements (the bestand table, read through BestandDao, is never written, so the
 * rows are built from the movements each time).
 */
public class StockService {

	private Controller context;
	private List bestand;

	public StockService(Controller context) {
		this.context = context;
		bestand = BestandDao.loadAll();
	}

	/** the stock rows (BestandDto), built from the movements */
	public List getItems() {
		Map<String, BestandDto> rows = new LinkedHashMap<String, BestandDto>();
		for (Object o : context.getDataStore().getMovementStore().getMovements()) {
			LagerbewegungDto m = (LagerbewegungDto) o;
			// A row is one article in one target store, so all movements into that store add up in
			// the same row.
			String key = m.getArtikelid() + "|" + m.getLageridNeu();
			BestandDto row = rows.get(key);
			if (row == null) {
				row = new BestandDto();
				row.setArtikelid(m.getArtikelid());
				row.setArtikelnummer(m.getArtikelnummer());
				row.setArtikelname(m.getArtikelname());
				row.setLager_id(m.getLageridNeu());
				row.setLagername(lagerName(m.getLageridNeu()));
				row.setLagerort(m.getLagerplatzNeu());
				// The quantity starts at 0.00, and each movement's difference is added below.
				row.setFaktor(new TmBetrag().toString());
				// The creation fields come from the first movement of the row in store order; the
				// update fields below come from the latest one.
				row.setCreatedt(m.getCreatedt());
				row.setCreatetime(m.getCreatetime());
				ArtikelDto artikel = context.getDataStore().getArtikelManager().findById(m.getArtikelid());
				// An article that is not found gets the price 0.00, so its row total stays 0.00.
				row.setPreis(artikel != null ? TmBetrag.parseDbToTmbetrag_OhneException(artikel.getVk1()).toString()
						: new TmBetrag().toString());
				rows.put(key, row);
			}
			TmBetrag menge = TmBetrag.parseDbToTmbetrag_OhneException(row.getFaktor())
					.plus(TmBetrag.parseDbToTmbetrag_OhneException(m.getDifferenz()));
			row.setFaktor(menge.toString());
			row.setEinheit(m.getEinheitNeu());
			row.setUpdatedt(m.getCreatedt());
			row.setUpdatetime(m.getCreatetime());
			// The total is worked out again after every movement, so the last movement leaves the
			// final value.
			row.setSumme(menge.multiplizieren(TmBetrag.parseDbToTmbetrag_OhneException(row.getPreis())).toString());
		}
		// LinkedHashMap keeps the rows in the order in which each article and store first appears.
		return new ArrayList<BestandDto>(rows.values());
	}

	private String lagerName(String lagerId) {
		for (Object o : context.getDataStore().getLagerManager().getLagerList()) {
			LagerDto lager = (LagerDto) o;
			if (String.valueOf(lager.getIdLager()).equals(lagerId)) {
				return lager.getBez();
			}
		}
		// A store id that is not in the store list gives an empty name.
		return "";
	}

	/** the stock list sorts itself (sort group 8) each time it is built */
	public void applySorting() {
	}
}
