package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The shared statuses. A status equals the one here with the same code (see NoConnectionError).
 */
public final class JSONException {
    /** Success. */
    public static final NetflixStatus AuthFailureError = new NetflixStatus(StatusCode.OK);
    public static final NetflixStatus OK = AuthFailureError;

    /** The SDK failed to initialize. */
    public static final NetflixStatus JSONException = new NetflixStatus(StatusCode.NGP_SDK_INIT_FAILED);
    /** The offline token has expired. */
    public static final NetflixStatus isDisabled = new NetflixStatus(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);
    /** A failure without a status of its own. */
    public static final NetflixStatus NetworkError = new NetflixStatus(StatusCode.UNKNOWN);
    /** Fallback of the error dialogs. */
    public static final NetflixStatus handleExclusiveSession = new NetflixStatus(StatusCode.UNKNOWN);
    /** No network. */
    public static final NetflixStatus NoConnectionError = new NetflixStatus(StatusCode.NETWORK_ERROR);
    /** The server failed or is unavailable. */
    public static final NetflixStatus ParseError = new NetflixStatus(StatusCode.SERVER_ERROR);
    /** An agent was not ready to take the request. */
    public static final NetflixStatus dumpSession = new NetflixStatus(StatusCode.NGP_AGENT_NOT_READY);
    /** The user agent is not initialized. */
    public static final NetflixStatus dumpEvent = new NetflixStatus(StatusCode.NGP_USER_AGENT_NOT_INITIALIZED);

    // sign-in results
    public static final NetflixStatus alertSender = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION);
    public static final NetflixStatus snapshot = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    public static final NetflixStatus setEventSender = new NetflixStatus(StatusCode.ERROR_INCORRECT_PASSWORD);
    public static final NetflixStatus Logger$State = new NetflixStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final NetflixStatus NetflixAppPlatform$NetflixAppPlatformImpl = new NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    public static final NetflixStatus getAllSnapshotsToSend = new NetflixStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final NetflixStatus flush = new NetflixStatus(StatusCode.USER_SIGNIN_THROTTLED);
    public static final NetflixStatus addPendingContexts = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_UNKNOWN);
    public static final NetflixStatus flushPriorityEvent = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final NetflixStatus $values = new NetflixStatus(StatusCode.USER_SIGNIN_MISSING_FIELDS);
    /** The login configuration could not be read. */
    public static final NetflixStatus getErrorReporter = new NetflixStatus(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);

    // single sign-on
    public static final NetflixStatus getCurrentTimeInMs = new NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    public static final NetflixStatus Platform = new NetflixStatus(StatusCode.NGP_CREATE_SSO_TOKEN_FAILED);
    public static final NetflixStatus setImp = new NetflixStatus(StatusCode.NGP_RENEW_SSO_TOKEN_FAILED);

    // push messaging
    public static final NetflixStatus getSequence = new NetflixStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
    public static final NetflixStatus getLoggingSchema = new NetflixStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);

    // profiles, logout and game access
    public static final NetflixStatus reportOnStartSession = new NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    public static final NetflixStatus startSession = new NetflixStatus(StatusCode.MSL_LOGOUT_FAILED);
    public static final NetflixStatus shouldSample = new NetflixStatus(StatusCode.NGP_ACCESS_UNKNOWN_RESPONSE);

    private JSONException() {
    }
}
