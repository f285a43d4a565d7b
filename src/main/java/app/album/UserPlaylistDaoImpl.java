/*
 * Room data access for user_playlist. It can bulk insert playlists, wipe the table, clear one
 * playlist's favorite flag, and read that flag either once or as LiveData that refreshes whenever
 * the table changes. Each write runs in its own transaction, with a shared compiled statement
 * acquired before it and released after it. The two reads run the same query but treat a missing
 * row differently: observeFavorite emits null, while getFavorite returns 0.
 */
package app.album;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.entity.UserPlaylistEntity;

public final class UserPlaylistDaoImpl implements UserPlaylistDao {
    public final RoomDatabase database;

    public final UserPlaylistInsertAdapter insertAdapter;

    public final UserPlaylistDeleteAll deleteAllStatement;

    public final UserPlaylistUnfavorite unfavoriteStatement;

    public UserPlaylistDaoImpl(RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new UserPlaylistInsertAdapter(database);

        this.deleteAllStatement = new UserPlaylistDeleteAll(database);

        this.unfavoriteStatement = new UserPlaylistUnfavorite(database);
    }

    @Override
    public void insertAll(ArrayList<UserPlaylistEntity> playlists) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All playlists are inserted in one transaction and replace any conflicting rows. If
            // one insert fails, none are kept.
            insertAdapter.insert(playlists);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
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
    public void clearFavorite(long playlistId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = unfavoriteStatement.acquire();
        int _argIndex = 1;
        // Binds the playlist id. An unknown id updates nothing and is not an error.
        _stmt.bindLong(_argIndex, playlistId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            unfavoriteStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<Integer> observeFavorite(long playlistId) {
        final String _sql = "SELECT is_favorite FROM user_playlist WHERE playlist_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        // Re-queries on every write to user_playlist and emits the new value, so it also fires
        // after clearFavorite.
        return database.getInvalidationTracker().createLiveData(new String[]{"user_playlist"}, false, new Callable<Integer>() {
            @Override
            public @Nullable Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The result is null when no playlist matches or when the stored is_favorite
                    // is NULL.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int getFavorite(long playlistId) {
        final String _sql = "SELECT is_favorite FROM user_playlist WHERE playlist_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // The flag is read as a primitive int.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // A missing row gives 0, the same value clearFavorite writes, so an unknown
                // playlist reads as not favorite.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
