package dordeto.delivery;

/** Holds the id of the delivery whose positions the position table shows. */
public final class LieferungIdSource {
    /**
     * -1 until load is called, the same value a new, unsaved delivery carries.
     */
    private int lieferungId = -1;

    public final void load(int lieferungId) {
        this.lieferungId = lieferungId;
    }

    public final int getLieferungId() {
        return lieferungId;
    }
}
