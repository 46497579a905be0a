/*
 * Reads the "ngpdeviceidstore" store: ParseError() gives the storage.NetworkError base that key,
 * and NoConnectionError turns stored JSON text back into an NgpDeviceIdStoreBlob using the Gson
 * from cp.ParseError.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class AuthFailureError extends com.netflix.nfgsdk.internal.storage.NetworkError {

	public AuthFailureError(com.netflix.nfgsdk.internal.storage.ParseError storage, NgpStoreApi.NetworkError networkError) {
		super(storage, networkError);
	}

	@Override public final String ParseError() {
		return "ngpdeviceidstore";
	}

	@Override public final Object NoConnectionError(String str) {
		return ParseError.NoConnectionError().fromJson(str, NgpStoreApi.NgpDeviceIdStoreBlob.class);
	}

}
