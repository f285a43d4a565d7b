/*
 * Room data access for two tables. cloud_artist rows can be bulk inserted, wiped, unfavorited by
 * artist id and watched for their is_favorite value. local_artist rows are replaced as a whole
 * set. Every write wraps its statement in a transaction that commits only after
 * setTransactionSuccessful. replaceArtists opens an outer transaction around deleteLocalArtists
 * and insertLocalArtists, so their transactions nest and the delete and insert commit or roll back
 * together. Shared statements are compiled once per instance and are acquired and released around
 * each use.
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

import app.db.entity.CloudArtistEntity;
import app.db.entity.LocalArtistEntity;

public final class CloudArtistDaoImpl implements CloudArtistDao {
    public final RoomDatabase database;

    public final CloudArtistInsertAdapter cloudArtistInsertAdapter;

    public final LocalArtistInsertAdapter localArtistInsertAdapter;

    public final CloudArtistDeleteAll cloudArtistDeleteAll;

    public final CloudArtistUnfavorite cloudArtistUnfavorite;

    public final LocalArtistDeleteAll localArtistDeleteAll;

    public CloudArtistDaoImpl(RoomDatabase database) {
        this.database = database;

        this.cloudArtistInsertAdapter = new CloudArtistInsertAdapter(database);

        this.localArtistInsertAdapter = new LocalArtistInsertAdapter(database);

        this.cloudArtistDeleteAll = new CloudArtistDeleteAll(database);

        this.cloudArtistUnfavorite = new CloudArtistUnfavorite(database);

        this.localArtistDeleteAll = new LocalArtistDeleteAll(database);
    }

    @Override
    public void insertArtists(ArrayList<CloudArtistEntity> artists) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes through one compiled statement inside one transaction, so a
            // failure on any element rolls back every insert.
            cloudArtistInsertAdapter.insert(artists);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = cloudArtistDeleteAll.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            cloudArtistDeleteAll.release(_stmt);
        }
    }

    @Override
    public void clearFavorite(long artistId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = cloudArtistUnfavorite.acquire();
        int _argIndex = 1;
        // Binds artistId to the single ? of the UPDATE. An unknown artist id updates nothing.
        _stmt.bindLong(_argIndex, artistId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            cloudArtistUnfavorite.release(_stmt);
        }
    }

    @Override
    public LiveData<Integer> observeFavorite(long artistId) {
        final String _sql = "SELECT is_favorite FROM cloud_artist WHERE artist_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, artistId);
        // Room re-runs the callable whenever cloud_artist is written, so the LiveData emits the
        // current is_favorite after each change. The false argument means the query runs outside a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"cloud_artist"}, false, new Callable<Integer>() {
            @Override
            public @Nullable Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The result is null when no artist matches or when the stored is_favorite is
                    // NULL.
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

            // The bound query is reused on every re-run, so it goes back to the pool only when
            // this callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void replaceArtists(ArrayList<LocalArtistEntity> artists) {
        // This method makes no assertNotSuspendingTransaction check of its own. The two inner
        // methods each make that check.
        database.beginTransaction();
        try {
            // Deleting before inserting leaves the table holding exactly the given list. Nested
            // endTransaction calls do not commit by themselves, so if either step throws, the
            // outer transaction rolls both back.
            deleteLocalArtists();
            insertLocalArtists(artists);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Called on its own, this method commits in its own transaction. Called from replaceArtists,
     * it joins the outer transaction.
     */
    public void deleteLocalArtists() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = localArtistDeleteAll.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            localArtistDeleteAll.release(_stmt);
        }
    }

    public void insertLocalArtists(ArrayList<LocalArtistEntity> artists) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Conflicting rows are replaced, following the OR REPLACE in LocalArtistInsertAdapter.
            localArtistInsertAdapter.insert(artists);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
