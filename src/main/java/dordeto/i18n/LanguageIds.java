/*
 * Fixed lookup from language key strings to numeric language ids, filled once by a static
 * initializer and read only through idOf, which LanguageInfo.getLangId calls. No key is ever added
 * or removed after class loading, and a key that is not present, including null, maps to 0 because
 * HashMap.get returns null for it.
 */
package dordeto.i18n;

import java.util.HashMap;
import java.util.Map;

/** Numeric ids of the languages by their key. */
final class LanguageIds {

    /**
     * Raw map from String keys to Integer values: put autoboxes the int literals and idOf unboxes
     * them again. Each key appears exactly once in the initializer, so no later put overwrites an
     * earlier id.
     */
    private static final Map languageIds = new HashMap();
    static {
        // The ids form three blocks: 70 to 82 for the first thirteen keys, 1334 to 1337 for the
        // next four, then 1508 to 1594 with no gaps. A new key given an id that is already used
        // would give two languages the same getLangId result.
        languageIds.put("arabisch", 70);
        languageIds.put("deutsch", 71);
        languageIds.put("englisch", 72);
        languageIds.put("spanisch", 73);
        languageIds.put("franzoesisch", 74);
        languageIds.put("italienisch", 75);
        languageIds.put("indisch", 76);
        languageIds.put("japanisch", 77);
        languageIds.put("koreanisch", 78);
        languageIds.put("polnisch", 79);
        languageIds.put("portugiesisch", 80);
        languageIds.put("russisch", 81);
        languageIds.put("chinesisch", 82);
        // Second block: four keys with consecutive ids starting at 1334.
        languageIds.put("daenisch", 1334);
        languageIds.put("finnisch", 1335);
        languageIds.put("norwegisch", 1336);
        languageIds.put("schwedisch", 1337);
        // From here on, each key's id is one more than the previous key's, ending at 1594 for the
        // last entry.
        languageIds.put("niederlaendisch", 1508);
        languageIds.put("tuerkisch", 1509);
        languageIds.put("ukrainisch", 1510);
        languageIds.put("tschechisch", 1511);
        languageIds.put("ungarisch", 1512);
        languageIds.put("griechisch", 1513);
        languageIds.put("rumaenisch", 1514);
        languageIds.put("indonesisch", 1515);
        languageIds.put("bulgarisch", 1516);
        languageIds.put("kroatisch", 1517);
        languageIds.put("serbisch", 1518);
        languageIds.put("slowakisch", 1519);
        languageIds.put("slowenisch", 1520);
        languageIds.put("litauisch", 1521);
        languageIds.put("lettisch", 1522);
        languageIds.put("estnisch", 1523);
        languageIds.put("vietnamesisch", 1524);
        languageIds.put("thailaendisch", 1525);
        languageIds.put("malaiisch", 1526);
        languageIds.put("katalanisch", 1527);
        languageIds.put("baskisch", 1528);
        languageIds.put("galicisch", 1529);
        languageIds.put("albanisch", 1530);
        languageIds.put("mazedonisch", 1531);
        languageIds.put("bosnisch", 1532);
        languageIds.put("belarussisch", 1533);
        languageIds.put("islaendisch", 1534);
        languageIds.put("irisch", 1535);
        languageIds.put("walisisch", 1536);
        languageIds.put("afrikaans", 1537);
        languageIds.put("armenisch", 1538);
        languageIds.put("georgisch", 1539);
        languageIds.put("usbekisch", 1540);
        languageIds.put("chinesisch_traditionell", 1541);
        languageIds.put("bengalisch", 1542);
        languageIds.put("tamilisch", 1543);
        languageIds.put("telugu", 1544);
        languageIds.put("marathi", 1545);
        languageIds.put("gujarati", 1546);
        languageIds.put("kannada", 1547);
        languageIds.put("malayalam", 1548);
        languageIds.put("punjabi", 1549);
        languageIds.put("nepalesisch", 1550);
        languageIds.put("singhalesisch", 1551);
        languageIds.put("oriya", 1552);
        languageIds.put("filipino", 1553);
        languageIds.put("khmer", 1554);
        languageIds.put("laotisch", 1555);
        languageIds.put("birmanisch", 1556);
        languageIds.put("javanisch", 1557);
        languageIds.put("cebuano", 1558);
        languageIds.put("kasachisch", 1559);
        languageIds.put("kirgisisch", 1560);
        languageIds.put("tadschikisch", 1561);
        languageIds.put("turkmenisch", 1562);
        languageIds.put("mongolisch", 1563);
        languageIds.put("aserbaidschanisch", 1564);
        languageIds.put("tatarisch", 1565);
        languageIds.put("suaheli", 1566);
        languageIds.put("amharisch", 1567);
        languageIds.put("hausa", 1568);
        languageIds.put("yoruba", 1569);
        languageIds.put("igbo", 1570);
        languageIds.put("zulu", 1571);
        languageIds.put("xhosa", 1572);
        languageIds.put("somali", 1573);
        languageIds.put("kinyarwanda", 1574);
        languageIds.put("madagassisch", 1575);
        languageIds.put("shona", 1576);
        languageIds.put("sesotho", 1577);
        languageIds.put("luxemburgisch", 1578);
        languageIds.put("maltesisch", 1579);
        languageIds.put("faeroeisch", 1580);
        languageIds.put("esperanto", 1581);
        languageIds.put("schottisch_gaelisch", 1582);
        languageIds.put("bretonisch", 1583);
        languageIds.put("friesisch", 1584);
        languageIds.put("korsisch", 1585);
        languageIds.put("asturisch", 1586);
        languageIds.put("latein", 1587);
        languageIds.put("kurdisch", 1588);
        languageIds.put("haitianisch", 1589);
        languageIds.put("quechua", 1590);
        languageIds.put("maori", 1591);
        languageIds.put("urdu", 1592);
        languageIds.put("persisch", 1593);
        languageIds.put("hebraeisch", 1594);
    }

    /** The numeric id for a language key, 0 for unknown keys. */
    static int idOf(String langKey) {
        // The cast holds for every stored value because the initializer only puts int literals,
        // which autobox to Integer.
        final Integer id = (Integer) languageIds.get(langKey);
        // The null check means an unknown key never unboxes null and so never throws a
        // NullPointerException. For example, idOf("latein") returns 1587, while idOf("xyz")
        // returns 0.
        return id == null ? 0 : id;
    }
}
