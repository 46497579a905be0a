// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a REPACKAGING callback.
package no.promon.shield.callbacks;

public final class RepackagingData extends CallbackData {

    private final boolean repackaged;

    public RepackagingData(boolean repackaged) {
        super(CallbackType.REPACKAGING);
        this.repackaged = repackaged;
    }

    public boolean isRepackaged() {
        return repackaged;
    }
}
