/*
 * Reads the "logoutstore" store by parsing stored JSON into a LogoutStoreBlob. It also holds the
 * static Gson accessor that every reader and writer in this package calls, so all six encode and
 * decode with one configuration.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class ParseError extends com.netflix.nfgsdk.internal.storage.NetworkError {

	public ParseError(com.netflix.nfgsdk.internal.storage.ParseError storage, NgpStoreApi.NetworkError networkError) {
		super(storage, networkError);
	}

	@Override public final String ParseError() {
		return "logoutstore";
	}

	@Override public final Object NoConnectionError(String str) {
		return ParseError.NoConnectionError().fromJson(str, NgpStoreApi.LogoutStoreBlob.class);
	}

	/**
	 * The Gson that the readers and writers of this package share.
	 */
	static com.google.gson.Gson NoConnectionError() {
		// Each call asks GsonProvider again, and nothing is cached in this class.
		return com.netflix.mediaclient.util.GsonProvider.getGson();
	}

}
