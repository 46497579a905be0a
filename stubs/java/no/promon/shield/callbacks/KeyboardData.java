// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a KEYBOARD callback.
package no.promon.shield.callbacks;

public final class KeyboardData extends CallbackData {

    private final boolean keyboardUntrusted;
    private final String keyboardPackageName;

    public KeyboardData(boolean keyboardUntrusted, String keyboardPackageName) {
        super(CallbackType.KEYBOARD);
        this.keyboardUntrusted = keyboardUntrusted;
        this.keyboardPackageName = keyboardPackageName;
    }

    public boolean isKeyboardUntrusted() {
        return keyboardUntrusted;
    }

    public String getKeyboardPackageName() {
        return keyboardPackageName;
    }
}
