// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a SCREENREADER callback.
package no.promon.shield.callbacks;

public final class ScreenreaderData extends CallbackData {

    private final boolean untrustedScreenreaderPresent;
    private final String[] untrustedScreenreaderPackageNames;

    public ScreenreaderData(boolean untrustedScreenreaderPresent, String[] untrustedScreenreaderPackageNames) {
        super(CallbackType.SCREENREADER);
        this.untrustedScreenreaderPresent = untrustedScreenreaderPresent;
        this.untrustedScreenreaderPackageNames = untrustedScreenreaderPackageNames;
    }

    public boolean isUntrustedScreenreaderPresent() {
        return untrustedScreenreaderPresent;
    }

    /** The package name of the untrusted screen reader at an index, or "" past the end. */
    public String getUntrustedScreenreaderPackageName(int index) {
        return index >= 0 && index < untrustedScreenreaderPackageNames.length ? untrustedScreenreaderPackageNames[index] : "";
    }
}
