// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a DEVELOPER_OPTIONS callback.
package no.promon.shield.callbacks;

public final class DeveloperOptionsData extends CallbackData {

    private final boolean developerOptionsEnabled;

    public DeveloperOptionsData(boolean developerOptionsEnabled) {
        super(CallbackType.DEVELOPER_OPTIONS);
        this.developerOptionsEnabled = developerOptionsEnabled;
    }

    public boolean isDeveloperOptionsEnabled() {
        return developerOptionsEnabled;
    }
}
