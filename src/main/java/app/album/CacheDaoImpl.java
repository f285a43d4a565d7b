/*
 * Reads and writes the additional_info table through Room. The constructor builds one insert
 * adapter and one shared delete statement against the same database. The query methods compile
 * their SQL per call from a pooled RoomSQLiteQuery. Writes run inside a transaction that commits
 * only once setTransactionSuccessful is reached, so a thrown exception rolls them back. Both
 * readers resolve every column index by name up front, then build AdditionalInfoEntity objects,
 * mapping SQL NULL text to null and the integer flag to a boolean. Every method closes its cursor
 * and returns pooled statements in finally blocks.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.db.entity.AdditionalInfoEntity;

@SuppressWarnings("unchecked")
public final class CacheDaoImpl implements AdditionalInfoDao {
  /**
   * The database every statement and query below runs on; all of them share its connection and
   * transaction state.
   */
  public final RoomDatabase __db;

  /**
   * Binds and runs the insert for insert(); it is reused across calls rather than recompiled.
   */
  public final AdditionalInfoInsertionAdapter __insertionAdapterOfAdditionalInfoEntity;

  /**
   * Shared delete-all statement; each acquire must be followed by a release so later calls can
   * reuse the compiled form.
   */
  public final AdditionalInfoDeleteAllStatement __preparedStmtOfDeleteAll;

  public CacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdditionalInfoEntity = new AdditionalInfoInsertionAdapter(__db);
    new AdditionalInfoDeleteByTrackStatement(__db);
    this.__preparedStmtOfDeleteAll = new AdditionalInfoDeleteAllStatement(__db);
  }

  @Override
  public void insert(final AdditionalInfoEntity info) {
    // Room's check that this blocking call is not made from a suspending transaction's context; it
    // throws before any statement runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdditionalInfoEntity.insert(info);
      // Reached only when the insert did not throw; without it, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released after it ends in the finally block, so
    // the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded; an empty table removes 0 rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AdditionalInfoEntity getByTrackId(final long trackId) {
    final String _sql = "SELECT * FROM additional_info WHERE track_id=?";
    // Borrows a pooled query sized for one argument; the finally block must release it or it never
    // returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the mapping does not depend on the column order of
      // SELECT *; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfMusicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
      final int _cursorIndexOfAlbumArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_id");
      final int _cursorIndexOfAlbumArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_name");
      final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOnetimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onetime_url");
      final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
      final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
      final int _cursorIndexOfIsNapster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_napster");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final AdditionalInfoEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpMusicTitle;
        // Each text column is tested with isNull first so that SQL NULL maps explicitly to null;
        // numeric columns are read with getLong without such a check.
        if(_cursor.isNull(_cursorIndexOfMusicTitle)) {
          _tmpMusicTitle = null;
        } else {
          _tmpMusicTitle = _cursor.getString(_cursorIndexOfMusicTitle);
        }
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final String _tmpArtistName;
        if(_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpAlbumTitle;
        if(_cursor.isNull(_cursorIndexOfAlbumTitle)) {
          _tmpAlbumTitle = null;
        } else {
          _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        }
        final long _tmpAlbumArtistId;
        _tmpAlbumArtistId = _cursor.getLong(_cursorIndexOfAlbumArtistId);
        final String _tmpAlbumArtistName;
        if(_cursor.isNull(_cursorIndexOfAlbumArtistName)) {
          _tmpAlbumArtistName = null;
        } else {
          _tmpAlbumArtistName = _cursor.getString(_cursorIndexOfAlbumArtistName);
        }
        final String _tmpTieup;
        if(_cursor.isNull(_cursorIndexOfTieup)) {
          _tmpTieup = null;
        } else {
          _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
        }
        final String _tmpImageUrl;
        if(_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOnetimeUrl;
        if(_cursor.isNull(_cursorIndexOfOnetimeUrl)) {
          _tmpOnetimeUrl = null;
        } else {
          _tmpOnetimeUrl = _cursor.getString(_cursorIndexOfOnetimeUrl);
        }
        final long _tmpDiscNo;
        _tmpDiscNo = _cursor.getLong(_cursorIndexOfDiscNo);
        final long _tmpTrackNo;
        _tmpTrackNo = _cursor.getLong(_cursorIndexOfTrackNo);
        final boolean _tmpIsNapster;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNapster);
        // Any nonzero stored value reads as true, matching the 1 or 0 the insertion adapter
        // writes; for example, 1 gives true and 0 gives false.
        _tmpIsNapster = _tmp != 0;
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        // Arguments follow the same column order the insertion adapter binds, so a column change
        // must be mirrored here, in the adapter and in the entity constructor.
        _result = new AdditionalInfoEntity(_tmpRowId,_tmpTrackId,_tmpMusicTitle,_tmpArtistId,_tmpArtistName,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumArtistId,_tmpAlbumArtistName,_tmpTieup,_tmpImageUrl,_tmpOnetimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsNapster,_tmpUpdateDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including exceptions
      // from the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<AdditionalInfoEntity> getByAlbumArtistName(final String name) {
    final String _sql = "SELECT * FROM additional_info WHERE album_artist_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and album_artist_name=NULL is never true in SQL, so a null name
    // returns an empty list even when rows hold a NULL artist name.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfMusicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_title");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
      final int _cursorIndexOfAlbumArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_id");
      final int _cursorIndexOfAlbumArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_name");
      final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOnetimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onetime_url");
      final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
      final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
      final int _cursorIndexOfIsNapster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_napster");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      // The list is presized to the row count, so 3 matching rows, for example, fill exactly 3
      // slots without the list growing.
      final ArrayList<AdditionalInfoEntity> _result = new ArrayList<AdditionalInfoEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and does not run
      // at all for an empty result.
      while(_cursor.moveToNext()) {
        final AdditionalInfoEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpMusicTitle;
        if(_cursor.isNull(_cursorIndexOfMusicTitle)) {
          _tmpMusicTitle = null;
        } else {
          _tmpMusicTitle = _cursor.getString(_cursorIndexOfMusicTitle);
        }
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final String _tmpArtistName;
        if(_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpAlbumTitle;
        if(_cursor.isNull(_cursorIndexOfAlbumTitle)) {
          _tmpAlbumTitle = null;
        } else {
          _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        }
        final long _tmpAlbumArtistId;
        _tmpAlbumArtistId = _cursor.getLong(_cursorIndexOfAlbumArtistId);
        final String _tmpAlbumArtistName;
        if(_cursor.isNull(_cursorIndexOfAlbumArtistName)) {
          _tmpAlbumArtistName = null;
        } else {
          _tmpAlbumArtistName = _cursor.getString(_cursorIndexOfAlbumArtistName);
        }
        final String _tmpTieup;
        if(_cursor.isNull(_cursorIndexOfTieup)) {
          _tmpTieup = null;
        } else {
          _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
        }
        final String _tmpImageUrl;
        if(_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOnetimeUrl;
        if(_cursor.isNull(_cursorIndexOfOnetimeUrl)) {
          _tmpOnetimeUrl = null;
        } else {
          _tmpOnetimeUrl = _cursor.getString(_cursorIndexOfOnetimeUrl);
        }
        final long _tmpDiscNo;
        _tmpDiscNo = _cursor.getLong(_cursorIndexOfDiscNo);
        final long _tmpTrackNo;
        _tmpTrackNo = _cursor.getLong(_cursorIndexOfTrackNo);
        final boolean _tmpIsNapster;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNapster);
        _tmpIsNapster = _tmp != 0;
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        // Built exactly as in getByTrackId, so a change to the column mapping has to be made in
        // both readers.
        _item = new AdditionalInfoEntity(_tmpRowId,_tmpTrackId,_tmpMusicTitle,_tmpArtistId,_tmpArtistName,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumArtistId,_tmpAlbumArtistName,_tmpTieup,_tmpImageUrl,_tmpOnetimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsNapster,_tmpUpdateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
