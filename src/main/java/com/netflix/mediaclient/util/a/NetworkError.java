/*
 * Declares an index and found-flag contract, plus a constant whose initializer builds a found
 * entry at index 0 and a not-found entry at index -1.
 */
package com.netflix.mediaclient.util.a;

public interface NetworkError {

    long getIndex();

    boolean isFound();

    public static final boolean initialized = initialize();

    /**
     * Both instances are discarded, and only the true result is kept.
     */
    static boolean initialize() {
        new NetworkError() {
            @Override public boolean isFound() {return true;}
            @Override
            public long getIndex() {return 0;}
        };

        new NetworkError() {
            @Override public boolean isFound() {return false;}
            @Override
            public long getIndex() {return -1;}
        };
        return true;
    }

}
