// Stand-in for the maker's message-security layer (MSL) library, renamed: a URL messages are sent to.
package com.netflix.msl.io;

import java.io.IOException;
import java.net.URLConnection;

public interface addContext {

    /** Opens a connection to the URL. */
    URLConnection NoConnectionError() throws IOException;
}
