/*
 * Holds one invoice position: einheit, kennung and name strings, the ids of the position and of
 * its invoice, and faktor, preis and summe as TmBetrag amounts. RechnungTotals adds up getSumme()
 * over an invoice's positions, so summe must already hold the position's total; this class never
 * computes it from preis and faktor. clone() gives a copy whose three amounts are separate
 * objects.
 */
package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RechnungspositionDto implements Cloneable {
    private String einheit = "";
    /**
     * The three amounts start as new TmBetrag objects rather than null, so RechnungTotals can sum
     * a fresh position and clone() can copy it without checks.
     */
    private TmBetrag faktor = new TmBetrag();
    private int id = 0;
    private int idRechnung = 0;
    private String kennung = "";
    private String name = "";
    private TmBetrag preis = new TmBetrag();
    private TmBetrag summe = new TmBetrag();

    public RechnungspositionDto() {
    }

    public String getEinheit() {
        return einheit;
    }

    public void setEinheit(String einheit) {
        this.einheit = einheit;
    }

    public TmBetrag getFaktor() {
        return faktor;
    }

    public void setFaktor(TmBetrag faktor) {
        this.faktor = faktor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdRechnung() {
        return idRechnung;
    }

    public void setIdRechnung(int idRechnung) {
        this.idRechnung = idRechnung;
    }

    public String getKennung() {
        return kennung;
    }

    public void setKennung(String kennung) {
        this.kennung = kennung;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TmBetrag getPreis() {
        return preis;
    }

    public void setPreis(TmBetrag preis) {
        this.preis = preis;
    }

    public TmBetrag getSumme() {
        return summe;
    }

    public void setSumme(TmBetrag summe) {
        this.summe = summe;
    }

    public String getName_html() {
        return RechnungDto.stringToHtml(name);
    }

    /**
     * A copy with its own amounts.
     */
    public RechnungspositionDto clone() {
        try {
            RechnungspositionDto copy = (RechnungspositionDto) super.clone();
            // Object.clone copies fields shallowly, so without these three lines the copy would
            // point at the original's TmBetrag objects; the strings and ints need no further
            // copying.
            copy.preis = preis.clone();
            copy.faktor = faktor.clone();
            copy.summe = summe.clone();
            return copy;
        } catch (CloneNotSupportedException ex) {
            // super.clone() declares a checked exception that cannot arise while the class
            // implements Cloneable, so it is rethrown unchecked instead of being declared on
            // clone().
            throw new IllegalStateException(ex);
        }
    }

    /** The position's name, as the delete confirmation of the invoice editor lists it. */
    @Override
    public String toString() {
        return name;
    }
}
