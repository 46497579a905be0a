// Stand-in for the maker's message-security layer (MSL) library, renamed: the stream a message payload is written to (plain: no framing, no encryption).
package com.netflix.msl.b;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public class ServerError extends FilterOutputStream {

    public ServerError(OutputStream out) {
        super(out);
    }
}
