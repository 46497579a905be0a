// Stand-in for the maker's message-security layer (MSL) library, renamed: the base of a crypto context (sign, verify).
package com.netflix.msl.a;

import com.netflix.msl.MslCryptoException;

public abstract class EventSender {

    /** Signs data. */
    public abstract values AuthFailureError(byte[] data) throws MslCryptoException;

    /** Verifies the signature of data. */
    public abstract boolean NetworkError(byte[] data, values signature) throws MslCryptoException;
}
