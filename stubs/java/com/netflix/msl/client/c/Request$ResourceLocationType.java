// Stand-in for the maker's message-security layer (MSL) library, renamed: receives the device id token and SSO token a response carries.
package com.netflix.msl.client.c;

public interface Request$ResourceLocationType {

    void NetworkError(String deviceIdToken);

    void ParseError(String ssoToken);
}
