/*
 * Reads and writes the playlist table through Room. The constructor builds one insertion adapter
 * and two shared statements. Writes are wrapped in transactions that roll back on exceptions, and
 * reads run from pooled queries released in finally blocks. The favorite flag can be read once
 * with getFavorite or watched with observeFavorite, whose query stays alive and reruns whenever
 * the playlist table changes.
 */
package app.album;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.entity.PlaylistEntity;

@SuppressWarnings("unchecked")
public final class PlayHistoryDaoImpl implements PlaylistDao {
  public final RoomDatabase __db;

  public final PlaylistInsertionAdapter __insertionAdapterOfPlaylistEntity;

  public final PlaylistDeleteAllStatement __preparedStmtOfDeleteAll;

  public final PlaylistClearFavoriteStatement __preparedStmtOfClearFavorite;

  public PlayHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new PlaylistInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new PlaylistDeleteAllStatement(__db);
    this.__preparedStmtOfClearFavorite = new PlaylistClearFavoriteStatement(__db);
  }

  @Override
  public void insertAll(final ArrayList<PlaylistEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getFavorite(final long playlistId) {
    final String _sql = "SELECT is_favorite FROM playlist WHERE playlist_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearFavorite(final long playlistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavorite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, playlistId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFavorite.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> observeFavorite(final long playlistId) {
    final String _sql = "SELECT is_favorite FROM playlist WHERE playlist_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    // false runs the callable outside a transaction; the table name array decides which writes
    // trigger a requery.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if(_cursor.isNull(0)) {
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
      public void finalize() {
        _statement.release();
      }
    });
  }
}
