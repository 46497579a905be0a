// Stand-in for a renamed Bouncy Castle class (AES engine): hands on to the served
// org.bouncycastle.crypto.engines.AESEngine.
package org.bouncycastle.crypto.engines;

public class NoConnectionError extends AESEngine {

    @SuppressWarnings("deprecation")
    public NoConnectionError() {
        super();
    }
}
