/*
 * Round-trips beans through two storage paths. XmlStorage writes a list under a file key in
 * DordeTo.dataDir and loads it back. VertragDao stores contracts in tables reached through
 * DbConnection and reads them back over a new connection. Further tests check that clone,
 * cloneDokument and cloneRechnung give copies with their own amounts and positions, and that
 * StvaDto derives period labels and date ranges. Each test sets its own temporary data directory.
 */
package dordeto.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import dordeto.DordeTo;
import dordeto.dto.db.DbConnection;
import dordeto.dto.db.VertragDao;

/** The beans come back whole from the XML files and from their tables; copies stand alone. */
class BeanRoundTripTest {

    @AfterEach
    void close() {
        // Closing after every test means the next init starts from the directory that the next
        // test sets.
        DbConnection.close();
    }

    @Test
    void invoiceBeanThroughXmlStorage() throws Exception {
        DordeTo.dataDir = Files.createTempDirectory("dtos").toString();
        RechnungDto r = new RechnungDto();
        r.setRechnungsNummer("RE-2024/7");
        r.setFooterColAnz(3);
        r.setBetragNetto(new TmBetrag(100L));
        RechnungspositionDto p = new RechnungspositionDto();
        p.setName("Beratung <vor Ort>");
        p.setPreis(new TmBetrag(50L));
        r.getRechnungsPositionen().add(p);
        List list = new ArrayList();
        list.add(r);
        // The whole list, positions included, is written under the key DATA099 and read back with
        // the same key.
        XmlStorage.save("DATA099", list);

        RechnungDto back = (RechnungDto) ((List) XmlStorage.load("DATA099")).get(0);
        assertEquals("RE-2024/7", back.getRechnungsNummer());
        assertEquals(3, back.getFooterColAnz());
        assertEquals("100.00", back.getBetragNetto().toString());
        assertEquals("50.00", back.getRechnungsPositionen().get(0).getPreis().toString());
        // The derived number drops the slash: "RE-2024/7" gives "RE-20247".
        assertEquals("RE-20247", back.getRechnungsNummerOhneSonderzeichen());
        // The raw name is stored unchanged and escaped only by getName_html, so angle brackets
        // become entities.
        assertEquals("Beratung &lt;vor Ort&gt;", back.getRechnungsPositionen().get(0).getName_html());
    }

    @Test
    void contractThroughItsTableOnAFreshDatabase() throws Exception {
        Path dir = Files.createTempDirectory("dtos");
        DordeTo.dataDir = dir.toString();
        // init and a first loadAll run on the empty database before anything is inserted.
        DbConnection.init(null);
        VertragDao.loadAll();
        VertragDto v = new VertragDto();
        v.setNummer("V-1");
        v.setAbrFreq(3);
        v.setAbrVorbeginn(true);
        VertragsposDto pos = new VertragsposDto();
        pos.getRechpos().setName("Wartung");
        pos.getRechpos().setSumme(new TmBetrag(25L));
        v.getPositionen().add(pos);
        VertragDao.insert(v);
        // Closing and reopening makes the later loadAll read the contract through a new
        // connection.
        DbConnection.close();

        DbConnection.init(null);
        VertragDto back = VertragDao.loadAll().get(0);
        assertEquals("V-1", back.getNummer());
        assertEquals(3, back.getAbrFreq());
        assertEquals(true, back.isAbrVorbeginn());
        assertEquals("Wartung", back.getPositionen().get(0).getRechpos().getName());
        // The position's sum comes back with two decimals: 25 → 25.00.
        assertEquals("25.00", back.getPositionen().get(0).getRechpos().getSumme().toString());
    }

    @Test
    void copiesOfInvoicesAndDocumentsDoNotShareAmountsOrPositions() {
        RechnungDto r = new RechnungDto();
        r.setKundenName1("Muster GmbH");
        r.setBetragBrutto(new TmBetrag(119L));
        r.getRechnungsPositionen().add(new RechnungspositionDto());
        // Renaming the copy's position leaves the original's name empty, and the gross amounts are
        // different objects, so neither positions nor amounts are shared.
        RechnungDto copy = r.clone();
        copy.getRechnungsPositionen().get(0).setName("neu");
        assertEquals("", r.getRechnungsPositionen().get(0).getName());
        assertNotSame(r.getBetragBrutto(), copy.getBetragBrutto());

        // cloneDokument carries the customer and the amounts into a DokumentDto; cloneRechnung
        // turns it back into an invoice with new position objects.
        DokumentDto doc = r.cloneDokument();
        assertEquals("Muster GmbH", doc.getKundenName1());
        assertEquals("119.00", doc.getBetragBrutto().toString());
        RechnungDto again = doc.cloneRechnung();
        assertEquals(1, again.getRechnungsPositionen().size());
        assertNotSame(doc.getRechnungsPositionen().get(0), again.getRechnungsPositionen().get(0));
    }

    @Test
    void vatReturnPeriodsByMonthAndQuarter() {
        StvaDto s = new StvaDto();
        s.setJahr(2024);
        // Type 1 is quarterly: period 2 is Q2, running from 1 April to 30 June.
        s.setType(1);
        s.setZeitraum(2);
        assertEquals("UStVA Q2/2024", s.ermittleZeitraumAsString());
        assertEquals("2024-04-01", new java.text.SimpleDateFormat("yyyy-MM-dd").format(s.ermittleDatumAb()));
        assertEquals("2024-06-30", new java.text.SimpleDateFormat("yyyy-MM-dd").format(s.ermittleDatumBis()));
        // Type 0 is monthly: period 3 is formatted as 03.
        s.setType(0);
        s.setZeitraum(3);
        assertEquals("UStVA 03/2024", s.ermittleZeitraumAsString());
    }
}
