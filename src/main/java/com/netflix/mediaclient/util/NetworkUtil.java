package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.mediaclient.Log;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Helper class to determine network state, with a few related utilities
 */
public final class NetworkUtil {
    public byte[] data;
    public Map<String, List<String>> headers;

    public NetworkUtil(byte[] data, Map<String, List<String>> headers) {
        this.data = data;
        this.headers = headers;
    }

    public NetworkUtil() {}

    /**
     * Compares two arrays without returning early on the first difference
     */
    public static boolean constantTimeEquals(byte[] expected, byte[] actual)
    {
        // Arrays of different length return at once; a null array throws.
        if(expected.length != actual.length)
            return false;
        // Each byte pair is XORed and ORed into result, so any differing bit leaves it nonzero:
        // 0x0F against 0x0E gives 0x01 and false.
        int result = 0;
        for(int i = 0; i < expected.length; i++)
            result |= expected[i] ^ actual[i];
        return result == 0;
    }
    public static long generateRandomLong(com.netflix.msl.f.NetworkError nfrandom)
    {
        Random random = nfrandom.Request$ResourceLocationType();

        long l;
        do {
            // The mask keeps the low 53 bits, so the value is never negative and at most 2^53 - 1.
            l = random.nextLong() & 0x1fffffffffffffL;
        } while(l < 0L || l > 0x20000000000000L);
        return l;
    }


    /**
     * Detected network type
     */
    public static enum NetworkType {
        /**
         * Connectivity via wifi
         */
        wifi,
        /**
         * Connectivity via cellular network
         */
        mobile,
        /**
         * Connectivity via wired network
         */
        wired
    }



    //
    // Connectivity state detection
    //

    /**
     * Returns the info about current active network
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        // A null context, a missing service and a SecurityException all give null, which callers
        // treat as no network.
        if (context == null) return null;
        ConnectivityManager connMan = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMan == null) return null;

        // Try to get network state using ConnectivityManager class
        return getActiveNetworkInfo(connMan);
    }

    /**
     * Returns the info about current active network, or null
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return getNetworkInfo(context);
    }

    /**
     * Returns true if there is active network connection
     */
    public static boolean isConnected(Context context) {
        // A null context, service or network info counts as not connected.
        if (context == null) return false;
        // Get instance of connectivity manager
        ConnectivityManager connMan = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMan == null) return false;

        // Try to get network state using ConnectivityManager class
        NetworkInfo activeNet = getActiveNetworkInfo(connMan);
        if (activeNet == null) {
            return false; // unable to get it, return default 'false'
        }

        return activeNet.isConnected();
    }

    /**
     * Returns true if there in an active or connecting network connection
     */
    public static boolean isConnectedOrConnecting(Context context) {
        if (context == null) return false;
        // Get the instance of ConnectivityManager
        ConnectivityManager connMan = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMan == null) return false;

        // Try to get network state using ConnectivityManager class
        NetworkInfo activeNet = getActiveNetworkInfo(connMan);
        if (activeNet == null) {
            return false; // unable to get it, return default 'false'
        }

        // Unlike isConnected, this is also true while the network is still connecting.
        return activeNet.isConnectedOrConnecting();
    }

    /**
     * Every connectivity check goes through here, so a SecurityException becomes null instead of
     * reaching the caller.
     */
    private static NetworkInfo getActiveNetworkInfo(ConnectivityManager connMan) {
        try {
            return connMan.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // ConnectivityManager.getActiveNetworkInfo might throw SecurityException.
            // Return "no network" in this case.
            Log.ParseError("nf_net", "ConnectivityManager.getActivityNetworkInfo failed",
                    e);
            return null;
        }
    }
}
