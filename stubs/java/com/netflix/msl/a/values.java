// Stand-in for the maker's message-security layer (MSL) library, renamed: a signature envelope.
package com.netflix.msl.a;

public final class values {

    private final byte[] signature;

    public values(byte[] signature) {
        this.signature = signature;
    }

    /** The signature. */
    public byte[] AuthFailureError() {
        return signature;
    }
}
