/*
 * Reads and writes the cloud_album, local_album and local_music tables through one RoomDatabase.
 * Writes run inside a transaction. They go through insert adapters or shared statements built once
 * in the constructor, and each shared statement is acquired per call and released after its
 * transaction ends. Reads bind arguments into pooled RoomSQLiteQuery objects, map cursor columns
 * by name into entities, and release the query once the cursor is closed. getLocalAlbums reads its
 * cursor twice: first to gather album keys for loadTracksForAlbums, which fills one track list per
 * key, then to build results that point at those filled lists.
 */
package app.album;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CloudAlbumEntity;
import app.db.entity.LocalAlbumEntity;
import app.db.entity.LocalAlbumWithMusics;
import app.db.entity.LocalAlbumWithTrackCountEntity;
import app.db.entity.LocalMusicEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method runs its work against the single db field, so nested calls join whatever
 * transaction the caller has already opened on that database.
 */
public final class AlbumDao2 implements AlbumDao {
  public final RoomDatabase db;

  /**
   * The adapters and statements below are created once and reused by every call, so each write
   * compiles its SQL only when its holder first needs it.
   */
  public final CloudAlbumInsertAdapter cloudAlbumInsertAdapter;

  public final LocalAlbumInsertAdapter localAlbumInsertAdapter;

  public final DeleteCloudAlbumsStatement deleteCloudAlbumsStatement;

  public final ClearFavoriteStatement clearFavoriteStatement;

  public final DeleteLocalAlbumsStatement deleteLocalAlbumsStatement;

  /**
   * All helpers get the same database instance, which is what lets replaceAlbums wrap a delete and
   * an insert in one transaction.
   */
  public AlbumDao2(RoomDatabase __db) {
    this.db = __db;
    this.cloudAlbumInsertAdapter = new CloudAlbumInsertAdapter(__db);
    this.localAlbumInsertAdapter = new LocalAlbumInsertAdapter(__db);
    this.deleteCloudAlbumsStatement = new DeleteCloudAlbumsStatement(__db);
    this.clearFavoriteStatement = new ClearFavoriteStatement(__db);
    this.deleteLocalAlbumsStatement = new DeleteLocalAlbumsStatement(__db);
  }

