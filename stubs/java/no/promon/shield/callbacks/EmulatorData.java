// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a EMULATOR callback.
package no.promon.shield.callbacks;

public final class EmulatorData extends CallbackData {

    private final boolean runningOnEmulator;

    public EmulatorData(boolean runningOnEmulator) {
        super(CallbackType.EMULATOR);
        this.runningOnEmulator = runningOnEmulator;
    }

    public boolean isRunningOnEmulator() {
        return runningOnEmulator;
    }
}
