/*
 * Stores and reads rows of the SQLite table slot_table through Room, turning each row into a Slot
 * and each Slot back into a row. Every public method is a suspending call: it wraps its SQL work
 * in a Callable and passes it to CoroutinesRoom.execute together with the coroutine Continuation,
 * so Kotlin callers simply await the result. Writes run inside an explicit database transaction,
 * using either an INSERT OR REPLACE through one shared insertion adapter or one of four DELETE
 * statements that each call acquires, binds, executes and releases. Reads acquire a pooled
 * RoomSQLiteQuery, bind it on the calling thread, run it with a cancellation signal, and turn the
 * cursor into a String, a Slot or a list. The only state is the database and the reusable
 * statements built once in the constructor.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences deprecation warnings for the whole class, so library calls marked deprecated compile
 * without warnings.
 */
@SuppressWarnings("deprecation")
public final class NetworkError implements ParseError {
    /**
     * Every statement and query below runs against this database, and the write methods use it for
     * begin, mark-successful and end of their transactions.
     */
    private final RoomDatabase database;

    /**
     * Writes one Slot per insert call; it holds the INSERT OR REPLACE text and copies the seven
     * Slot fields into that statement's placeholders.
     */
    private final EntityInsertionAdapter<Slot> insertionAdapterOfSlot;

    /**
     * Removes whatever rows match one profile_guid and slot_id pair, whatever their state or
     * request_uuid.
     */
    private final SharedSQLiteStatement deleteSlotStatement;

    /**
     * Removes rows for a profile_guid and slot_id pair only when their state equals the bound
     * value.
     */
    private final SharedSQLiteStatement deleteSlotWithStateStatement;

    /**
     * Removes rows for a profile_guid and slot_id pair only when their request_uuid equals the
     * bound value.
     */
    private final SharedSQLiteStatement deleteSlotWithRequestUuidStatement;

    /**
     * Removes rows for a profile_guid and slot_id pair whose state differs from the bound value.
     */
    private final SharedSQLiteStatement deleteSlotNotInStateStatement;

    /**
     * Builds the insertion adapter and the four delete statements once, each holding its SQL
     * through createQuery; the constructor executes no SQL itself, so the same instance and its
     * statements are shared by every later call.
     */
    public NetworkError(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfSlot = new EntityInsertionAdapter<Slot>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that would violate a uniqueness
                // or primary key constraint before inserting, so saving a Slot whose key already
                // exists overwrites it instead of failing. Placeholders 1 to 7 follow the column
                // order listed here and must stay in step with bindSlot.
                return "INSERT OR REPLACE INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Slot value) {
                bindSlot(statement, value);
            }

