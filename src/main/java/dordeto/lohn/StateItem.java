package dordeto.lohn;

/** A federal state in the state combo box: its code and the name shown. */
final class StateItem {
    private final StateCode code;
    private final String label;

    StateItem(StateCode code, String label) {
        this.code = code;
        this.label = label;
    }

    public StateCode getCode() {
        return code;
    }

    /**
     * The combo box shows the label; getCode carries the chosen value.
     */
    public String toString() {
        return label;
    }
}
