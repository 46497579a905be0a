package com.netflix.nfgsdk.internal.storage;

import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The stores shared with the other game apps of the device, kept in their content providers.
 */
public final class NgpStoreApi {
    private final ParseError storage;

    private NgpStoreApi(PlatformClientContext clientContext) {
        storage = new ParseError(clientContext);
    }

    public static NgpStoreApi createNgpStoreApi(PlatformClientContext clientContext, AgentRepository repository) {
        return new NgpStoreApi(clientContext);
    }

    /**
     * Reads the logout store; the callback chooses which response counts.
     */
    public void readLogoutStore(NetworkError<LogoutStoreBlob> callback) {
        new com.netflix.nfgsdk.internal.storage.cp.ParseError(storage, callback).readFromStore();
    }

    public void writeLogoutStore(LogoutStoreBlob blob) {
        new com.netflix.nfgsdk.internal.storage.cp.ServerError(storage, blob).writeToStore();
    }

    /**
     * Reads the single sign-on store; the callback chooses which response counts.
     */
    public void readSsoStore(NetworkError<NgpSsoStoreBlob> callback) {
        new com.netflix.nfgsdk.internal.storage.cp.NetworkError(storage, callback).readFromStore();
    }

    public void writeSsoStore(NgpSsoStoreBlob blob) {
        new com.netflix.nfgsdk.internal.storage.cp.JSONException(storage, blob).writeToStore();
    }

    /**
     * Reads the device-id store; the callback chooses which response counts.
     */
    public void readDeviceIdStore(NetworkError<NgpDeviceIdStoreBlob> callback) {
        new com.netflix.nfgsdk.internal.storage.cp.AuthFailureError(storage, callback).readFromStore();
    }

    /**
     * Told the result of a store read.
     */
    public interface NetworkError<T> {
        void onNgpStoreReadDone(T blob);

        boolean isResponseValid(T blob);
    }

    public static final class NgpDeviceIdStoreBlob {
        public String deviceIdToken;
        public long creationTimeInMs;
        public String writer;
    }

    public static final class NgpSsoStoreBlob {
        public String ssoToken;
        public long creationTimeInMs;
        public String writer;
    }

    public static final class LogoutStoreBlob {
        public long sharedSignOutTime;
        public long creationTimeInMs;
        public String writer;
    }
}
