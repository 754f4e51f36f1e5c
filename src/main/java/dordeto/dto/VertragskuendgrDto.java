package dordeto.dto;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class VertragskuendgrDto {
    private String grund = "";

    /**
     * Public and argument-free so that XMLDecoder can create it when loading.
     */
    public VertragskuendgrDto() {
    }

    public String getGrund() {
        return grund;
    }

    public void setGrund(String grund) {
        this.grund = grund;
    }

}