            // Maps the Slot accessors to the placeholders: NetworkError() to profile_guid,
            // AuthFailureError() to slot_id, JSONException() to content, ParseError() to state,
            // NoConnectionError() to last_snapshot_id, values() to request_uuid and ServerError()
            // to remote_timestamp. Reordering either this method or the column list in createQuery
            // stores values in the wrong columns without any error.
            public void bindSlot(SupportSQLiteStatement statement, Slot value) {
                // Each text field that may be absent gets an explicit bindNull, so the column
                // stores SQL NULL rather than text; the same check repeats for every String column
                // below.
                if (value.NetworkError() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.NetworkError());
                }
                if (value.AuthFailureError() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.AuthFailureError());
                }
                if (value.JSONException() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.JSONException());
                }
                // state is bound with bindLong without any null check, so the stored state is
                // always an integer and the state filters in the delete and select statements can
                // compare it directly.
                statement.bindLong(4, value.ParseError());
                if (value.NoConnectionError() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.NoConnectionError());
                }
                if (value.values() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.values());
                }
                if (value.ServerError() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.ServerError());
                }
            }
        };
        // Each delete is a SharedSQLiteStatement so one compiled statement is reused across calls;
        // acquire hands it out and release must return it, which every delete method does in its
        // finally block.
        this.deleteSlotStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matching is by equality, so when profileGuid or slotId is bound as NULL the
                // comparison is never true in SQL and the call deletes nothing, even for rows
                // holding NULL in that column.
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ?";
            }
        };
        this.deleteSlotWithStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds an exact state match, so a row that has moved to another state since the
                // caller last looked survives the delete.
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state = ?";
            }
        };
        this.deleteSlotWithRequestUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A NULL requestUuid matches no row for the same reason as the NULL case above, so
                // that call removes nothing.
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND request_uuid = ?";
            }
        };
        this.deleteSlotNotInStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keeps only the row in the given state for the pair. Example: with state 2, rows
                // in states 0, 1 and 3 for that pair are removed and the row in state 2 stays; !=
                // is also never true for a NULL state, though bindSlot always writes an integer
                // there.
                return "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state != ?";
            }
        };
    }

    /**
     * Saves one Slot, replacing any conflicting row; the returned Object is the suspend marker or
     * Unit, with the outcome delivered through $completion.
     */
    @Override
    public final Object ParseError(final Slot slot, Continuation<? super Unit> $completion) {
        // true marks the block as transactional, so CoroutinesRoom runs it on the database's
        // transaction executor rather than the plain query executor.
        return CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            public Unit insertSlot() throws Exception {
                // The insert is committed only if it returns normally; if it throws,
                // endTransaction in the finally block rolls it back and the exception reaches the
                // awaiting coroutine.
                NetworkError.this.database.beginTransaction();
                try {
                    NetworkError.this.insertionAdapterOfSlot.insert(slot);
                    // Without this mark, endTransaction would roll the insert back even though no
                    // exception occurred.
                    NetworkError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NetworkError.this.database.endTransaction();
                }
            }

            @Override
            public Unit call() throws Exception {
                return insertSlot();
            }
        }, $completion);
    }

    /**
     * Deletes one profile_guid and slot_id pair; it completes with Unit and does not report how
     * many rows went away.
     */
    @Override
    public final Object ParseError(final String profileGuid, final String slotId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            public Unit executeDeleteSlot() throws Exception {
                // The statement is acquired inside the Callable, so binding and execution both
                // happen on the executor thread, and the same compiled statement is shared with
                // later calls once released.
                SupportSQLiteStatement acquire = NetworkError.this.deleteSlotStatement.acquire();

                if (profileGuid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, slotId);
                }
                // Parameters are bound before the transaction opens; only the execution itself
                // sits between begin and end.
                NetworkError.this.database.beginTransaction();
                try {
                    // The deleted row count returned here is discarded, so deleting a pair that
                    // does not exist also completes normally.
                    acquire.executeUpdateDelete();
                    NetworkError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NetworkError.this.database.endTransaction();
                    // Release comes after endTransaction and also runs when execution throws, so
                    // the shared statement is always handed back for reuse.
                    NetworkError.this.deleteSlotStatement.release(acquire);
                }
            }

            @Override
            public Unit call() throws Exception {
                return executeDeleteSlot();
            }
        }, $completion);
    }

    /**
     * Deletes the pair only when its state equals the given int; the int is widened to a long for
     * binding, so every int value is represented exactly.
     */
    @Override
    public final Object NoConnectionError(final String profileGuid, final String slotId, final int state, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            public Unit executeDeleteSlotWithState() throws Exception {
                SupportSQLiteStatement acquire = NetworkError.this.deleteSlotWithStateStatement.acquire();

                if (profileGuid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, slotId);
                }
                // state is never NULL here because it is a primitive int, unlike the two text keys
                // above.
                acquire.bindLong(3, state);
                NetworkError.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    NetworkError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NetworkError.this.database.endTransaction();
                    NetworkError.this.deleteSlotWithStateStatement.release(acquire);
                }
            }

            @Override
            public Unit call() throws Exception {
                return executeDeleteSlotWithState();
            }
        }, $completion);
    }

    /**
     * Deletes the pair only when request_uuid matches; all three parameters are text and each is
     * bound as NULL when null, which then matches nothing.
     */
    @Override
    public final Object JSONException(final String profileGuid, final String slotId, final String requestUuid, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            public Unit executeDeleteSlotWithRequestUuid() throws Exception {
                SupportSQLiteStatement acquire = NetworkError.this.deleteSlotWithRequestUuidStatement.acquire();

                if (profileGuid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, slotId);
                }
                if (requestUuid == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, requestUuid);
                }
                // As in the other deletes, a thrown error ends the transaction without the success
                // mark, so nothing is removed.
                NetworkError.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    NetworkError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NetworkError.this.database.endTransaction();
                    NetworkError.this.deleteSlotWithRequestUuidStatement.release(acquire);
                }
            }

            @Override
            public Unit call() throws Exception {
                return executeDeleteSlotWithRequestUuid();
            }
        }, $completion);
    }

    /**
     * Clears every row for the pair except the one in the given state, using the != statement; the
     * work runs inside a transaction exactly like the other deletes.
     */
    @Override
    public final Object NetworkError(final String profileGuid, final String slotId, final int state, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(this.database, true, new Callable<Unit>() {
            public Unit executeDeleteSlotNotInState() throws Exception {
                SupportSQLiteStatement acquire = NetworkError.this.deleteSlotNotInStateStatement.acquire();

                if (profileGuid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, profileGuid);
                }
                if (slotId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, slotId);
                }
                // The state is bound as the third placeholder to match the order of the !=
                // condition in the SQL.
                acquire.bindLong(3, state);
                NetworkError.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    NetworkError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NetworkError.this.database.endTransaction();
                    NetworkError.this.deleteSlotNotInStateStatement.release(acquire);
                }
            }

            @Override
            public Unit call() throws Exception {
                return executeDeleteSlotNotInState();
            }
        }, $completion);
    }

    /**
     * Lists the slot_id values stored for one profile, in whatever order SQLite returns them; no
     * row gives an empty list and a null profileGuid always gives an empty list.
     */
    @Override
    public final Object NoConnectionError(String profileGuid, Continuation<? super List<String>> $completion) {
        // The query is taken from Room's pool and bound here on the caller's thread before the
        // suspend call dispatches; the Callable hands it back with release once the cursor is
        // read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT slot_id FROM slot_table WHERE profile_guid = ?", 1);

        if (profileGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, profileGuid);
        }
        // The signal lets Room cancel the running SQLite query when the awaiting coroutine is
        // cancelled.
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        // false means a read without a transaction, so it runs on the plain query executor.
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<List<String>>() {
            public List<String> querySlotIds() throws Exception {
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    // Sized to the row count so the list does not grow while filling; an empty
                    // cursor yields an empty list, never null.
                    ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _item;
                        // Column 0 is slot_id because it is the only selected column; a NULL value
                        // becomes a null element instead of being skipped, so the list has one
                        // entry per matching row.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    List<String> list = _result;
                    return list;
                } finally {
                    // Closing the cursor before releasing the query frees the cursor's window even
                    // when reading throws, and the released query can be reused from the pool.
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public List<String> call() throws Exception {
                return querySlotIds();
            }
        }, $completion);
    }

    /**
     * Lists slot_id values for one profile restricted to a single state; the query has two
     * placeholders, the profile text and the state bound as a long.
     */
    @Override
    public final Object AuthFailureError(String profileGuid, int state, Continuation<? super List<String>> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT slot_id FROM slot_table WHERE profile_guid = ? AND state = ? ", 2);

        if (profileGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, profileGuid);
        }
        query.bindLong(2, state);
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<List<String>>() {
            public List<String> querySlotIdsByState() throws Exception {
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    // Same cursor handling as the unfiltered list: one element per row, nulls
                    // kept, empty list when nothing matches.
                    ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    List<String> list = _result;
                    return list;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public List<String> call() throws Exception {
                return querySlotIdsByState();
            }
        }, $completion);
    }

    /**
     * Returns the first Slot matching profile, slot and state, or null; LIMIT 1 has no ORDER BY,
     * so if several rows match, SQLite decides which one is returned.
     */
    @Override
    public final Object AuthFailureError(String profileGuid, String slotId, int state, Continuation<? super Slot> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1", 3);

        if (profileGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, profileGuid);
        }
        if (slotId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, slotId);
        }
        query.bindLong(3, state);
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<Slot>() {
            public Slot querySlotByState() throws Exception {
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    // Column positions are looked up by name on each call because SELECT * follows
                    // the table definition's order; getColumnIndexOrThrow fails loudly if a column
                    // is missing rather than reading the wrong index.
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    Slot _result = null;
                    // moveToFirst is false on an empty cursor, leaving _result null, which then
                    // becomes the suspend result.
                    if (_cursor.moveToFirst()) {
                        String tmpProfileGuid;
                        // Every text column is checked with isNull first, so SQL NULL maps to a
                        // Java null and never to an empty string.
                        if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                            tmpProfileGuid = null;
                        } else {
                            tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                        }
                        String tmpSlotId;
                        if (_cursor.isNull(_cursorIndexOfSlotId)) {
                            tmpSlotId = null;
                        } else {
                            tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
                        }
                        String tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            tmpContent = null;
                        } else {
                            tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        String tmpLastSnapshotId;
                        if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
                            tmpLastSnapshotId = null;
                        } else {
                            tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
                        }
                        String tmpRequestUuid;
                        if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
                            tmpRequestUuid = null;
                        } else {
                            tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
                        }
                        String tmpRemoteTimestamp;
                        if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
                            tmpRemoteTimestamp = null;
                        } else {
                            tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        }
                        // Constructor arguments follow the same column order as the INSERT:
                        // profile_guid, slot_id, content, state, last_snapshot_id, request_uuid,
                        // remote_timestamp; state is read with getInt, the counterpart of the
                        // bindLong used when writing.
                        Slot slot = new Slot(tmpProfileGuid, tmpSlotId, tmpContent, _cursor.getInt(_cursorIndexOfState), tmpLastSnapshotId, tmpRequestUuid, tmpRemoteTimestamp);
                        _result = slot;
                    }
                    Slot slot2 = _result;
                    return slot2;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public Slot call() throws Exception {
                return querySlotByState();
            }
        }, $completion);
    }

    /**
     * Returns the first Slot matching profile, slot and request_uuid, or null; a null requestUuid
     * is bound as NULL and so always yields null.
     */
    @Override
    public final Object NoConnectionError(String profileGuid, String slotId, String requestUuid, Continuation<? super Slot> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ? LIMIT 1", 3);

        if (profileGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, profileGuid);
        }
        if (slotId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, slotId);
        }
        if (requestUuid == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, requestUuid);
        }
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<Slot>() {
            public Slot querySlotByRequestUuid() throws Exception {
                // Same single-row mapping as the state-filtered lookup; only the third condition
                // of the WHERE clause differs.
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    Slot _result = null;
                    // A missing row and a failed match on any of the three keys look the same to
                    // the caller, who receives null in both cases.
                    if (_cursor.moveToFirst()) {
                        String tmpProfileGuid;
                        if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                            tmpProfileGuid = null;
                        } else {
                            tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                        }
                        String tmpSlotId;
                        if (_cursor.isNull(_cursorIndexOfSlotId)) {
                            tmpSlotId = null;
                        } else {
                            tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
                        }
                        String tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            tmpContent = null;
                        } else {
                            tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        String tmpLastSnapshotId;
                        if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
                            tmpLastSnapshotId = null;
                        } else {
                            tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
                        }
                        String tmpRequestUuid;
                        if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
                            tmpRequestUuid = null;
                        } else {
                            tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
                        }
                        String tmpRemoteTimestamp;
                        if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
                            tmpRemoteTimestamp = null;
                        } else {
                            tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        }
                        // The returned Slot holds the values as stored, including remote_timestamp
                        // as text, with no conversion.
                        Slot slot = new Slot(tmpProfileGuid, tmpSlotId, tmpContent, _cursor.getInt(_cursorIndexOfState), tmpLastSnapshotId, tmpRequestUuid, tmpRemoteTimestamp);
                        _result = slot;
                    }
                    Slot slot2 = _result;
                    return slot2;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public Slot call() throws Exception {
                return querySlotByRequestUuid();
            }
        }, $completion);
    }

    /**
     * Returns last_snapshot_id for the pair in the given state, reading only that one column
     * instead of building a whole Slot.
     */
    @Override
    public final Object JSONException(String profileGuid, String slotId, int state, Continuation<? super String> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_snapshot_id FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1", 3);

        if (profileGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, profileGuid);
        }
        if (slotId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, slotId);
        }
        query.bindLong(3, state);
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<String>() {
            public String queryLastSnapshotId() throws Exception {
                String _result;
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    // Null is returned both when no row matches and when the row's
                    // last_snapshot_id is NULL, so callers cannot tell the two cases apart from
                    // the result.
                    if (!_cursor.moveToFirst()) {
                        _result = null;
                    } else if (_cursor.isNull(0)) {
                        _result = null;
                    } else {
                        // Column 0 is last_snapshot_id, the only selected column.
                        _result = _cursor.getString(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public String call() throws Exception {
                return queryLastSnapshotId();
            }
        }, $completion);
    }

    /**
     * Returns every Slot for one profile as a list, empty when none match; a null profileGuid
     * always gives an empty list.
     */
    @Override
    public final Object JSONException(String profileGuid, Continuation<? super List<Slot>> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM slot_table WHERE profile_guid = ? ", 1);

        if (profileGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, profileGuid);
        }
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<List<Slot>>() {
            public List<Slot> querySlotsByProfileGuid() throws Exception {
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    // Column indexes are resolved once before the loop and reused for every row.
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    // Preallocated to the row count; each row becomes one Slot appended in cursor
                    // order.
                    ArrayList<Slot> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpProfileGuid;
                        if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                            tmpProfileGuid = null;
                        } else {
                            tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                        }
                        String tmpSlotId;
                        if (_cursor.isNull(_cursorIndexOfSlotId)) {
                            tmpSlotId = null;
                        } else {
                            tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
                        }
                        String tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            tmpContent = null;
                        } else {
                            tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        String tmpLastSnapshotId;
                        if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
                            tmpLastSnapshotId = null;
                        } else {
                            tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
                        }
                        String tmpRequestUuid;
                        if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
                            tmpRequestUuid = null;
                        } else {
                            tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
                        }
                        String tmpRemoteTimestamp;
                        if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
                            tmpRemoteTimestamp = null;
                        } else {
                            tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        }
                        // Built with the same argument order as in the single-row lookups, so any
                        // change to the Slot constructor has to be made in every mapping block.
                        Slot _item = new Slot(tmpProfileGuid, tmpSlotId, tmpContent, _cursor.getInt(_cursorIndexOfState), tmpLastSnapshotId, tmpRequestUuid, tmpRemoteTimestamp);
                        _result.add(_item);
                    }
                    List<Slot> list = _result;
                    return list;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public List<Slot> call() throws Exception {
                return querySlotsByProfileGuid();
            }
        }, $completion);
    }

    /**
     * Returns every row of slot_table as Slots, empty list on an empty table; there are no
     * arguments, so the query is acquired with zero placeholders and nothing is bound before
     * dispatch.
     */
    @Override
    public final Object JSONException(Continuation<? super List<Slot>> $completion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM slot_table", 0);
        CancellationSignal _util_cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.Companion.execute(this.database, false, _util_cancellationSignal, new Callable<List<Slot>>() {
            public List<Slot> queryAllSlots() throws Exception {
                Cursor _cursor = DBUtil.query(NetworkError.this.database, query, false, null);
                try {
                    int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
                    int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
                    int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
                    int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
                    // Loads the whole table into memory at once, one Slot per row, so the list's
                    // size grows with the table.
                    ArrayList<Slot> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpProfileGuid;
                        if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
                            tmpProfileGuid = null;
                        } else {
                            tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
                        }
                        String tmpSlotId;
                        if (_cursor.isNull(_cursorIndexOfSlotId)) {
                            tmpSlotId = null;
                        } else {
                            tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
                        }
                        String tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            tmpContent = null;
                        } else {
                            tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        String tmpLastSnapshotId;
                        if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
                            tmpLastSnapshotId = null;
                        } else {
                            tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
                        }
                        String tmpRequestUuid;
                        if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
                            tmpRequestUuid = null;
                        } else {
                            tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
                        }
                        String tmpRemoteTimestamp;
                        if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
                            tmpRemoteTimestamp = null;
                        } else {
                            tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
                        }
                        Slot _item = new Slot(tmpProfileGuid, tmpSlotId, tmpContent, _cursor.getInt(_cursorIndexOfState), tmpLastSnapshotId, tmpRequestUuid, tmpRemoteTimestamp);
                        _result.add(_item);
                    }
                    List<Slot> list = _result;
                    return list;
                } finally {
                    // Cursor and query are released in the finally block whether mapping succeeds
                    // or getColumnIndexOrThrow throws.
                    _cursor.close();
                    query.release();
                }
            }

            @Override
            public List<Slot> call() throws Exception {
                return queryAllSlots();
            }
        }, $completion);
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }
}
