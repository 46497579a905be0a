// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a FILESYSTEM_SCANNING callback.
package no.promon.shield.callbacks;

public final class FilesystemScanningData extends CallbackData {

    private final boolean suspiciousFileDetected;
    private final boolean suidOrSgidDetected;
    private final boolean suDetected;

    public FilesystemScanningData(boolean suspiciousFileDetected, boolean suidOrSgidDetected, boolean suDetected) {
        super(CallbackType.FILESYSTEM_SCANNING);
        this.suspiciousFileDetected = suspiciousFileDetected;
        this.suidOrSgidDetected = suidOrSgidDetected;
        this.suDetected = suDetected;
    }

    public boolean isSuspiciousFileDetected() {
        return suspiciousFileDetected;
    }

    public boolean isSuidOrSgidDetected() {
        return suidOrSgidDetected;
    }

    public boolean isSuDetected() {
        return suDetected;
    }
}
