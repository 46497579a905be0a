// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a FILESYSTEM_WATCHING callback.
package no.promon.shield.callbacks;

public final class FilesystemWatchingData extends CallbackData {

    private final boolean suidOrSgidDetected;
    private final boolean suDetected;
    private final String suspiciousFileName;

    public FilesystemWatchingData(boolean suidOrSgidDetected, boolean suDetected, String suspiciousFileName) {
        super(CallbackType.FILESYSTEM_WATCHING);
        this.suidOrSgidDetected = suidOrSgidDetected;
        this.suDetected = suDetected;
        this.suspiciousFileName = suspiciousFileName;
    }

    public boolean isSuidOrSgidDetected() {
        return suidOrSgidDetected;
    }

    public boolean isSuDetected() {
        return suDetected;
    }

    public String getSuspiciousFileName() {
        return suspiciousFileName;
    }
}
