// Stand-in for the maker's Volley fork (HTTP stack): hands on to the served
// com.android.volley.toolbox.HurlStack and opens its hooks under the fork's names: NetworkError
// performs a request, ParseError opens the connection for a request, AuthFailureError creates it.
package com.netflix.android.volley.b;

import com.netflix.android.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpEntity;

public class ServerError extends com.android.volley.toolbox.HurlStack {

    /** Rewrites the URL of a request before it is opened. */
    public interface AuthFailureError extends com.android.volley.toolbox.HurlStack.UrlRewriter {
    }

    /** The fork request being performed on this thread, while the served stack runs it. */
    private final ThreadLocal<Request<?>> current = new ThreadLocal<>();

    public ServerError(AuthFailureError urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
    }

    @Override
    public final com.android.volley.toolbox.HttpResponse executeRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws IOException, com.android.volley.AuthFailureError {
        if (current.get() != null || !(request instanceof Request)) {
            // Called back from NetworkError below, or a request that is not the fork's.
            return super.executeRequest(request, additionalHeaders);
        }
        org.apache.http.HttpResponse response = NetworkError((Request<?>) request, additionalHeaders);
        List<com.android.volley.Header> headers = new ArrayList<>();
        for (org.apache.http.Header header : response.getAllHeaders()) {
            headers.add(new com.android.volley.Header(header.getName(), header.getValue()));
        }
        int statusCode = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return new com.android.volley.toolbox.HttpResponse(statusCode, headers);
        }
        return new com.android.volley.toolbox.HttpResponse(statusCode, headers, (int) entity.getContentLength(), entity.getContent());
    }

    /** Performs the request over HTTP. */
    public org.apache.http.HttpResponse NetworkError(Request<?> request, Map<String, String> additionalHeaders) throws IOException, com.netflix.android.volley.AuthFailureError {
        current.set(request);
        try {
            return performRequest(request, additionalHeaders);
        } catch (com.netflix.android.volley.AuthFailureError e) {
            throw e;
        } catch (com.android.volley.AuthFailureError e) {
            throw new com.netflix.android.volley.AuthFailureError(e.getMessage(), e);
        } finally {
            current.remove();
        }
    }

    @Override
    protected final HttpURLConnection createConnection(URL url) throws IOException {
        Request<?> request = current.get();
        return request != null ? ParseError(url, request) : AuthFailureError(url);
    }

    /** Opens the connection for a request. */
    public HttpURLConnection ParseError(URL url, Request<?> request) throws IOException {
        return AuthFailureError(url);
    }

    /** Creates a connection to the URL. */
    public HttpURLConnection AuthFailureError(URL url) throws IOException {
        return super.createConnection(url);
    }

    @Override
    protected InputStream createInputStream(com.android.volley.Request<?> request, HttpURLConnection connection) {
        InputStream in = super.createInputStream(request, connection);
        long limit = com.netflix.android.volley.b.AuthFailureError.limit();
        if (in != null && NoConnectionError.enabled() && limit > 0) {
            return new com.netflix.android.volley.b.AuthFailureError(in, limit);
        }
        return in;
    }
}
