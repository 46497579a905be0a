// Stand-in for the maker's message-security layer (MSL) library, renamed: a device id migration that failed for want of a network.
package com.netflix.msl;

public class EsnMigrationFailedNoNetworkException extends MslException {

    public EsnMigrationFailedNoNetworkException(AuthFailureError error, String details) {
        super(error, details);
    }
}
