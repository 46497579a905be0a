package com.netflix.mediaclient.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * A convenience class to provide a shared instance of the Gson class.
 */
public final class GsonProvider {
    /**
     * Gson instances are thread-safe, so all callers share this one.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Return the shared Gson instance, built with the standard GsonBuilder
     */
    public static Gson getGson() {
        return gson;
    }
}