  @Override
  public void insertAllItems(final List<CloudAlbumEntity> items) {
    // Fails fast when this blocking call is made from inside a suspending transaction, before any
    // transaction or statement is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      cloudAlbumInsertAdapter.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = deleteCloudAlbumsStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteCloudAlbumsStatement.release(_stmt);
    }
  }

  @Override
  public void clearFavorite(final long album_id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearFavoriteStatement.acquire();
    int _argIndex = 1;
    // The id is bound to the only placeholder before the transaction starts; the binding stays on
    // the acquired statement until it is released.
    _stmt.bindLong(_argIndex, album_id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearFavoriteStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> observeFavorite(final long album_id) {
    final String _sql = "SELECT is_favorite FROM cloud_album WHERE album_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, album_id);
    // Listing cloud_album makes any write to that table, such as clearFavorite, deleteAll or
    // insertAllItems, rerun the query and push a fresh value; false means each rerun is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"cloud_album"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read; because the query filters on album_id, that row is the one
          // for the requested id.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  @Override
  public void replaceAlbums(final ArrayList<LocalAlbumEntity> items) {
    db.beginTransaction();
    try {
      deleteAllLocalAlbums();
      insertAlbums(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAlbums(final List<LocalAlbumEntity> albums) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      localAlbumInsertAdapter.insert(albums);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Removes every local_album row in its own transaction, or inside the caller's transaction when
   * called from replaceAlbums; local_music rows are left untouched.
   */
  public void deleteAllLocalAlbums() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteLocalAlbumsStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteLocalAlbumsStatement.release(_stmt);
    }
  }

  @Override
  public ArrayList<LocalAlbumWithMusics> getLocalAlbums() {
    final String _sql = "SELECT * FROM local_album";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfMsAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "ms_album_id");
        final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
        final int _cursorIndexOfAlbumReading = CursorUtil.getColumnIndexOrThrow(_cursor, "album_reading");
        final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
        final int _cursorIndexOfAlbumArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_name");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
        // Maps each distinct ms_album_id to one list that loadTracksForAlbums fills in place. Rows
        // that repeat a key share a single list.
        final androidx.collection.LongSparseArray<ArrayList<LocalMusicEntity>> _collectionMusics = new androidx.collection.LongSparseArray<ArrayList<LocalMusicEntity>>();
        // The first pass only collects keys, so loadTracksForAlbums can fetch all tracks with a
        // few IN queries instead of one query per album.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMsAlbumId);
          ArrayList<LocalMusicEntity> _tmpRelation = _collectionMusics.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<LocalMusicEntity>();
            _collectionMusics.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewinds to before the first row so the second moveToNext loop starts again at row 0;
        // without this, the loop would see no rows.
        _cursor.moveToPosition(-1);
        // Fills the lists in _collectionMusics in place. If none of the keys has tracks, every
        // list stays empty rather than null.
        loadTracksForAlbums(_collectionMusics);
        // Sized to the row count because every cursor row produces exactly one result item.
        final ArrayList<LocalAlbumWithMusics> _result = new ArrayList<LocalAlbumWithMusics>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LocalAlbumWithMusics _item;
          final LocalAlbumEntity _tmpLocalAlbum;
          // A row with every album column null yields no album
          final boolean _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMsAlbumId) && _cursor.isNull(_cursorIndexOfAlbumName) && _cursor.isNull(_cursorIndexOfAlbumReading) && _cursor.isNull(_cursorIndexOfAlbumSortKey) && _cursor.isNull(_cursorIndexOfAlbumArtistName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUpdateDate);
          if (_tmp) {
            _tmpLocalAlbum = null;
          } else {
            final long _tmpId;
            // _id, ms_album_id and update_date are primitive longs read without a null check. The
            // text columns below turn SQL NULL into Java null.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMsAlbumId;
            _tmpMsAlbumId = _cursor.getLong(_cursorIndexOfMsAlbumId);
            final String _tmpAlbumName;
            if (_cursor.isNull(_cursorIndexOfAlbumName)) {
              _tmpAlbumName = null;
            } else {
              _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
            }
            final String _tmpAlbumReading;
            if (_cursor.isNull(_cursorIndexOfAlbumReading)) {
              _tmpAlbumReading = null;
            } else {
              _tmpAlbumReading = _cursor.getString(_cursorIndexOfAlbumReading);
            }
            final String _tmpAlbumSortKey;
            if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
              _tmpAlbumSortKey = null;
            } else {
              _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
            }
            final String _tmpAlbumArtistName;
            if (_cursor.isNull(_cursorIndexOfAlbumArtistName)) {
              _tmpAlbumArtistName = null;
            } else {
              _tmpAlbumArtistName = _cursor.getString(_cursorIndexOfAlbumArtistName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final long _tmpUpdateDate;
            _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
            _tmpLocalAlbum = new LocalAlbumEntity(_tmpId,_tmpMsAlbumId,_tmpAlbumName,_tmpAlbumReading,_tmpAlbumSortKey,_tmpAlbumArtistName,_tmpImageUrl,_tmpUpdateDate);
          }
          // Looks up the same key the first pass stored, so this yields the list
          // loadTracksForAlbums filled. For example, two album rows with ms_album_id 7 both
          // receive the same list instance.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMsAlbumId);
          ArrayList<LocalMusicEntity> _tmpMusicsCollection = _collectionMusics.get(_tmpKey_1);
          if (_tmpMusicsCollection == null) {
            _tmpMusicsCollection = new ArrayList<LocalMusicEntity>();
          }
          _item = new LocalAlbumWithMusics();
          _item.album = _tmpLocalAlbum;
          _item.musics = _tmpMusicsCollection;
          _result.add(_item);
        }
        // Reached only after every row is built. An exception on any row skips the commit, and
        // endTransaction then ends the read-only transaction.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor before releasing the statement returns the pooled query only after
        // its results are no longer in use.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public ArrayList<LocalAlbumWithTrackCountEntity> getLocalAlbumsWithMusicCount() {
    final String _sql = "\n" +
            "        SELECT\n" +
            "        a.*,\n" +
            "        count(m.ms_album_id) AS music_count\n" +
            "        FROM local_album AS a\n" +
            "        INNER JOIN local_music AS m ON a.ms_album_id = m.ms_album_id\n" +
            "        GROUP BY m.ms_album_id\n" +
            "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // A single query, so unlike getLocalAlbums this read needs no surrounding transaction.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMsAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "ms_album_id");
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfAlbumReading = CursorUtil.getColumnIndexOrThrow(_cursor, "album_reading");
      final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
      final int _cursorIndexOfAlbumArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      // music_count exists only as the alias in the SELECT, so renaming that alias makes
      // getColumnIndexOrThrow fail here.
      final int _cursorIndexOfMusicCount = CursorUtil.getColumnIndexOrThrow(_cursor, "music_count");
      final ArrayList<LocalAlbumWithTrackCountEntity> _result = new ArrayList<LocalAlbumWithTrackCountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalAlbumWithTrackCountEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMsAlbumId;
        _tmpMsAlbumId = _cursor.getLong(_cursorIndexOfMsAlbumId);
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        final String _tmpAlbumReading;
        if (_cursor.isNull(_cursorIndexOfAlbumReading)) {
          _tmpAlbumReading = null;
        } else {
          _tmpAlbumReading = _cursor.getString(_cursorIndexOfAlbumReading);
        }
        final String _tmpAlbumSortKey;
        if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
          _tmpAlbumSortKey = null;
        } else {
          _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
        }
        final String _tmpAlbumArtistName;
        if (_cursor.isNull(_cursorIndexOfAlbumArtistName)) {
          _tmpAlbumArtistName = null;
        } else {
          _tmpAlbumArtistName = _cursor.getString(_cursorIndexOfAlbumArtistName);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpMusicCount;
        _tmpMusicCount = _cursor.getInt(_cursorIndexOfMusicCount);
        _item = new LocalAlbumWithTrackCountEntity(_tmpId,_tmpMsAlbumId,_tmpAlbumName,_tmpAlbumReading,_tmpAlbumSortKey,_tmpAlbumArtistName,_tmpImageUrl,_tmpUpdateDate,_tmpMusicCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<LocalAlbumWithTrackCountEntity> getLocalAlbumsByArtist(final String name) {
    final String _sql = "\n" +
            "        SELECT\n" +
            "        a.*,\n" +
            "        count(m.ms_album_id) AS music_count\n" +
            "        FROM local_album AS a\n" +
            "        INNER JOIN local_music AS m ON a.ms_album_id = m.ms_album_id\n" +
            "        WHERE album_artist_name=?\n" +
            "        GROUP BY m.ms_album_id\n" +
            "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL, and in SQL album_artist_name=NULL is never true, so a null
    // argument returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMsAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "ms_album_id");
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfAlbumReading = CursorUtil.getColumnIndexOrThrow(_cursor, "album_reading");
      final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
      final int _cursorIndexOfAlbumArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_artist_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfMusicCount = CursorUtil.getColumnIndexOrThrow(_cursor, "music_count");
      final ArrayList<LocalAlbumWithTrackCountEntity> _result = new ArrayList<LocalAlbumWithTrackCountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalAlbumWithTrackCountEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpMsAlbumId;
        _tmpMsAlbumId = _cursor.getLong(_cursorIndexOfMsAlbumId);
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        final String _tmpAlbumReading;
        if (_cursor.isNull(_cursorIndexOfAlbumReading)) {
          _tmpAlbumReading = null;
        } else {
          _tmpAlbumReading = _cursor.getString(_cursorIndexOfAlbumReading);
        }
        final String _tmpAlbumSortKey;
        if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
          _tmpAlbumSortKey = null;
        } else {
          _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
        }
        final String _tmpAlbumArtistName;
        if (_cursor.isNull(_cursorIndexOfAlbumArtistName)) {
          _tmpAlbumArtistName = null;
        } else {
          _tmpAlbumArtistName = _cursor.getString(_cursorIndexOfAlbumArtistName);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpMusicCount;
        _tmpMusicCount = _cursor.getInt(_cursorIndexOfMusicCount);
        _item = new LocalAlbumWithTrackCountEntity(_tmpId,_tmpMsAlbumId,_tmpAlbumName,_tmpAlbumReading,_tmpAlbumSortKey,_tmpAlbumArtistName,_tmpImageUrl,_tmpUpdateDate,_tmpMusicCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to each list in the map the local_music rows whose ms_album_id equals that list's key,
   * mutating the lists in place. An empty map returns at once, with no query.
   */
  public void loadTracksForAlbums(
      final LongSparseArray<ArrayList<LocalMusicEntity>> collectionMusics) {
    if (collectionMusics.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks of 999 and loaded one chunk at a time
    if (collectionMusics.size() > 999) {
      // Each key becomes one bound parameter, so this keeps every IN list within 999 parameters,
      // SQLite's long-standing default limit. For example, 2500 keys are loaded as chunks of 999,
      // 999 and 502.
      LongSparseArray<ArrayList<LocalMusicEntity>> _tmpInnerCollectionMusics = new LongSparseArray<ArrayList<LocalMusicEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = collectionMusics.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the caller's own list objects, so tracks the recursive call adds
        // appear in the caller's map without copying anything back.
        _tmpInnerCollectionMusics.put(collectionMusics.keyAt(_mapIndex), collectionMusics.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadTracksForAlbums(_tmpInnerCollectionMusics);
          // A fresh map starts the next chunk; the one just passed has already been fully
          // processed by the recursive call.
          _tmpInnerCollectionMusics = new LongSparseArray<ArrayList<LocalMusicEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial chunk. When the key count is an exact multiple of 999, _tmpIndex is
      // 0 here and no empty query runs.
      if (_tmpIndex > 0) {
        loadTracksForAlbums(_tmpInnerCollectionMusics);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of the selected columns fixes the numeric indexes assigned after the query;
    // changing this list means changing those indexes too.
    _stringBuilder.append("SELECT `_id`,`ms_media_id`,`title`,`music_reading`,`sort_key`,`ms_artist_id`,`ms_album_id`,`tieup`,`duration`,`file_size`,`cloud_track_id`,`music_content_uri`,`track_number`,`disc_number`,`update_date` FROM `local_music` WHERE `ms_album_id` IN (");
    final int _inputSize = collectionMusics.size();
    // Appends one ? per key, separated by commas; for three keys, the clause ends as IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in map order to parameters 1 through _inputSize, one per placeholder appended
    // above.
    for (int i = 0; i < collectionMusics.size(); i++) {
      long _item = collectionMusics.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ms_album_id");
      // If the result has no ms_album_id column, rows cannot be matched to a list, so the method
      // returns without adding anything.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above, where _id is position 0 and update_date is
      // position 14.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMsMediaId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfMusicReading = 3;
      final int _cursorIndexOfSortKey = 4;
      final int _cursorIndexOfMsArtistId = 5;
      final int _cursorIndexOfMsAlbumId = 6;
      final int _cursorIndexOfTieup = 7;
      final int _cursorIndexOfDuration = 8;
      final int _cursorIndexOfFileSize = 9;
      final int _cursorIndexOfCloudTrackId = 10;
      final int _cursorIndexOfMusicContentUri = 11;
      final int _cursorIndexOfTrackNumber = 12;
      final int _cursorIndexOfDiscNumber = 13;
      final int _cursorIndexOfUpdateDate = 14;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose key has a list in this map are turned into entities; any other row is
        // skipped.
        final ArrayList<LocalMusicEntity> _tmpRelation = collectionMusics.get(_tmpKey);
        if (_tmpRelation != null) {
          final LocalMusicEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpMsMediaId;
          _tmpMsMediaId = _cursor.getLong(_cursorIndexOfMsMediaId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpMusicReading;
          if (_cursor.isNull(_cursorIndexOfMusicReading)) {
            _tmpMusicReading = null;
          } else {
            _tmpMusicReading = _cursor.getString(_cursorIndexOfMusicReading);
          }
          final String _tmpSortKey;
          if (_cursor.isNull(_cursorIndexOfSortKey)) {
            _tmpSortKey = null;
          } else {
            _tmpSortKey = _cursor.getString(_cursorIndexOfSortKey);
          }
          final long _tmpMsArtistId;
          _tmpMsArtistId = _cursor.getLong(_cursorIndexOfMsArtistId);
          final long _tmpMsAlbumId;
          _tmpMsAlbumId = _cursor.getLong(_cursorIndexOfMsAlbumId);
          final String _tmpTieup;
          if (_cursor.isNull(_cursorIndexOfTieup)) {
            _tmpTieup = null;
          } else {
            _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
          }
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          final long _tmpFileSize;
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
          final long _tmpCloudTrackId;
          _tmpCloudTrackId = _cursor.getLong(_cursorIndexOfCloudTrackId);
          final String _tmpMusicContentUri;
          if (_cursor.isNull(_cursorIndexOfMusicContentUri)) {
            _tmpMusicContentUri = null;
          } else {
            _tmpMusicContentUri = _cursor.getString(_cursorIndexOfMusicContentUri);
          }
          final int _tmpTrackNumber;
          _tmpTrackNumber = _cursor.getInt(_cursorIndexOfTrackNumber);
          final int _tmpDiscNumber;
          _tmpDiscNumber = _cursor.getInt(_cursorIndexOfDiscNumber);
          final long _tmpUpdateDate;
          _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
          _item_1 = new LocalMusicEntity(_tmpId,_tmpMsMediaId,_tmpTitle,_tmpMusicReading,_tmpSortKey,_tmpMsArtistId,_tmpMsAlbumId,_tmpTieup,_tmpDuration,_tmpFileSize,_tmpCloudTrackId,_tmpMusicContentUri,_tmpTrackNumber,_tmpDiscNumber,_tmpUpdateDate);
          // Tracks are appended in the order the cursor returns them. The query has no ORDER BY,
          // so the database sets that order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
