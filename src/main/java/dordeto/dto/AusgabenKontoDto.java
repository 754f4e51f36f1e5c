package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class AusgabenKontoDto {
    /**
     * The defaults 0 and "" are not written by XMLEncoder and read back unchanged.
     */
    private int id = 0;
    private String name = "";

    public AusgabenKontoDto() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
