/*
 * Stores and reads rows of the notice table through the Room database given to the constructor.
 * Writes use a prebuilt insertion adapter or a shared mark-as-read statement, each inside a
 * transaction that rolls back if the write throws. replaceAll runs the interface's default method
 * inside one such transaction. Three reads build their queries, binding any arguments first, and
 * pass them to one helper that maps the rows and always closes the cursor and releases the query.
 */
package app.album;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the notice table.
 */
@SuppressWarnings("unchecked")
public final class NoticeDaoImpl implements NoticeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Notice> __insertionAdapterOfNotice;

  public final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  public NoticeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotice = new EntityInsertionAdapter<Notice>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE with no nullif: notice_id is stored exactly as bound, and a notice whose key
        // already exists overwrites the old row.
        return "INSERT OR REPLACE INTO `notice` (`notice_id`,`date`,`title`,`text`,`is_read`,`update_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Notice value) {
        // The createdDate field is bound to the update_date column at index 6. encodedTitle and
        // encodedText go into title and text exactly as given.
        stmt.bindLong(1, value.noticeId);
        stmt.bindLong(2, value.date);
        stmt.bindString(3, value.encodedTitle);
        stmt.bindString(4, value.encodedText);
        stmt.bindLong(5, value.isRead);
        stmt.bindLong(6, value.createdDate);
      }
    };
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE notice SET is_read=1 WHERE notice_id=?";
      }
    };
  }

  @Override
  public void insertAll(final List<Notice> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn inside this one transaction, so a failure drops the whole
      // batch; an empty list writes nothing.
      __insertionAdapterOfNotice.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<Notice> items) {
    __db.beginTransaction();
    try {
      // The interface's default method runs inside this transaction and is undone as a whole if it
      // throws.
      NoticeDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsRead(final long noticeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    // Binds the one placeholder; an id with no row updates nothing and raises no error.
    _stmt.bindLong(1, noticeId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAsRead.release(_stmt);
    }
  }

  @Override
  public ArrayList<Notice> getAll() {
    // All notices, newest date first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notice ORDER BY date DESC", 0);
    return query(_statement);
  }

  @Override
  public ArrayList<Notice> getUnreadWithinRetention(final long now, final long retentionPeriod) {
    // A row qualifies when it is unread and now minus date is at most retentionPeriod. With
    // now=1000 and retentionPeriod=100, date 900 is kept and date 899 is dropped. A date later
    // than now gives a negative difference and is kept. Both arguments must use the same unit as
    // the date column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notice WHERE is_read=0 AND (? - date) <= ? ORDER BY date DESC", 2);
    _statement.bindLong(1, now);
    _statement.bindLong(2, retentionPeriod);
    return query(_statement);
  }

  @Override
  public ArrayList<Notice> getRead() {
    // No ORDER BY, so read notices come back in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notice WHERE is_read=1", 0);
    return query(_statement);
  }

  private ArrayList<Notice> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The query is run without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here.
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final ArrayList<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The Notice constructor takes is_read first, then notice_id, date, update_date, title and
        // text. Match that order, not the column order.
        _result.add(new Notice(
            _cursor.getInt(_cursorIndexOfIsRead),
            _cursor.getLong(_cursorIndexOfNoticeId),
            _cursor.getLong(_cursorIndexOfDate),
            _cursor.getLong(_cursorIndexOfUpdateDate),
            _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfText)));
      }
      return _result;
    } finally {
      // Runs even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
