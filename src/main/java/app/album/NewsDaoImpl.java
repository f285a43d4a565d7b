/*
 * Stores and reads rows of the news table through the Room database given to the constructor.
 * Inserts go through a prebuilt adapter and marking as read goes through a shared statement, each
 * inside a transaction that rolls back if the write throws. replaceAll runs the interface's
 * default method inside one such transaction. getUnread and getRead differ only in the is_read
 * value they filter on, and both use one mapping helper that always closes the cursor and releases
 * the query.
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

import app.db.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the news table.
 */
@SuppressWarnings("unchecked")
public final class NewsDaoImpl implements NewsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NewsEntity> __insertionAdapterOfNewsEntity;

  public final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  public NewsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no nullif here, so news_id is stored exactly as bound. OR REPLACE lets an item
        // whose key already exists overwrite the old row, so inserting a fetched list again
        // updates rows instead of failing.
        return "INSERT OR REPLACE INTO `news` (`news_id`,`news_url`,`news_image_url`,`start_date`,`is_read`,`update_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final NewsEntity value) {
        // Bind indexes 1 to 6 follow the column list of the query above.
        stmt.bindLong(1, value.newsId);
        stmt.bindString(2, value.newsUrl);
        stmt.bindString(3, value.newsImageUrl);
        stmt.bindString(4, value.startDate);
        stmt.bindLong(5, value.isRead);
        stmt.bindLong(6, value.updateDate);
      }
    };
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE news SET is_read=1 WHERE news_id=?";
      }
    };
  }

  @Override
  public void insertAll(final List<NewsEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts each element in turn, and all of them share this transaction, so one
      // failing element discards the whole batch. An empty list writes nothing.
      __insertionAdapterOfNewsEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<NewsEntity> items) {
    __db.beginTransaction();
    try {
      // The default method runs inside this transaction, so its steps take effect together or not
      // at all.
      NewsDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAsRead(final long newsId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound to one id and sets is_read to 1; an id with no row changes
    // nothing and raises no error. It is released in the outer finally even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    _stmt.bindLong(1, newsId);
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
  public ArrayList<NewsEntity> getUnread() {
    // is_read is 0 for unread and 1 for read, as markAsRead sets it; a row with any other value
    // appears in neither list.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM news WHERE is_read=0", 0));
  }

  @Override
  public ArrayList<NewsEntity> getRead() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM news WHERE is_read=1", 0));
  }

  private ArrayList<NewsEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The query is run without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here instead of yielding default values.
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
      final int _cursorIndexOfNewsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "news_url");
      final int _cursorIndexOfNewsImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "news_image_url");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final ArrayList<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The NewsEntity constructor takes update_date third, before the image URL, start date and
        // is_read. Keep these arguments in step with that constructor, not with the column order.
        _result.add(new NewsEntity(
            _cursor.getLong(_cursorIndexOfNewsId),
            _cursor.getString(_cursorIndexOfNewsUrl),
            _cursor.getLong(_cursorIndexOfUpdateDate),
            _cursor.getString(_cursorIndexOfNewsImageUrl),
            _cursor.getString(_cursorIndexOfStartDate),
            _cursor.getInt(_cursorIndexOfIsRead)));
      }
      return _result;
    } finally {
      // Runs whether or not mapping throws, so the cursor is always closed and the pooled query
      // returned.
      _cursor.close();
      _statement.release();
    }
  }
}
