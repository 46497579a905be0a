/*
 * Writes the "ngpssostore" store that cp.NetworkError reads: NetworkError() names the key for the
 * storage.AuthFailureError base, and JSONException serializes the blob with the shared Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class JSONException extends com.netflix.nfgsdk.internal.storage.AuthFailureError {

	public JSONException(com.netflix.nfgsdk.internal.storage.ParseError storage, NgpStoreApi.NgpSsoStoreBlob blob) {
		super(storage, blob);
	}

	@Override public final String NetworkError() {
		return "ngpssostore";
	}

	/**
	 * An object that is not an NgpSsoStoreBlob fails this cast with ClassCastException.
	 */
	@Override public final String JSONException(Object obj) {
		return ParseError.NoConnectionError().toJson((NgpStoreApi.NgpSsoStoreBlob) obj);
	}

}
