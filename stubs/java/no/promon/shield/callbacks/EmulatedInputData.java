// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a EMULATED_INPUT callback.
package no.promon.shield.callbacks;

public final class EmulatedInputData extends CallbackData {

    private final boolean inputEmulated;

    public EmulatedInputData(boolean inputEmulated) {
        super(CallbackType.EMULATED_INPUT);
        this.inputEmulated = inputEmulated;
    }

    public boolean isInputEmulated() {
        return inputEmulated;
    }
}
