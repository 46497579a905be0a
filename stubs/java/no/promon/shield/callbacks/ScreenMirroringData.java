// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a SCREEN_MIRRORING callback.
package no.promon.shield.callbacks;

public final class ScreenMirroringData extends CallbackData {

    private final boolean screenMirroringDetected;
    private final boolean screenMirroringBlocked;

    public ScreenMirroringData(boolean screenMirroringDetected, boolean screenMirroringBlocked) {
        super(CallbackType.SCREEN_MIRRORING);
        this.screenMirroringDetected = screenMirroringDetected;
        this.screenMirroringBlocked = screenMirroringBlocked;
    }

    public boolean isScreenMirroringDetected() {
        return screenMirroringDetected;
    }

    public boolean isScreenMirroringBlocked() {
        return screenMirroringBlocked;
    }
}
