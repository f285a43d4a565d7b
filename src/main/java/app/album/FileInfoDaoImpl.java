/*
 * Reads and writes rows of the file_info table through a RoomDatabase: one insert, two deletes and
 * a single-row lookup. The constructor builds one insertion adapter and two shared delete
 * statements, all bound to the same database. Each write runs in its own transaction, which
 * commits only if its statement finishes without throwing. The lookup and the track delete both
 * limit themselves to rows whose media_type is 1, so rows of other media types are never returned
 * here and are removed only by deleteAll.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.FileInfoEntity;

@SuppressWarnings("unchecked")
public final class FileInfoDaoImpl implements FileInfoDao {
  /**
   * Shared by the adapter and both statements; every transaction and query in this class goes
   * through it.
   */
  public final RoomDatabase __db;

  public final FileInfoInsertionAdapter __insertionAdapterOfFileInfoEntity;

  public final FileInfoDeleteByTrackStatement __deleteByTrackStatement;

  public final FileInfoDeleteAllStatement __deleteAllStatement;

  public FileInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileInfoEntity = new FileInfoInsertionAdapter(__db);
    this.__deleteByTrackStatement = new FileInfoDeleteByTrackStatement(__db);
    this.__deleteAllStatement = new FileInfoDeleteAllStatement(__db);
  }

  @Override
  public void insert(final FileInfoEntity fileInfo) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR IGNORE: a row that breaks a unique constraint is skipped without error, and the
      // transaction still commits.
      __insertionAdapterOfFileInfoEntity.insert(fileInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws; since setTransactionSuccessful was not reached, the
      // insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTrackId(final long trackId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one if that is in use, so it must
    // be released in the finally block.
    final SupportSQLiteStatement _stmt = __deleteByTrackStatement.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; index 1 is the only placeholder, the track_id.
    _stmt.bindLong(_argIndex, trackId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an unknown trackId deletes nothing and does not
      // fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next call can reuse the compiled statement.
      __deleteByTrackStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public FileInfoEntity getByTrackId(final long trackId) {
    // The media_type=1 filter matches deleteByTrackId, so both methods work on the same rows.
    final String _sql = "SELECT * FROM file_info WHERE media_type=1 AND track_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is used directly rather than copied into memory; null: no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name; a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfPlayTimeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_normal");
      final int _cursorIndexOfPlayTimeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_high");
      final int _cursorIndexOfDataSizeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_normal");
      final int _cursorIndexOfDataSizeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_high");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final FileInfoEntity _result;
      // Only the first matching row is used: if one track has several rows, the rest are ignored,
      // and if it has none the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final long _tmpPlayTimeNormal;
        _tmpPlayTimeNormal = _cursor.getLong(_cursorIndexOfPlayTimeNormal);
        final long _tmpPlayTimeHigh;
        _tmpPlayTimeHigh = _cursor.getLong(_cursorIndexOfPlayTimeHigh);
        final long _tmpDataSizeNormal;
        _tmpDataSizeNormal = _cursor.getLong(_cursorIndexOfDataSizeNormal);
        final long _tmpDataSizeHigh;
        _tmpDataSizeHigh = _cursor.getLong(_cursorIndexOfDataSizeHigh);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _result = new FileInfoEntity(_tmpRowId,_tmpMediaType,_tmpTrackId,_tmpPlayTimeNormal,_tmpPlayTimeHigh,_tmpDataSizeNormal,_tmpDataSizeHigh,_tmpUpdateDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit path, including a throwing column lookup, so the cursor is closed and
      // the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
