package com.netflix.android.api.cloudsave;

import java.util.Base64;

/**
 * A slot as it was read back: its data in Base64 form, and the time the server stored it. Either
 * may be null.
 */
public class ExtendedSlotInfo extends SlotInfo {

    private final String timestamp;
    private final String base64String;

    public ExtendedSlotInfo(String timestamp, String base64String) {
        super(null);
        this.timestamp = timestamp;
        this.base64String = base64String;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getBase64String() {
        return base64String;
    }

    /**
     * The data decoded from its Base64 form, or null when there is none.
     */
    @Override
    public byte[] getDataBytes() {
        return base64String == null ? null : Base64.getDecoder().decode(base64String);
    }
}
