// Stand-in for the Promon SHIELD callback API (commercial, not served): the data of a VIRTUAL_SPACE_APP callback.
package no.promon.shield.callbacks;

public final class VirtualSpaceAppData extends CallbackData {

    private final boolean appInVirtualSpace;
    private final String virtualSpaceAppPackageName;

    public VirtualSpaceAppData(boolean appInVirtualSpace, String virtualSpaceAppPackageName) {
        super(CallbackType.VIRTUAL_SPACE_APP);
        this.appInVirtualSpace = appInVirtualSpace;
        this.virtualSpaceAppPackageName = virtualSpaceAppPackageName;
    }

    public boolean isAppInVirtualSpace() {
        return appInVirtualSpace;
    }

    public String getVirtualSpaceAppPackageName() {
        return virtualSpaceAppPackageName;
    }
}
