/*
 * Room data access for the cached_api table. It stores a JSON payload and an update date for each
 * display id, reads back that date or the whole row, and deletes either one id or every row. Each
 * write runs in its own transaction, which is marked successful only after the statement has run,
 * so a thrown error rolls the write back. Each read first checks that no suspending transaction is
 * open, then queries through a pooled RoomSQLiteQuery that is released once the cursor is closed.
 * The insert and delete statements are compiled once per instance and reused through the helper
 * fields.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CachedApiEntity;

public final class CachedApiDaoImpl implements CachedApiDao {
    public final RoomDatabase database;
    public final CachedApiInsertAdapter insertAdapter;
    /**
     * Each shared helper caches one compiled statement. acquire hands out the cached statement
     * when it is free, and release must run in a finally block so later callers can reuse it.
     */
    public final CachedApiDeleteAll deleteAllStatement;
    public final CachedApiDeleteById deleteByIdStatement;

    public CachedApiDaoImpl(RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new CachedApiInsertAdapter(database);

        this.deleteAllStatement = new CachedApiDeleteAll(database);

        this.deleteByIdStatement = new CachedApiDeleteById(database);
    }

    @Override
    public void insert(CachedApiEntity api) {
        // Room throws here if a suspending transaction is in progress, so this blocking write must
        // not be made from inside one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Because the SQL is INSERT OR REPLACE, an entity that conflicts with a stored row
            // overwrites that row instead of failing.
            insertAdapter.insert(api);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so a failed insert
            // leaves the table unchanged.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after it ends, even on
        // failure, so the shared statement is never kept in use.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteCached(long displayId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // SQLite parameters are 1-based, so the single ? in the DELETE takes index 1.
        int _argIndex = 1;
        // The cached entry always uses display id 1.
        _stmt.bindLong(_argIndex, displayId);
        database.beginTransaction();
        try {
            // Every row with the bound display_id is removed. Zero matching rows is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public Long getUpdateDate(long displayId) {
        final String _sql = "SELECT update_date FROM cached_api WHERE display_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // This uses the same id as deleteCached and getLatest.
        _statement.bindLong(_argIndex, displayId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Long _result;
            // The result is null both when no row matches and when the stored update_date is NULL,
            // so callers cannot tell these two cases apart.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query returns the query to Room's shared
            // pool. Both steps run even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CachedApiEntity getLatest(long displayId) {
        // Because the order is ascending, moveToFirst picks the row with the smallest update_date
        // when several rows share the display id.
        final String _sql = "SELECT * FROM cached_api WHERE display_id=? ORDER BY update_date asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, displayId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name because SELECT * fixes no order here. A
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "display_id");
            final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final CachedApiEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpDisplayId;
                _tmpDisplayId = _cursor.getLong(_cursorIndexOfDisplayId);
                final String _tmpJson;
                // Only json is read as nullable. display_id and update_date are read as primitive
                // longs.
                if (_cursor.isNull(_cursorIndexOfJson)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfJson);
                }
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                _result = new CachedApiEntity(_tmpDisplayId, _tmpJson, _tmpUpdateDate);
            } else {
                // When no row matches, the method returns null rather than an empty entity.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
