package com.netflix.msl.b;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.addContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public interface NetworkError {
    
    com.netflix.msl.g.AuthFailureError AuthFailureError(NoConnectionError reason, boolean first, boolean second);
    
    void JSONException(TimeoutError controller, boolean processing) throws MslMessageException, MslCryptoException, MslEncodingException, MslException;
    
    boolean NetworkError();
    
    boolean Request();
    
    boolean ServerError();
    
    String ParseError();
    
    String VolleyError();
    
    valueOf send();
    
    boolean sendPriority();
    
    /**
     * <p>Authentication failure reason. There are two possible failure reasons:
     * <ul>
     *   <li>{@link #USERDATA_REAUTH}: user reauthentication.</li>
     *   <li>{@link #SSOTOKEN_REJECTED}: SSO token rejected.</li>
     * </ul></p>
     */
    enum NoConnectionError{
        /** user reauthentication */
        USERDATA_REAUTH(com.netflix.msl.NetworkError.JSONException.USERDATA_REAUTH),
        /** SSO token rejected */
        SSOTOKEN_REJECTED(com.netflix.msl.NetworkError.JSONException.SSOTOKEN_REJECTED);
        
        /**
         * Returns the authentication failure reason for the specified code.
         * 
         * @param error the code.
         * @return the authentication failure reason.
         * @throws IllegalArgumentException if no reason has the code.
         */
        public static NoConnectionError ParseError(final com.netflix.msl.NetworkError.JSONException error) {
            // Codes are compared with ==, so a lookup matches only when it is given the exact
            // instance a constant holds; an equal but distinct object does not match.
            for (final NoConnectionError obj : NoConnectionError.values()) {
                if (obj.jsonException == error)
                    return obj;
            }
            // A null or unmatched code throws here, so callers never receive null.
            throw new IllegalArgumentException("Unknown reauthentication code value " + error + ".");
        }
        
        /**
         * Create a new authentication failure reason with the specified code.
         * 
         * @param error reauthentication code value.
         */
        private NoConnectionError(final com.netflix.msl.NetworkError.JSONException error) {
            // If two constants held the same code, ParseError would return the one declared first,
            // since it scans values() in declaration order.
            jsonException = error;
        }
        
        /** Reauthentication code value. */
        private final com.netflix.msl.NetworkError.JSONException jsonException;
    }

    void NetworkError(addContext context, InputStream input);

    Set<com.netflix.msl.d.NetworkError> NoConnectionError() throws MslKeyExchangeException;

    void NoConnectionError(ServerError sentEvent) throws IOException;
    
    Map<String, com.netflix.msl.a.Request.ResourceLocationType> AuthFailureError();
    
    /**
     * Implementations that do not override this report false.
     */
    default boolean valueOf() {
        return false;
    }
    
    /**
     * Implementations that do not override this report false.
     */
    default boolean values() {
        return false;
    }

    com.netflix.msl.client.b.valueOf JSONException();
    
}
