package com.netflix.android.api.cloudsave;

/**
 * The data the game saves in a slot.
 */
public class SlotInfo {

    private final byte[] dataBytes;

    public SlotInfo(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    /**
     * The saved bytes, or null when there are none.
     */
    public byte[] getDataBytes() {
        return dataBytes;
    }
}
