// Stand-in for a renamed Bouncy Castle class (key parameter): hands on to the served
// org.bouncycastle.crypto.params.KeyParameter.
package org.bouncycastle.crypto.c;

public class AuthFailureError extends org.bouncycastle.crypto.params.KeyParameter {

    public AuthFailureError(byte[] key) {
        super(key);
    }
}
