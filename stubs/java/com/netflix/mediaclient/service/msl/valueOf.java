// Stand-in for the MSL client settings of the message-security layer: the environment an MSL client
// is configured for (plain: no MSL is spoken, requests go as plain HTTP).
package com.netflix.mediaclient.service.msl;

public enum valueOf implements com.netflix.msl.client.c.ServerError {
    TEST,
    PRODUCTION;

    /** The environment: TEST for a test API environment, else PRODUCTION. */
    public static valueOf NoConnectionError(boolean test) {
        return test ? TEST : PRODUCTION;
    }
}
