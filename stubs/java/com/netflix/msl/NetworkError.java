// Stand-in for the maker's message-security layer (MSL) library, renamed: MSL constants: the reauthentication codes.
package com.netflix.msl;

public final class NetworkError {

    private NetworkError() {
    }

    /** Reauthentication codes. */
    public enum JSONException {
        /** The user must authenticate again. */
        USERDATA_REAUTH,
        /** The SSO token was rejected. */
        SSOTOKEN_REJECTED
    }
}
