// Stand-in for a renamed Bouncy Castle class (CMAC): hands on to the served
// org.bouncycastle.crypto.macs.CMac under the names its callers use.
package org.bouncycastle.crypto.e;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;

public class NoConnectionError extends org.bouncycastle.crypto.macs.CMac {

    public NoConnectionError(BlockCipher cipher) {
        super(cipher);
    }

    /** Initialises the MAC with a key. */
    public void ParseError(CipherParameters params) {
        init(params);
    }

    /** Adds bytes to the MAC. */
    public void NoConnectionError(byte[] in, int offset, int length) {
        update(in, offset, length);
    }

    /** The size of the MAC in bytes. */
    public int JSONException() {
        return getMacSize();
    }

    /** Writes the MAC to the start of out and resets; returns the number of bytes written. */
    public int ParseError(byte[] out) {
        return doFinal(out, 0);
    }
}
