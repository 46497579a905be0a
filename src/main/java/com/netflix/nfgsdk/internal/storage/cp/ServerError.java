/*
 * Writes the "logoutstore" store that cp.ParseError reads: NetworkError() supplies the key, and
 * JSONException serializes a LogoutStoreBlob with the shared Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class ServerError extends com.netflix.nfgsdk.internal.storage.AuthFailureError {

	public ServerError(com.netflix.nfgsdk.internal.storage.ParseError storage, NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
		super(storage, logoutStoreBlob);
	}

	@Override public final String NetworkError() {
		return "logoutstore";
	}

	/**
	 * Any other object type fails the cast with ClassCastException.
	 */
	@Override public final String JSONException(Object obj) {
		return ParseError.NoConnectionError().toJson((NgpStoreApi.LogoutStoreBlob) obj);
	}

}
