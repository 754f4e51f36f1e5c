package dordeto.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class RpgruppeDto {
    /**
     * A new bean starts with an empty list. setListe replaces the list object itself, so the
     * caller and the bean share it.
     */
    private List<RechnungspositionDto> liste = new ArrayList<RechnungspositionDto>();
    private String name = "";

    public RpgruppeDto() {
    }

    public List<RechnungspositionDto> getListe() {
        return liste;
    }

    public void setListe(List<RechnungspositionDto> liste) {
        this.liste = liste;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
