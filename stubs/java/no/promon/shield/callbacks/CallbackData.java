// Stand-in for the Promon SHIELD callback API (commercial, not served): the base of the data a detection callback carries.
package no.promon.shield.callbacks;

public abstract class CallbackData {

    private final CallbackType callbackType;

    protected CallbackData(CallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackType getCallbackType() {
        return callbackType;
    }
}
