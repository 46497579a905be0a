// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a HOOKING_FRAMEWORKS callback.
package no.promon.shield.callbacks;

public final class HookingFrameworksData extends CallbackData {

    private final boolean hookingFrameworksPresent;

    public HookingFrameworksData(boolean hookingFrameworksPresent) {
        super(CallbackType.HOOKING_FRAMEWORKS);
        this.hookingFrameworksPresent = hookingFrameworksPresent;
    }

    public boolean areHookingFrameworksPresent() {
        return hookingFrameworksPresent;
    }
}
