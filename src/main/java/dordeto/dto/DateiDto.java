package dordeto.dto;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class DateiDto {
    private String bezeichnung = "";
    private String datum = "";
    /**
     * fk is text, even when the record it names has a numeric id.
     */
    private String fk = "";
    private int id = 0;
    private String pfad = "";

    public DateiDto() {
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getFk() {
        return fk;
    }

    public void setFk(String fk) {
        this.fk = fk;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPfad() {
        return pfad;
    }

    public void setPfad(String pfad) {
        this.pfad = pfad;
    }


    /** A file entry of the record fk (e.g. an employee id), dated as a database date. */
    public DateiDto(String fk, String bezeichnung, String pfad, Date datum) {
        this.fk = fk;
        this.bezeichnung = bezeichnung;
        this.pfad = pfad;
        // Formatted in the default time zone with zero-padded month and day, so the fifth of March
        // gives -03-05 after the year. A null datum throws NullPointerException.
        this.datum = new SimpleDateFormat("yyyy-MM-dd").format(datum);
    }
}
