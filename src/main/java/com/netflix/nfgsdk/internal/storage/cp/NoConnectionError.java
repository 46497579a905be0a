/*
 * Writes the "ngpdeviceidstore" store that cp.AuthFailureError reads, and is visible only inside
 * this package. NetworkError() supplies the key, and JSONException serializes the blob with the
 * shared Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

final class NoConnectionError extends com.netflix.nfgsdk.internal.storage.AuthFailureError {

	public NoConnectionError(com.netflix.nfgsdk.internal.storage.ParseError storage, NgpStoreApi.NgpDeviceIdStoreBlob blob) {
		super(storage, blob);
	}

	@Override public final String NetworkError() {
		return "ngpdeviceidstore";
	}

	@Override public final String JSONException(Object obj) {
		return ParseError.NoConnectionError().toJson((NgpStoreApi.NgpDeviceIdStoreBlob) obj);
	}

}
