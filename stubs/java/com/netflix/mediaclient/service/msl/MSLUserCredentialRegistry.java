// Stand-in for the user credential registry of the message-security layer: names the user (profile)
// MSL requests are sent for (plain: no user tokens are kept).
package com.netflix.mediaclient.service.msl;

public interface MSLUserCredentialRegistry {

    /** The user id (profile GUID), or null when there is none. */
    String NetworkError();
}
