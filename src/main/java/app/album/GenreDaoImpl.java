/*
 * Stores and reads the genre table through a RoomDatabase: a batch insert, a full delete and a
 * full read sorted by display_order. The constructor builds the insertion adapter and the delete
 * statement once, and they share the database with the query. Each write runs in its own
 * transaction, which commits only when its statement completes. Text columns may be null, and null
 * passes through unchanged in both directions.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.GenreEntity;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public final class GenreDaoImpl implements GenreDao {
  public final RoomDatabase __db;

  public final GenreInsertionAdapter __insertionAdapterOfGenreEntity;

  public final GenreDeleteAllStatement __deleteAllStatement;

  public GenreDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenreEntity = new GenreInsertionAdapter(__db);
    this.__deleteAllStatement = new GenreDeleteAllStatement(__db);
  }

  @Override
  public void insertAll(final ArrayList<GenreEntity> genres) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so if any row throws, none of the earlier rows
      // are kept. An empty list commits with no writes. A conflicting row is replaced, not
      // skipped.
      __insertionAdapterOfGenreEntity.insert(genres);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Removes every genre row; the row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public ArrayList<GenreEntity> getAll() {
    // Rows with equal display_order come back in an order SQLite does not fix.
    final String _sql = "SELECT * FROM genre order by display_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_id");
      final int _cursorIndexOfThemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "theme_name");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      // Pre-sized to the row count; an empty table returns an empty list, never null.
      final ArrayList<GenreEntity> _result = new ArrayList<GenreEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GenreEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final long _tmpThemeId;
        _tmpThemeId = _cursor.getLong(_cursorIndexOfThemeId);
        final String _tmpThemeName;
        // A NULL column stays null instead of being read as text; comment and image_url follow the
        // same rule.
        if (_cursor.isNull(_cursorIndexOfThemeName)) {
          _tmpThemeName = null;
        } else {
          _tmpThemeName = _cursor.getString(_cursorIndexOfThemeName);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final long _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        _item = new GenreEntity(_tmpRowId,_tmpThemeId,_tmpThemeName,_tmpComment,_tmpImageUrl,_tmpDisplayOrder,_tmpUpdateDate);
        _result.add(_item);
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
