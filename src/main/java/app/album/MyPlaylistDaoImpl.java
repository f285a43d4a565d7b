/*
 * Reads and writes rows of my_playlist through the Room database given to the constructor. The
 * constructor builds one insertion adapter and two shared statements once. Each write method
 * borrows a compiled statement, runs it inside a transaction and hands it back, so a write that
 * throws before setTransactionSuccessful is rolled back by endTransaction. Both reads go through
 * one private helper that turns every cursor row into a PlaylistEntity2 and always closes the
 * cursor and returns the query object to Room's pool. replaceAll wraps the interface's own default
 * method in one transaction so its steps commit or fail together.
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

import app.db.entity.PlaylistEntity2;

import java.util.ArrayList;

/**
 * Room data access for the my_playlist table.
 */
@SuppressWarnings("unchecked")
public final class MyPlaylistDaoImpl implements MyPlaylistDao {
  /**
   * Every statement, query and transaction of this object runs against this database.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole PlaylistEntity2 rows; the query below shows how a zero id is stored.
   */
  public final EntityInsertionAdapter<PlaylistEntity2> __insertionAdapterOfPlaylistEntity2;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePlaylist;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyPlaylistDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity2 = new EntityInsertionAdapter<PlaylistEntity2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is stored without
        // an explicit _id, while id 7 is written as 7. OR REPLACE makes a row that clashes with an
        // existing key take its place instead of failing.
        return "INSERT OR REPLACE INTO `my_playlist` (`_id`,`my_playlist_id`,`playlist_name`,`description`,`image_url`,`is_published`,`create_date`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PlaylistEntity2 value) {
        // Indexes 1 to 8 must follow the column list of the query above: 1 is _id and 8 is
        // update_date.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.myPlaylistId);
        stmt.bindString(3, value.playlistName);
        stmt.bindString(4, value.description);
        stmt.bindString(5, value.imageUrl);
        stmt.bindLong(6, value.isPublished);
        stmt.bindLong(7, value.createDate);
        stmt.bindLong(8, value.updateDate);
      }
    };
    // The first three placeholders are the new text values and the fourth is the playlist id in
    // the WHERE clause; updatePlaylist binds them in that order.
    this.__preparedStmtOfUpdatePlaylist = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE my_playlist SET playlist_name = ?, description = ?, image_url = ? WHERE my_playlist_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM my_playlist";
      }
    };
  }

  @Override
  public void insert(final PlaylistEntity2 playlist) {
    // Room rejects this blocking call when it is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistEntity2.insert(playlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final ArrayList<PlaylistEntity2> items) {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside this transaction, so everything it
      // writes is undone together if it throws.
      MyPlaylistDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlaylist(final long myPlaylistId, final String playlistName,
      final String description, final String imageUrl) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one while that one is in use. The
    // outer finally gives it back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaylist.acquire();
    // Binding follows the placeholders: name, description, image URL, then the id at index 4. If
    // no row has that my_playlist_id, nothing changes and no error is raised.
    _stmt.bindString(1, playlistName);
    _stmt.bindString(2, description);
    _stmt.bindString(3, imageUrl);
    _stmt.bindLong(4, myPlaylistId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePlaylist.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so nothing is bound; on an empty table it deletes nothing
    // and still commits.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ArrayList<PlaylistEntity2> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM my_playlist", 0));
  }

  @Override
  public ArrayList<PlaylistEntity2> getAllOrdered() {
    // Newest create_date comes first, and ties are ordered by ascending _id. For example, two
    // playlists both created at 500 with ids 3 and 5 come back as 3, then 5.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM my_playlist ORDER BY create_date DESC, _id ASC", 0));
  }

  private ArrayList<PlaylistEntity2> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal; rows are read from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the result, so a renamed or dropped column fails here
      // instead of being read wrongly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMyPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "my_playlist_id");
      final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      // getCount only sets the initial capacity; an empty result gives an empty list, never null.
      final ArrayList<PlaylistEntity2> _result = new ArrayList<PlaylistEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PlaylistEntity2(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getLong(_cursorIndexOfMyPlaylistId),
            _cursor.getString(_cursorIndexOfPlaylistName),
            _cursor.getString(_cursorIndexOfDescription),
            _cursor.getString(_cursorIndexOfImageUrl),
            _cursor.getInt(_cursorIndexOfIsPublished),
            _cursor.getLong(_cursorIndexOfCreateDate),
            _cursor.getLong(_cursorIndexOfUpdateDate)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released to Room's pool even if mapping throws; the
      // query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
