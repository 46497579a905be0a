// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a ROOTING callback.
package no.promon.shield.callbacks;

public final class RootingData extends CallbackData {

    private final boolean deviceCertainlyRooted;
    private final int rootingProbability;

    public RootingData(boolean deviceCertainlyRooted, int rootingProbability) {
        super(CallbackType.ROOTING);
        this.deviceCertainlyRooted = deviceCertainlyRooted;
        this.rootingProbability = rootingProbability;
    }

    public boolean isDeviceCertainlyRooted() {
        return deviceCertainlyRooted;
    }

    public int getRootingProbability() {
        return rootingProbability;
    }
}
