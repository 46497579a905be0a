/*
 * Reads the "ngpssostore" store: ParseError() gives the storage.NetworkError base that key, and
 * NoConnectionError parses stored JSON text into an NgpSsoStoreBlob with the shared Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NetworkError extends com.netflix.nfgsdk.internal.storage.NetworkError {

	public NetworkError(com.netflix.nfgsdk.internal.storage.ParseError storage, NgpStoreApi.NetworkError networkError) {
		super(storage, networkError);
	}

	@Override public final String ParseError() {
		return "ngpssostore";
	}

	@Override public final Object NoConnectionError(String str) {
		return ParseError.NoConnectionError().fromJson(str, NgpStoreApi.NgpSsoStoreBlob.class);
	}

}
