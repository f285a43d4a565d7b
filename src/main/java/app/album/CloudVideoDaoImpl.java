/*
 * Stores and reads cloud video metadata and the matching download records in a Room database,
 * mapping rows to and from CloudVideoEntity, DownloadedVideoEntity and CloudVideoView. Writes go
 * through one of three paths: the two insertion adapters, which run INSERT OR REPLACE, the
 * reusable shared statements, which run UPDATE or DELETE, or an explicit transaction around
 * either. Reads compile a pooled RoomSQLiteQuery, walk the cursor column by column and release
 * both the cursor and the query in a finally block. Queries on cloud_video_view return cloud
 * metadata together with download fields. observeFavorite is the only read that keeps running
 * after it returns: it re-queries whenever cloud_video changes.
 */
package app.album;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CloudVideoEntity;
import app.db.entity.CloudVideoView;
import app.db.entity.DownloadedVideoEntity;
import app.settings.AudioQuality;
import migrations.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudVideoDaoImpl implements VideoDao {
  // Shared by every adapter, statement and query below. All writes open and close their
  // transactions on it.
  public final RoomDatabase database;

  public final Converters converters = new Converters();

  // Used by insertAll for lists and by insertCloudVideo for single rows. Each row is written with
  // INSERT OR REPLACE into cloud_video.
  public final CloudVideoInsertAdapter cloudVideoInsertAdapter;

  // An anonymous raw-typed adapter built in the constructor. Only insertDownloaded uses it, and it
  // writes one downloaded_video row per call.
  public final EntityInsertionAdapter downloadedVideoInsertAdapter;

  // Used only by deleteCloud.
  public final DeleteAllCloudVideosStatement deleteAllCloudVideosStatement;

  // Bound with a single track id in deleteDownloaded.
  public final DeleteDownloadedVideoStatement deleteDownloadedVideoStatement;

  // Used only by deleteAllDownloaded.
  public final DeleteAllDownloadedVideosStatement deleteAllDownloadedVideosStatement;

  // Bound by updateDate with the new time first and the track id second.
  public final UpdateDownloadDateStatement updateDownloadDateStatement;

  // Used by clearFavorite.
  public final ResetFavoriteStatement resetFavoriteStatement;

  // Bound by updateOfflineLicense with the license first and the track id second.
  public final OfflineLicenseStatement offlineLicenseStatement;

  // Every statement object needs the database passed in here, so the DAO can only be built once a
  // RoomDatabase exists.
  public CloudVideoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.cloudVideoInsertAdapter = new CloudVideoInsertAdapter(database);
    new LocalVideoInsertAdapter(database);
    this.downloadedVideoInsertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list in this order. The bind indices 1 to 8
        // below must stay in step with it if a column is added or moved.
        return "INSERT OR REPLACE INTO `downloaded_video` (`cloud_track_id`,`quality`,`file_size`,`download_url`,`offline_license`,`downloaded_audio_bitrate`,`downloaded_video_bitrate`,`update_date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // The cast fails with ClassCastException if anything other than a DownloadedVideoEntity is
        // passed to insert.
        final DownloadedVideoEntity entity = (DownloadedVideoEntity) value;
        stmt.bindLong(1, entity.getTrackId());
        // The quality enum is stored by its constant name. getDownloaded turns it back with
        // AudioQuality.valueOf, so renaming a constant makes rows that are already stored
        // unreadable.
        final String _tmp = entity.getQuality() != null ? entity.getQuality().name() : null;
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // file_size and the bitrate and date columns below come from primitive getters, so they
        // are bound directly and are never NULL.
        stmt.bindLong(3, entity.getFileSize());
        if (entity.getDownloadUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDownloadUrl());
        }
        if (entity.getOfflineLicense() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getOfflineLicense());
        }
        stmt.bindLong(6, entity.getDownloadedAudioBitrate());
        stmt.bindLong(7, entity.getDownloadedVideoBitrate());
        // When the row comes from insertDownloadedVideo, this is the System.currentTimeMillis()
        // value taken at insert time.
        stmt.bindLong(8, entity.getUpdateDate());
      }
    };
    this.deleteAllCloudVideosStatement = new DeleteAllCloudVideosStatement(database);
    new DeleteAllLocalVideosStatement(database);
    this.deleteDownloadedVideoStatement = new DeleteDownloadedVideoStatement(database);
    this.deleteAllDownloadedVideosStatement = new DeleteAllDownloadedVideosStatement(database);
    this.updateDownloadDateStatement = new UpdateDownloadDateStatement(database);
    new SetFavoriteStatement(database);
    this.resetFavoriteStatement = new ResetFavoriteStatement(database);
    this.offlineLicenseStatement = new OfflineLicenseStatement(database);
  }

  // Inserts the whole list in one transaction. If any row throws, the missing
  // setTransactionSuccessful makes endTransaction roll back every row in the batch. An empty list
  // commits nothing.
  @Override
  public void insertAll(final ArrayList<CloudVideoEntity> videos) {
    // Room's guard against running this blocking write inside a suspending transaction. It must
    // stay before beginTransaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      cloudVideoInsertAdapter.insert(videos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns a LiveData that re-runs the query each time Room reports a change to cloud_video. The
  // value is null when the track has no row or its is_favorite is NULL. Otherwise it is the stored
  // integer; clearFavorite, for example, leads to 0.
  @Override
  public LiveData<Integer> observeFavorite(final long trackId) {
    final String _sql = "SELECT is_favorite FROM cloud_video WHERE track_id=?";
    // The query is not released after the first run, because the LiveData runs it again on every
    // invalidation. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    // Only cloud_video is watched, so changes to downloaded_video never refresh this value. The
    // false argument means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"cloud_video"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read. A missing row and a NULL column both end up as null, so
          // callers cannot tell the two apart.
          if(_cursor.moveToFirst()) {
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

      // Returns the pooled query when the Callable is garbage-collected. Releasing it earlier
      // would break later re-runs of the LiveData.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Writes the cloud_video row and its downloaded_video row inside one outer transaction. Each
  // helper opens its own nested transaction, and Android commits the nested set only if every
  // level marks success, so both rows are stored or neither is.
  @Override
  public void insertDownloadedVideo(final CloudVideoEntity cloudVideoEntity, final AudioQuality quality,
      final long fileSize, final String downloadUrl, final String offlineLicense,
      final long downloadedAudioBitrate, final long downloadedVideoBitrate) {
    database.beginTransaction();
    try {
      // The cloud row is written first. The download row created next reuses its track id as
      // cloud_track_id.
      insertCloudVideo(cloudVideoEntity);
      // update_date is stamped with the current wall-clock milliseconds, not a value from the
      // caller.
      insertDownloaded(new DownloadedVideoEntity(cloudVideoEntity.getTrackId(), quality, fileSize, downloadUrl, offlineLicense, downloadedAudioBitrate, downloadedVideoBitrate, System.currentTimeMillis()));
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Sets offline_license on the download row for trackId. A null license stores SQL NULL. If no
  // download row exists, nothing changes and no error is raised.
  @Override
  public void updateOfflineLicense(final long trackId, final String offlineLicense) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = offlineLicenseStatement.acquire();
    int _argIndex = 1;
    if (offlineLicense == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineLicense);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, trackId);
    // The parameters are bound before the transaction opens. The finally block ends the
    // transaction before handing the shared statement back, so the statement is returned even when
    // the update throws.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      offlineLicenseStatement.release(_stmt);
    }
  }

  // Reads every downloaded_video row into a list in cursor order. An empty table gives an empty
  // list, never null.
  @Override
  public ArrayList<DownloadedVideoEntity> getDownloaded() {
    final String _sql = "SELECT * FROM downloaded_video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing from the result. A
      // schema mismatch therefore fails here, before any row is read.
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_track_id");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfOfflineLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_license");
      final int _cursorIndexOfDownloadedAudioBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_audio_bitrate");
      final int _cursorIndexOfDownloadedVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_video_bitrate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      // getCount sizes the list up front, so no resizing happens while it is filled.
      final ArrayList<DownloadedVideoEntity> _result = new ArrayList<DownloadedVideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedVideoEntity _item;
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final AudioQuality _tmpQuality;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfQuality);
        }
        // A NULL quality stays null. A non-null name that matches no AudioQuality constant makes
        // valueOf throw, which aborts the whole read.
        if (_tmp != null) {
          _tmpQuality = AudioQuality.valueOf(_tmp);
        } else {
          _tmpQuality = null;
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpOfflineLicense;
        if (_cursor.isNull(_cursorIndexOfOfflineLicense)) {
          _tmpOfflineLicense = null;
        } else {
          _tmpOfflineLicense = _cursor.getString(_cursorIndexOfOfflineLicense);
        }
        final long _tmpDownloadedAudioBitrate;
        _tmpDownloadedAudioBitrate = _cursor.getLong(_cursorIndexOfDownloadedAudioBitrate);
        final long _tmpDownloadedVideoBitrate;
        _tmpDownloadedVideoBitrate = _cursor.getLong(_cursorIndexOfDownloadedVideoBitrate);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        // The arguments follow the DownloadedVideoEntity constructor order, which matches the
        // order used in bind for inserts.
        _item = new DownloadedVideoEntity(_tmpTrackId,_tmpQuality,_tmpFileSize,_tmpDownloadUrl,_tmpOfflineLicense,_tmpDownloadedAudioBitrate,_tmpDownloadedVideoBitrate,_tmpUpdateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row of cloud_video_view by track id and maps all 19 columns into a
  // CloudVideoView. It returns null when no row matches. If several rows match, only the first is
  // used.
  @Override
  public CloudVideoView getByTrackId(final long trackId) {
    final String _sql = "SELECT * FROM cloud_video_view WHERE track_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort_key");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOnetimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfOfflineLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_license");
      final int _cursorIndexOfDownloadedAudioBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_audio_bitrate");
      final int _cursorIndexOfDownloadedVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_video_bitrate");
      // The view exposes cache_update_date, which is filled into the last constructor argument.
      final int _cursorIndexOfCacheUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
      final CloudVideoView _result;
      if(_cursor.moveToFirst()) {
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoSortKey;
        if (_cursor.isNull(_cursorIndexOfVideoSortKey)) {
          _tmpVideoSortKey = null;
        } else {
          _tmpVideoSortKey = _cursor.getString(_cursorIndexOfVideoSortKey);
        }
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpArtistSortKey;
        if (_cursor.isNull(_cursorIndexOfArtistSortKey)) {
          _tmpArtistSortKey = null;
        } else {
          _tmpArtistSortKey = _cursor.getString(_cursorIndexOfArtistSortKey);
        }
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final String _tmpTieup;
        if (_cursor.isNull(_cursorIndexOfTieup)) {
          _tmpTieup = null;
        } else {
          _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOnetimeUrl;
        if (_cursor.isNull(_cursorIndexOfOnetimeUrl)) {
          _tmpOnetimeUrl = null;
        } else {
          _tmpOnetimeUrl = _cursor.getString(_cursorIndexOfOnetimeUrl);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpOfflineLicense;
        if (_cursor.isNull(_cursorIndexOfOfflineLicense)) {
          _tmpOfflineLicense = null;
        } else {
          _tmpOfflineLicense = _cursor.getString(_cursorIndexOfOfflineLicense);
        }
        final long _tmpDownloadedAudioBitrate;
        _tmpDownloadedAudioBitrate = _cursor.getLong(_cursorIndexOfDownloadedAudioBitrate);
        final long _tmpDownloadedVideoBitrate;
        _tmpDownloadedVideoBitrate = _cursor.getLong(_cursorIndexOfDownloadedVideoBitrate);
        final long _tmpCacheUpdateDate;
        _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdate);
        // The argument order must match the CloudVideoView constructor. All three list queries
        // below repeat the same mapping.
        _result = new CloudVideoView(_tmpTrackId,_tmpVideoTitle,_tmpVideoSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpPlayTime,_tmpTieup,_tmpImageUrl,_tmpOnetimeUrl,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpFileSize,_tmpDownloadUrl,_tmpOfflineLicense,_tmpDownloadedAudioBitrate,_tmpDownloadedVideoBitrate,_tmpCacheUpdateDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes updateTime into update_date of the download row for trackId. The time is bound to
  // parameter 1 and the id to parameter 2, matching "SET update_date=? WHERE cloud_track_id=?".
  @Override
  public void updateDate(final long trackId, final long updateTime) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDownloadDateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, trackId);
    database.beginTransaction();
    try {
      // The affected-row count is ignored. For an id with no download row the call quietly changes
      // nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDownloadDateStatement.release(_stmt);
    }
  }

  // Removes only the downloaded_video row for trackId. The cloud_video row stays, so the track
  // remains in the view but no longer has download data.
  @Override
  public void deleteDownloaded(final long trackId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteDownloadedVideoStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, trackId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteDownloadedVideoStatement.release(_stmt);
    }
  }

  // Sets is_favorite to 0 for trackId. Because it writes cloud_video, any observeFavorite LiveData
  // for that track is re-queried and then emits 0.
  @Override
  public void clearFavorite(final long trackId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = resetFavoriteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, trackId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      resetFavoriteStatement.release(_stmt);
    }
  }

  // Returns downloaded rows, meaning is_downloaded greater than 0, whose artist_name equals the
  // argument exactly. A null argument is bound as NULL, and "artist_name = NULL" is never true in
  // SQL, so it always yields an empty list.
  @Override
  public ArrayList<CloudVideoView> getDownloadedByArtistName(final String artistName) {
    final String _sql = "\n        SELECT * FROM cloud_video_view WHERE 0 < is_downloaded AND artist_name=?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (artistName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artistName);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort_key");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOnetimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfOfflineLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_license");
      final int _cursorIndexOfDownloadedAudioBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_audio_bitrate");
      final int _cursorIndexOfDownloadedVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_video_bitrate");
      final int _cursorIndexOfCacheUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
      // Each row is mapped the same way as in getByTrackId, but into a list that is empty when
      // nothing matches.
      final ArrayList<CloudVideoView> _result = new ArrayList<CloudVideoView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloudVideoView _item;
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoSortKey;
        if (_cursor.isNull(_cursorIndexOfVideoSortKey)) {
          _tmpVideoSortKey = null;
        } else {
          _tmpVideoSortKey = _cursor.getString(_cursorIndexOfVideoSortKey);
        }
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpArtistSortKey;
        if (_cursor.isNull(_cursorIndexOfArtistSortKey)) {
          _tmpArtistSortKey = null;
        } else {
          _tmpArtistSortKey = _cursor.getString(_cursorIndexOfArtistSortKey);
        }
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final String _tmpTieup;
        if (_cursor.isNull(_cursorIndexOfTieup)) {
          _tmpTieup = null;
        } else {
          _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOnetimeUrl;
        if (_cursor.isNull(_cursorIndexOfOnetimeUrl)) {
          _tmpOnetimeUrl = null;
        } else {
          _tmpOnetimeUrl = _cursor.getString(_cursorIndexOfOnetimeUrl);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpOfflineLicense;
        if (_cursor.isNull(_cursorIndexOfOfflineLicense)) {
          _tmpOfflineLicense = null;
        } else {
          _tmpOfflineLicense = _cursor.getString(_cursorIndexOfOfflineLicense);
        }
        final long _tmpDownloadedAudioBitrate;
        _tmpDownloadedAudioBitrate = _cursor.getLong(_cursorIndexOfDownloadedAudioBitrate);
        final long _tmpDownloadedVideoBitrate;
        _tmpDownloadedVideoBitrate = _cursor.getLong(_cursorIndexOfDownloadedVideoBitrate);
        final long _tmpCacheUpdateDate;
        _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdate);
        // The same 19-argument order as in getByTrackId.
        _item = new CloudVideoView(_tmpTrackId,_tmpVideoTitle,_tmpVideoSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpPlayTime,_tmpTieup,_tmpImageUrl,_tmpOnetimeUrl,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpFileSize,_tmpDownloadUrl,_tmpOfflineLicense,_tmpDownloadedAudioBitrate,_tmpDownloadedVideoBitrate,_tmpCacheUpdateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empties cloud_video in one statement. downloaded_video rows are not touched.
  @Override
  public void deleteCloud() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllCloudVideosStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllCloudVideosStatement.release(_stmt);
    }
  }

  // Empties downloaded_video in one statement. The cloud_video rows stay.
  @Override
  public void deleteAllDownloaded() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllDownloadedVideosStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllDownloadedVideosStatement.release(_stmt);
    }
  }

  // The same filter as getDownloadedByArtistName without the artist condition. Every row with
  // is_downloaded greater than 0 is returned, in no stated order.
  @Override
  public ArrayList<CloudVideoView> getAllDownloaded() {
    final String _sql = "\n        SELECT * FROM cloud_video_view WHERE 0 < is_downloaded\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort_key");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOnetimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfOfflineLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_license");
      final int _cursorIndexOfDownloadedAudioBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_audio_bitrate");
      final int _cursorIndexOfDownloadedVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_video_bitrate");
      final int _cursorIndexOfCacheUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
      final ArrayList<CloudVideoView> _result = new ArrayList<CloudVideoView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloudVideoView _item;
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoSortKey;
        if (_cursor.isNull(_cursorIndexOfVideoSortKey)) {
          _tmpVideoSortKey = null;
        } else {
          _tmpVideoSortKey = _cursor.getString(_cursorIndexOfVideoSortKey);
        }
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpArtistSortKey;
        if (_cursor.isNull(_cursorIndexOfArtistSortKey)) {
          _tmpArtistSortKey = null;
        } else {
          _tmpArtistSortKey = _cursor.getString(_cursorIndexOfArtistSortKey);
        }
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final String _tmpTieup;
        if (_cursor.isNull(_cursorIndexOfTieup)) {
          _tmpTieup = null;
        } else {
          _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOnetimeUrl;
        if (_cursor.isNull(_cursorIndexOfOnetimeUrl)) {
          _tmpOnetimeUrl = null;
        } else {
          _tmpOnetimeUrl = _cursor.getString(_cursorIndexOfOnetimeUrl);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpOfflineLicense;
        if (_cursor.isNull(_cursorIndexOfOfflineLicense)) {
          _tmpOfflineLicense = null;
        } else {
          _tmpOfflineLicense = _cursor.getString(_cursorIndexOfOfflineLicense);
        }
        final long _tmpDownloadedAudioBitrate;
        _tmpDownloadedAudioBitrate = _cursor.getLong(_cursorIndexOfDownloadedAudioBitrate);
        final long _tmpDownloadedVideoBitrate;
        _tmpDownloadedVideoBitrate = _cursor.getLong(_cursorIndexOfDownloadedVideoBitrate);
        final long _tmpCacheUpdateDate;
        _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdate);
        _item = new CloudVideoView(_tmpTrackId,_tmpVideoTitle,_tmpVideoSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpPlayTime,_tmpTieup,_tmpImageUrl,_tmpOnetimeUrl,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpFileSize,_tmpDownloadUrl,_tmpOfflineLicense,_tmpDownloadedAudioBitrate,_tmpDownloadedVideoBitrate,_tmpCacheUpdateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Downloaded rows sorted by cache_update_date ascending, so the smallest value comes first. For
  // example, values 300, 100 and 200 are returned in the order 100, 200, 300. Ties have no defined
  // order.
  @Override
  public ArrayList<CloudVideoView> getDownloadedOrderByCacheUpdate() {
    final String _sql = "SELECT * FROM cloud_video_view WHERE 0 < is_downloaded ORDER BY cache_update_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort_key");
      final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
      final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
      final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOnetimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfOfflineLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_license");
      final int _cursorIndexOfDownloadedAudioBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_audio_bitrate");
      final int _cursorIndexOfDownloadedVideoBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_video_bitrate");
      final int _cursorIndexOfCacheUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
      final ArrayList<CloudVideoView> _result = new ArrayList<CloudVideoView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloudVideoView _item;
        final long _tmpTrackId;
        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoSortKey;
        if (_cursor.isNull(_cursorIndexOfVideoSortKey)) {
          _tmpVideoSortKey = null;
        } else {
          _tmpVideoSortKey = _cursor.getString(_cursorIndexOfVideoSortKey);
        }
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final String _tmpArtistName;
        if (_cursor.isNull(_cursorIndexOfArtistName)) {
          _tmpArtistName = null;
        } else {
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
        }
        final String _tmpArtistSortKey;
        if (_cursor.isNull(_cursorIndexOfArtistSortKey)) {
          _tmpArtistSortKey = null;
        } else {
          _tmpArtistSortKey = _cursor.getString(_cursorIndexOfArtistSortKey);
        }
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        final String _tmpTieup;
        if (_cursor.isNull(_cursorIndexOfTieup)) {
          _tmpTieup = null;
        } else {
          _tmpTieup = _cursor.getString(_cursorIndexOfTieup);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpOnetimeUrl;
        if (_cursor.isNull(_cursorIndexOfOnetimeUrl)) {
          _tmpOnetimeUrl = null;
        } else {
          _tmpOnetimeUrl = _cursor.getString(_cursorIndexOfOnetimeUrl);
        }
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        final long _tmpUpdateDate;
        _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        final String _tmpOfflineLicense;
        if (_cursor.isNull(_cursorIndexOfOfflineLicense)) {
          _tmpOfflineLicense = null;
        } else {
          _tmpOfflineLicense = _cursor.getString(_cursorIndexOfOfflineLicense);
        }
        final long _tmpDownloadedAudioBitrate;
        _tmpDownloadedAudioBitrate = _cursor.getLong(_cursorIndexOfDownloadedAudioBitrate);
        final long _tmpDownloadedVideoBitrate;
        _tmpDownloadedVideoBitrate = _cursor.getLong(_cursorIndexOfDownloadedVideoBitrate);
        final long _tmpCacheUpdateDate;
        _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdate);
        _item = new CloudVideoView(_tmpTrackId,_tmpVideoTitle,_tmpVideoSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpPlayTime,_tmpTieup,_tmpImageUrl,_tmpOnetimeUrl,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpFileSize,_tmpDownloadUrl,_tmpOfflineLicense,_tmpDownloadedAudioBitrate,_tmpDownloadedVideoBitrate,_tmpCacheUpdateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums file_size over every row of cloud_video_view, with no is_downloaded filter. SQL SUM
  // returns NULL over zero rows or all-NULL values, so an empty view gives null rather than 0.
  // Rows of 100 and 250 give 350.
  @Override
  public Long getTotalFileSize() {
    final String _sql = "SELECT SUM(file_size) FROM cloud_video_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces one downloaded_video row in its own transaction. Called from
  // insertDownloadedVideo, this becomes a nested transaction that commits only with the outer one.
  public void insertDownloaded(final DownloadedVideoEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      downloadedVideoInsertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Inserts or replaces one cloud_video row in its own transaction. Like insertDownloaded, it
  // nests inside insertDownloadedVideo's outer transaction.
  public void insertCloudVideo(final CloudVideoEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      cloudVideoInsertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
