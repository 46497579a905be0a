// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a DEBUGGER callback.
package no.promon.shield.callbacks;

public final class DebuggerData extends CallbackData {

    private final boolean runningUnderDebugger;

    public DebuggerData(boolean runningUnderDebugger) {
        super(CallbackType.DEBUGGER);
        this.runningUnderDebugger = runningUnderDebugger;
    }

    public boolean isRunningUnderDebugger() {
        return runningUnderDebugger;
    }
}
