// Stand-in for another game app of the maker installed on the same device: the content provider in
// which that app keeps the stores it shares with the SDK (logout, single sign-on, device id). It
// answers the stores' action (the tests register it under PACKAGE and AUTHORITY), gives each store's
// text to a query that names the store, and keeps what an update writes, in memory.
package otherapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SharedStoreProvider extends ContentProvider {
    public static final String PACKAGE = "com.example.othergame";
    public static final String AUTHORITY = PACKAGE + ".ngpstore";

    private final Map<String, String> stores = new ConcurrentHashMap<>();

    /** The text kept for the store, null when none. */
    public String read(String store) {
        return stores.get(store);
    }

    /** Writes the store as the other app itself does. */
    public void write(String store, String text) {
        stores.put(store, text);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            row[i] = stores.get(projection[i]);
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        for (String store : values.keySet()) {
            stores.put(store, values.getAsString(store));
        }
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
