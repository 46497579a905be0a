// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a NATIVE_CODE_HOOKS callback.
package no.promon.shield.callbacks;

public final class NativeCodeHooksData extends CallbackData {

    private final boolean nativeCodeHooksPresent;

    public NativeCodeHooksData(boolean nativeCodeHooksPresent) {
        super(CallbackType.NATIVE_CODE_HOOKS);
        this.nativeCodeHooksPresent = nativeCodeHooksPresent;
    }

    public boolean areNativeCodeHooksPresent() {
        return nativeCodeHooksPresent;
    }
}
