package dordeto.dto.mv;

/**
 * Record bean; stored with XMLEncoder, so it keeps a public no-arg constructor and plain getters/setters.
 */
public class MvEmpfaengerDto {
    /**
     * Fields start empty, not null, so a new recipient reads as empty strings until a setter
     * changes them.
     */
    private String email = "";
    private String name = "";

    public MvEmpfaengerDto() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
