/*
 * Runs HTTP requests for a Volley-style network stack, with one branch for MSL requests.
 * NetworkError checks the request type. An MSLVolleyRequest runs its own exchange, and the result
 * is wrapped as a synthetic HTTP/1.1 200 response. Any other request goes to the inherited path.
 * On that path, AuthFailureError opens connections through the wrapped delegate, and ParseError
 * lets the request configure each connection before it is returned.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.b.ServerError;
import com.netflix.mediaclient.util.send;
import com.netflix.mediaclient.util.valueOf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class NoConnectionError extends ServerError {
    private final com.netflix.mediaclient.net.NoConnectionError delegate;

    /**
     * The public constructor passes a null auth-failure argument through the private chain, and
     * that chain ends with a null socket factory passed to the superclass.
     */
    public NoConnectionError(Context context, com.netflix.mediaclient.net.NoConnectionError delegate, int readTimeout) {
        this(context, delegate, null, 10000);
    }

    private NoConnectionError(Context context, com.netflix.mediaclient.net.NoConnectionError delegate, AuthFailureError authFailureError, int timeout) {
        this(context, delegate, authFailureError, null);
    }

    private NoConnectionError(Context context, com.netflix.mediaclient.net.NoConnectionError delegate, AuthFailureError authFailureError, SSLSocketFactory socketFactory) {
        super(authFailureError, socketFactory);
        this.delegate = delegate;
        // The superclass constructor has already run by this point, but construction still fails
        // when no Context is supplied.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
    }

    // MSL requests are executed by the request itself and wrapped in a synthetic 200 response.
    @Override
    public final HttpResponse NetworkError(Request<?> request, Map<String, String> additionalHeaders) throws IOException, com.netflix.android.volley.AuthFailureError {
        // MSLVolleyRequest.NetworkError is called with the extra headers, and its result supplies
        // both the response body bytes and the header map.
        if (request instanceof MSLVolleyRequest) {
            valueOf mslMessage = ((MSLVolleyRequest) request).NetworkError(additionalHeaders);
            HttpResponse response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 200, "OK"));
            ByteArrayEntity entity = new ByteArrayEntity(mslMessage.NetworkError);
            entity.setContentEncoding("identity");
            entity.setContentType("text/plain");
            response.setEntity(entity);
            // Each map key becomes one Header, so a key with several values still gives a single
            // header.
            response.setHeaders(toHeaders(mslMessage.NoConnectionError));
            return response;
        }
        // Every request that is not an MSLVolleyRequest takes the superclass path unchanged.
        return super.NetworkError(request, additionalHeaders);
    }

    @Override
    public final HttpURLConnection ParseError(URL url, Request<?> request) throws IOException {
        // The superclass creates the connection first, and only then does the request get to
        // adjust it.
        HttpURLConnection connection = super.ParseError(url, request);
        request.JSONException(connection);
        return connection;
    }

    @Override
    public final HttpURLConnection AuthFailureError(URL url) throws IOException {
        // Opening the raw connection is handed entirely to the delegate passed at construction.
        return this.delegate.NetworkError(url);
    }

    private static Header[] toHeaders(final Map<String, List<String>> map) {
        // The array is sized from the map, so an empty map gives an empty array.
        Header[] retVal = new Header[map.size()];
        int i = 0;
        for (final Map.Entry<String, List<String>> entry : map.entrySet()) {
            retVal[i] = new Header() {
                public HeaderElement[] getElements() throws ParseException {
                    return new HeaderElement[0];
                }

                @Override
                public String getName() {
                    // Concatenating with an empty string turns a null key into the text "null".
                    return "" + ((String) entry.getKey());
                }

                @Override
                public String getValue() {
                    // The value is rebuilt from the captured list each time it is read, not stored
                    // when the header is created.
                    return send.AuthFailureError((List) entry.getValue());
                }
            };
            i++;
        }
        return retVal;
    }
}
