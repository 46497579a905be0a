// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a UNTRUSTED_SOURCE_APP callback.
package no.promon.shield.callbacks;

public final class UntrustedSourceAppData extends CallbackData {

    private final boolean untrustedSourceAppPresent;

    public UntrustedSourceAppData(boolean untrustedSourceAppPresent) {
        super(CallbackType.UNTRUSTED_SOURCE_APP);
        this.untrustedSourceAppPresent = untrustedSourceAppPresent;
    }

    public boolean isUntrustedSourceAppPresent() {
        return untrustedSourceAppPresent;
    }
}
