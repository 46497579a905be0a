// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a ADB_STATUS callback.
package no.promon.shield.callbacks;

public final class AdbStatusData extends CallbackData {

    private final boolean adbActive;

    public AdbStatusData(boolean adbActive) {
        super(CallbackType.ADB_STATUS);
        this.adbActive = adbActive;
    }

    public boolean isAdbActive() {
        return adbActive;
    }
}
