/*
 * Manages the maintenance table of notices through a RoomDatabase: batch upserts, marking one
 * notice read, deleting every notice, and three reads. Each write binds its values, opens a
 * transaction, runs one statement and commits only if that statement completes; replaceAll wraps
 * insertAll in an outer transaction. The three reads build RoomMaintenanceEntity objects the same
 * way and differ only in filter and sort. They return all notices newest first, unread notices
 * within a time window newest first, and read notices with no set order. is_read is an int column:
 * markAsRead sets it to 1, and the filters test it for exactly 0 or 1.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.RoomMaintenanceEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MaintenanceDaoImpl implements MaintenanceDao {
  public final RoomDatabase __db;

  public final MaintenanceInsertionAdapter __insertionAdapterOfRoomMaintenanceEntity;

  public final MarkReadStatement __markReadStatement;

  public final MaintenanceDeleteAllStatement __deleteAllStatement;

  public MaintenanceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMaintenanceEntity = new MaintenanceInsertionAdapter(__db);
    this.__markReadStatement = new MarkReadStatement(__db);
    this.__deleteAllStatement = new MaintenanceDeleteAllStatement(__db);
  }

  @Override
  public void insertAll(final List<RoomMaintenanceEntity> notices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each notice is upserted in one transaction. A conflicting row is replaced in full, so its
      // stored is_read becomes whatever the new entity carries.
      __insertionAdapterOfRoomMaintenanceEntity.insert(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts the given notices in a single transaction; stored rows absent from them stay.
  @Override
  public void replaceAll(final List<RoomMaintenanceEntity> notices) {
    // The inner transaction of insertAll nests into this one.
    __db.beginTransaction();
    try {
      // If insertAll throws, setTransactionSuccessful below is skipped, and the outer
      // endTransaction rolls back the whole batch.
      insertAll(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsRead(final long noticeId) {
    __db.assertNotSuspendingTransaction();
    // Shared compiled statement; its only placeholder is notice_id.
    final SupportSQLiteStatement _stmt = __markReadStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, noticeId);
    __db.beginTransaction();
    try {
      // An unknown noticeId updates zero rows without error; a notice that is already read stays
      // at 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __markReadStatement.release(_stmt);
    }
  }

  /**
   * Not used by replaceAll; opens its own transaction, which nests when a caller already holds
   * one.
   */
  public void deleteAllNotices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole maintenance table, read and unread notices alike; the row count is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public ArrayList<RoomMaintenanceEntity> getAll() {
    // Newest date first; notices with equal dates have no set order.
    final String _sql = "SELECT * FROM maintenance ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is used directly rather than copied; null: the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query; a missing column throws before any
      // row is read.
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      // Sized to the row count; no rows gives an empty list, not null.
      final ArrayList<RoomMaintenanceEntity> _result = new ArrayList<RoomMaintenanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomMaintenanceEntity _item;
        final long _tmpNoticeId;
        _tmpNoticeId = _cursor.getLong(_cursorIndexOfNoticeId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpTitle;
        // NULL title and text stay null rather than becoming strings.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        // The constructor takes isRead first and title and text last, unlike the column order, so
        // these arguments must not simply follow the cursor order.
        _item = new RoomMaintenanceEntity(_tmpIsRead,_tmpNoticeId,_tmpDate,_tmpUpdateDate,_tmpTitle,_tmpText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<RoomMaintenanceEntity> getUnreadWithinRetention(final long currentTime,
      final long retentionPeriodMs) {
    // Keeps unread notices whose age (currentTime minus date) is at most retentionPeriodMs. With
    // currentTime 10000 and retention 3000, a date of 7000 passes (age 3000) and 6999 fails (age
    // 3001). A date after currentTime gives a negative age, so that notice always passes.
    final String _sql = "SELECT * FROM maintenance WHERE is_read=0 AND (? - date) <= ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders bind in order: the first ? is currentTime and the second is the retention
    // length; swapping them changes the window.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, retentionPeriodMs);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      // Same row mapping as getAll, so a column change has to be made in all three readers.
      final ArrayList<RoomMaintenanceEntity> _result = new ArrayList<RoomMaintenanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomMaintenanceEntity _item;
        final long _tmpNoticeId;
        _tmpNoticeId = _cursor.getLong(_cursorIndexOfNoticeId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item = new RoomMaintenanceEntity(_tmpIsRead,_tmpNoticeId,_tmpDate,_tmpUpdateDate,_tmpTitle,_tmpText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<RoomMaintenanceEntity> getRead() {
    // No ORDER BY, so read notices come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM maintenance WHERE is_read=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final ArrayList<RoomMaintenanceEntity> _result = new ArrayList<RoomMaintenanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomMaintenanceEntity _item;
        final long _tmpNoticeId;
        _tmpNoticeId = _cursor.getLong(_cursorIndexOfNoticeId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        // Same mapping and constructor argument order as getAll.
        _item = new RoomMaintenanceEntity(_tmpIsRead,_tmpNoticeId,_tmpDate,_tmpUpdateDate,_tmpTitle,_tmpText);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path, including a failed column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
