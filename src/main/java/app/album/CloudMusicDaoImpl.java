/*
 * Reads and writes the cloud_music, local_music and downloaded_music tables and the
 * cloud_music_view view through one RoomDatabase. Each write goes through an insertion adapter or
 * a shared prepared statement inside its own transaction. replaceAll and insertDownloadedMusic
 * wrap two such writes in an outer transaction, so both parts commit or neither does. Queries bind
 * their arguments into pooled RoomSQLiteQuery objects, walk the cursor and build typed row lists.
 * Two methods return LiveData that reruns a query when the invalidation tracker reports a change
 * to the tables it names. A shared Converters instance maps AudioBitrate to and from its stored
 * text.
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

import app.db.entity.CloudMusicEntity;
import app.db.entity.CloudMusicView;
import app.db.entity.DownloadedMusicEntity;
import app.db.entity.LocalMusicsWithArtistAndAlbum;
import app.settings.AudioBitrate;
import kotlin.jvm.internal.Intrinsics;
import migrations.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write method opens a transaction. Android SQLite nests transactions, so a write called
 * inside another one joins it, and its changes commit or roll back only when the outermost
 * transaction ends. A write whose step throws never reaches setTransactionSuccessful, so
 * endTransaction rolls it back. Read methods begin no transaction of their own.
 */
public final class CloudMusicDaoImpl implements MusicDao {
    /**
     * The database that every adapter, shared statement and query here runs against;
     * beginTransaction, endTransaction and the invalidation tracker used for LiveData all come
     * from it.
     */
    public final RoomDatabase __db;

    /**
     * Writes CloudMusicEntity rows with INSERT OR REPLACE; insertAll uses it for lists and
     * insertCloudMusic for a single entity.
     */
    public final CloudMusicInsertAdapter __insertionAdapterOfCloudMusicEntity;

    /**
     * Writes LocalMusicEntity rows; only insertLocalMusics uses it, either directly or through
     * replaceAll.
     */
    public final LocalMusicInsertAdapter __insertionAdapterOfLocalMusicEntity;

    /**
     * Adapter for downloaded_music, built in the constructor as an anonymous class because its
     * bind must reach this instance's converters to turn the quality into text.
     */
    public final EntityInsertionAdapter<DownloadedMusicEntity> __insertionAdapterOfDownloadedMusicEntity;

    /**
     * A shared statement is compiled on its first acquire and then reused; acquire can hand out a
     * fresh one while the cached one is busy, so every user pairs acquire with release in a
     * finally block. This one empties cloud_music for deleteCloud.
     */
    public final ClearCloudMusicStatement __preparedStmtOfClearCloudMusic;

    /**
     * Used by clearFavorite; its single parameter is the track id.
     */
    public final MusicClearFavoriteStatement __preparedStmtOfClearFavorite;

    /**
     * Used by clearLocalMusic, which replaceAll runs before its inserts.
     */
    public final ClearLocalMusicStatement __preparedStmtOfClearLocalMusic;

    /**
     * Used by updateDownloadDate; parameter 1 is the new date and parameter 2 is the track id.
     */
    public final MusicUpdateDownloadDateStatement __preparedStmtOfUpdateDownloadDate;

    /**
     * Used by deleteDownloaded to remove one downloaded_music row by cloud_track_id.
     */
    public final DeleteDownloadedStatement __preparedStmtOfDeleteDownloaded;

    /**
     * One converter instance serves both directions: the downloaded_music adapter writes quality
     * with audioBitrateToString, and every reader of sound_quality or quality calls
     * fromStringToAudioBitrate. The two mappings must stay inverse, or a stored quality reads back
     * as a different value.
     */
    public final Converters __converters = new Converters();

    /**
     * Builds every adapter and statement holder once, against the same database. None of them runs
     * SQL until a method uses it, so building the DAO touches no tables.
     */
    public CloudMusicDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCloudMusicEntity = new CloudMusicInsertAdapter(__db);
        this.__insertionAdapterOfLocalMusicEntity = new LocalMusicInsertAdapter(__db);
        // Holds its own SQL and bind logic. insertDownloaded is its only user, and it reaches
        // insertDownloadedMusic through that method.
        this.__insertionAdapterOfDownloadedMusicEntity = new EntityInsertionAdapter<DownloadedMusicEntity>(__db) {
            @Override
            public String createQuery() {
                // When the new row clashes with an existing one on a unique or primary key, OR
                // REPLACE deletes the old row and writes the new one, so the insert does not fail.
                return "INSERT OR REPLACE INTO `downloaded_music` (`cloud_track_id`,`quality`,`file_size`,`update_date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadedMusicEntity value) {
                // Indexes 1 to 4 follow the column list in createQuery: track id, quality, file
                // size, update date. Reordering either the list or these binds alone would write
                // values into the wrong columns.
                stmt.bindLong(1, value.getTrackId());
                // When the converter yields null, column 2 is written as SQL NULL, so bindString
                // is never handed null.
                final String _tmp = CloudMusicDaoImpl.this.__converters.audioBitrateToString(value.getQuality());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // File size and update date are bound as longs with no null branch.
                // insertDownloadedMusic fills update_date from System.currentTimeMillis.
                stmt.bindLong(3, value.getFileSize());
                stmt.bindLong(4, value.getUpdateDate());
            }
        };
        this.__preparedStmtOfClearCloudMusic = new ClearCloudMusicStatement(__db);
        this.__preparedStmtOfClearFavorite = new MusicClearFavoriteStatement(__db);
        this.__preparedStmtOfClearLocalMusic = new ClearLocalMusicStatement(__db);
        this.__preparedStmtOfUpdateDownloadDate = new MusicUpdateDownloadDateStatement(__db);
        this.__preparedStmtOfDeleteDownloaded = new DeleteDownloadedStatement(__db);
    }

    @Override
    public void insertAll(final ArrayList entities) {
        // Room's check that throws if a blocking call comes from a suspending transaction's
        // coroutine context. It runs before the transaction begins, so nothing is left half open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCloudMusicEntity.insert(entities);
            // Marks the transaction for commit only after the insert has returned; without this
            // mark, endTransaction would roll the rows back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, committing or rolling back. If it were skipped
            // after an exception, the transaction would stay open on this thread.
            __db.endTransaction();
        }
    }

    /**
     * Gives local_music the same all-or-nothing list insert that insertAll gives cloud_music;
     * elements must be LocalMusicEntity. Unlike replaceAll, it adds rows without removing the old
     * ones.
     */
    public void insertLocalMusics(final ArrayList localMusics) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalMusicEntity.insert(localMusics);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Stores one download record in its own transaction, or inside the caller's when
     * insertDownloadedMusic calls it.
     */
    public void insertDownloaded(final DownloadedMusicEntity downloaded) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadedMusicEntity.insert(downloaded);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final ArrayList localMusics) {
        // No assertNotSuspendingTransaction before this begin; the two nested calls each run that
        // check themselves.
        __db.beginTransaction();
        try {
            // Order matters: clearing after inserting would also delete the rows just added.
            clearLocalMusic();
            insertLocalMusics(localMusics);
            // The nested calls marked only their own parts. This marks the outer transaction, and
            // nothing is committed until endTransaction below.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCloud() {
        __db.assertNotSuspendingTransaction();
        // The compiled statement is taken before the transaction and handed back after it ends, in
        // the finally block, so it returns to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCloudMusic.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; the count is dropped, so
            // callers cannot tell an empty table from a full one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearCloudMusic.release(_stmt);
        }
    }

    /**
     * Deletes every local_music row in its own transaction, or as the first step of replaceAll's
     * outer transaction.
     */
    public void clearLocalMusic() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocalMusic.acquire();
        __db.beginTransaction();
        try {
            // Removes all rows in one statement; if it throws, the missing success mark makes
            // endTransaction roll back, and the table keeps its rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearLocalMusic.release(_stmt);
        }
    }

    @Override
    public LiveData<Integer> observeFavorite(final long trackId) {
        final String _sql = "SELECT is_favorite FROM cloud_music WHERE track_id=?";
        // The query is acquired and bound once, outside the callable. The same bound object is
        // reused on every recompute and goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        // Watches only cloud_music, so changes to downloaded_music or any other table never
        // trigger a reread. The false argument means each computation is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"cloud_music"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // No row matched the id, so the result is null rather than a number.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // isNull is checked before getInt, so a NULL column stays null and is not
                        // reported as a favorite value.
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
                    // The cursor is closed after every computation, while the bound query stays
                    // alive for the next one.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs when the callable is garbage collected, after the LiveData no longer holds
                // it. This is the only place the query acquired above returns to Room's pool.
                _statement.release();
            }
        });
    }

    @Override
    public ArrayList getDownloadedOrderByCacheUpdate() {
        // The filter is 0 < is_downloaded, so any positive value qualifies. Rows holding 0, a
        // negative number or NULL are left out, because a comparison with NULL is never true. The
        // newlines and spaces in the string do not change the SQL.
        final String _sql = "\n"
                + "        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded ORDER BY cache_update_date ASC\n"
                + "        ";
        // No parameters are bound, so the pooled query is acquired with an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // DBUtil.query runs without a cancellation signal and without copying the cursor, so the
        // cursor stays backed by the database and must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name because the query uses SELECT *. Each lookup
            // throws if the view lacks that column, so a renamed view column fails on the first
            // call instead of being misread.
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleReading = CursorUtil.getColumnIndexOrThrow(_cursor, "title_reading");
            final int _cursorIndexOfMusicSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "music_sort_key");
            final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
            final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
            final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "album_sort_key");
            final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfOneTimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
            final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
            final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfSoundQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_quality");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCacheUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
            final int _cursorIndexOfPlayTimeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_normal");
            final int _cursorIndexOfPlayTimeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_high");
            final int _cursorIndexOfDataSizeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_normal");
            final int _cursorIndexOfDataSizeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_high");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            // Sized from the cursor's row count, so the list does not grow while it is filled.
            final ArrayList<CloudMusicView> _result = new ArrayList<CloudMusicView>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudMusicView _item;
                final long _tmpTrackId;
                // Id, number and date columns are read with no null check; only text columns keep
                // an isNull branch.
                _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTitleReading;
                if (_cursor.isNull(_cursorIndexOfTitleReading)) {
                    _tmpTitleReading = null;
                } else {
                    _tmpTitleReading = _cursor.getString(_cursorIndexOfTitleReading);
                }
                final String _tmpMusicSortKey;
                if (_cursor.isNull(_cursorIndexOfMusicSortKey)) {
                    _tmpMusicSortKey = null;
                } else {
                    _tmpMusicSortKey = _cursor.getString(_cursorIndexOfMusicSortKey);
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
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpAlbumTitle;
                if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
                    _tmpAlbumTitle = null;
                } else {
                    _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
                }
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
                final String _tmpOneTimeUrl;
                if (_cursor.isNull(_cursorIndexOfOneTimeUrl)) {
                    _tmpOneTimeUrl = null;
                } else {
                    _tmpOneTimeUrl = _cursor.getString(_cursorIndexOfOneTimeUrl);
                }
                final int _tmpDiscNo;
                _tmpDiscNo = _cursor.getInt(_cursorIndexOfDiscNo);
                final int _tmpTrackNo;
                _tmpTrackNo = _cursor.getInt(_cursorIndexOfTrackNo);
                final int _tmpIsFavorite;
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                final int _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
                final AudioBitrate _tmpSoundQuality;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSoundQuality)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSoundQuality);
                }
                // sound_quality is stored as text and becomes an AudioBitrate through the shared
                // converter. A NULL column reaches the converter as null.
                _tmpSoundQuality = __converters.fromStringToAudioBitrate(_tmp);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpCacheUpdateDate;
                _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdateDate);
                final long _tmpPlayTimeNormal;
                _tmpPlayTimeNormal = _cursor.getLong(_cursorIndexOfPlayTimeNormal);
                final long _tmpPlayTimeHigh;
                _tmpPlayTimeHigh = _cursor.getLong(_cursorIndexOfPlayTimeHigh);
                final long _tmpDataSizeNormal;
                _tmpDataSizeNormal = _cursor.getLong(_cursorIndexOfDataSizeNormal);
                final long _tmpDataSizeHigh;
                _tmpDataSizeHigh = _cursor.getLong(_cursorIndexOfDataSizeHigh);
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                // Arguments follow the CloudMusicView constructor, not the column order. The play
                // time and data size values come right after the album sort key, and media type
                // comes before cache update date. Keep this order when columns are added.
                _item = new CloudMusicView(_tmpTrackId,_tmpTitle,_tmpTitleReading,_tmpMusicSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumSortKey,_tmpPlayTimeNormal,_tmpPlayTimeHigh,_tmpDataSizeNormal,_tmpDataSizeHigh,_tmpTieup,_tmpImageUrl,_tmpOneTimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpSoundQuality,_tmpFileSize,_tmpMediaType,_tmpCacheUpdateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even when mapping a row throws, so
            // the query object always returns to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getDownloadedFileSize() {
        final String _sql = "SELECT SUM(file_size) FROM downloaded_music";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            // An aggregate query produces one row even over no data, so the first-row branch is
            // the one that sets the result.
            if (_cursor.moveToFirst()) {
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

    @Override
    public ArrayList getAllLocalMusic() {
        // LEFT JOIN keeps tracks whose artist or album row is missing, and IFNULL turns their text
        // into an empty string. The ORDER BY uses the raw L_AR and L_AL sort keys, not the IFNULL
        // aliases, and SQLite sorts NULL before any value, so tracks with no artist row come
        // first.
        final String _sql = "\n"
                + "        SELECT\n"
                + "        LM.ms_media_id AS ms_media_id,\n"
                + "        LM.title AS music_title,\n"
                + "        LM.music_reading AS music_reading,\n"
                + "        LM.sort_key AS music_sort_key,\n"
                + "        LM.ms_artist_id AS ms_artist_id,\n"
                + "        LM.ms_album_id AS ms_album_id,\n"
                + "        LM.tieup AS tieup,\n"
                + "        LM.duration AS duration,\n"
                + "        LM.file_size AS file_size,\n"
                + "        LM.cloud_track_id AS cloud_track_id,\n"
                + "        LM.music_content_uri AS music_content_uri,\n"
                + "        LM.track_number AS track_number,\n"
                + "        LM.disc_number AS disc_number,\n"
                + "        IFNULL(L_AR.artist_name, '') AS artist_name,\n"
                + "        IFNULL(L_AR.artist_reading, '') AS artist_reading,\n"
                + "        IFNULL(L_AR.sort_key, '') AS artist_sort_key,\n"
                + "        IFNULL(L_AL.album_name, '') AS album_name,\n"
                + "        IFNULL(L_AL.album_reading, '') AS album_reading,\n"
                + "        IFNULL(L_AL.album_artist_name, '') AS album_artist_name,\n"
                + "        IFNULL(L_AL.sort_key, '') AS album_sort_key,\n"
                + "        IFNULL(L_AL.image_url, '') AS image_url\n"
                + "        FROM local_music AS LM\n"
                + "        LEFT JOIN local_artist AS L_AR ON LM.ms_artist_id=L_AR.ms_artist_id\n"
                + "        LEFT JOIN local_album AS L_AL ON LM.ms_album_id=L_AL.ms_album_id\n"
                + "        ORDER BY L_AR.sort_key, L_AL.sort_key, LM.sort_key ASC\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are read by position 0 to 20, in the order of the SELECT list. Adding or
            // moving a selected column means renumbering every getter below it.
            final ArrayList<LocalMusicsWithArtistAndAlbum> _result = new ArrayList<LocalMusicsWithArtistAndAlbum>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalMusicsWithArtistAndAlbum _item;
                final long _tmpMsMediaId;
                _tmpMsMediaId = _cursor.getLong(0);
                final String _tmpTitle;
                if (_cursor.isNull(1)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(1);
                }
                final String _tmpMusicReading;
                if (_cursor.isNull(2)) {
                    _tmpMusicReading = null;
                } else {
                    _tmpMusicReading = _cursor.getString(2);
                }
                final String _tmpSortKey;
                if (_cursor.isNull(3)) {
                    _tmpSortKey = null;
                } else {
                    _tmpSortKey = _cursor.getString(3);
                }
                final long _tmpMsArtistId;
                _tmpMsArtistId = _cursor.getLong(4);
                final long _tmpMsAlbumId;
                _tmpMsAlbumId = _cursor.getLong(5);
                final String _tmpTieup;
                if (_cursor.isNull(6)) {
                    _tmpTieup = null;
                } else {
                    _tmpTieup = _cursor.getString(6);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(7);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(8);
                final long _tmpCloudTrackId;
                // cloud_track_id, like the other numeric columns, is read with getLong and no null
                // branch.
                _tmpCloudTrackId = _cursor.getLong(9);
                final String _tmpMusicContentUri;
                if (_cursor.isNull(10)) {
                    _tmpMusicContentUri = null;
                } else {
                    _tmpMusicContentUri = _cursor.getString(10);
                }
                final int _tmpTrackNumber;
                _tmpTrackNumber = _cursor.getInt(11);
                final int _tmpDiscNumber;
                _tmpDiscNumber = _cursor.getInt(12);
                final String _tmpArtistName;
                // Columns 13 to 20 come through IFNULL, so isNull is false for them, and a missing
                // artist or album reads as an empty string rather than null.
                if (_cursor.isNull(13)) {
                    _tmpArtistName = null;
                } else {
                    _tmpArtistName = _cursor.getString(13);
                }
                final String _tmpArtistReading;
                if (_cursor.isNull(14)) {
                    _tmpArtistReading = null;
                } else {
                    _tmpArtistReading = _cursor.getString(14);
                }
                final String _tmpArtistSortKey;
                if (_cursor.isNull(15)) {
                    _tmpArtistSortKey = null;
                } else {
                    _tmpArtistSortKey = _cursor.getString(15);
                }
                final String _tmpAlbumName;
                if (_cursor.isNull(16)) {
                    _tmpAlbumName = null;
                } else {
                    _tmpAlbumName = _cursor.getString(16);
                }
                final String _tmpAlbumReading;
                if (_cursor.isNull(17)) {
                    _tmpAlbumReading = null;
                } else {
                    _tmpAlbumReading = _cursor.getString(17);
                }
                final String _tmpAlbumArtistName;
                if (_cursor.isNull(18)) {
                    _tmpAlbumArtistName = null;
                } else {
                    _tmpAlbumArtistName = _cursor.getString(18);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(19)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(19);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(20)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(20);
                }
                // Arguments follow the LocalMusicsWithArtistAndAlbum constructor. The album sort
                // key, read from column 19, is passed before the album artist name from column 18.
                _item = new LocalMusicsWithArtistAndAlbum(_tmpMsMediaId,_tmpTitle,_tmpMusicReading,_tmpSortKey,_tmpMsArtistId,_tmpMsAlbumId,_tmpTieup,_tmpDuration,_tmpFileSize,_tmpCloudTrackId,_tmpMusicContentUri,_tmpTrackNumber,_tmpDiscNumber,_tmpArtistName,_tmpArtistReading,_tmpArtistSortKey,_tmpAlbumName,_tmpAlbumReading,_tmpAlbumSortKey,_tmpAlbumArtistName,_tmpImageUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each computation calls getAllDownloaded, so the LiveData carries that method's filter and
     * its lack of ordering.
     */
    @Override
    public LiveData<List<CloudMusicView>> observeAllDownloaded() {
        // The view joins cloud_music, downloaded_music and file_info, so a change to any of them
        // reads the rows again through getAllDownloaded.
        return __db.getInvalidationTracker().createLiveData(new String[]{"cloud_music", "downloaded_music", "file_info"}, false, new Callable<List<CloudMusicView>>() {
            @Override
            public List<CloudMusicView> call() throws Exception {
                return getAllDownloaded();
            }
        });
    }

    @Override
    public ArrayList getAllDownloaded() {
        final String _sql = "\n"
                + "        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Name lookups are resolved once per query, before the row loop, so the loop only
            // reads by index.
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleReading = CursorUtil.getColumnIndexOrThrow(_cursor, "title_reading");
            final int _cursorIndexOfMusicSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "music_sort_key");
            final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
            final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
            final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "album_sort_key");
            final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfOneTimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
            final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
            final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfSoundQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_quality");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCacheUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
            final int _cursorIndexOfPlayTimeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_normal");
            final int _cursorIndexOfPlayTimeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_high");
            final int _cursorIndexOfDataSizeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_normal");
            final int _cursorIndexOfDataSizeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_high");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final ArrayList<CloudMusicView> _result = new ArrayList<CloudMusicView>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudMusicView _item;
                final long _tmpTrackId;
                _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTitleReading;
                if (_cursor.isNull(_cursorIndexOfTitleReading)) {
                    _tmpTitleReading = null;
                } else {
                    _tmpTitleReading = _cursor.getString(_cursorIndexOfTitleReading);
                }
                final String _tmpMusicSortKey;
                if (_cursor.isNull(_cursorIndexOfMusicSortKey)) {
                    _tmpMusicSortKey = null;
                } else {
                    _tmpMusicSortKey = _cursor.getString(_cursorIndexOfMusicSortKey);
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
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpAlbumTitle;
                if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
                    _tmpAlbumTitle = null;
                } else {
                    _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
                }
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
                final String _tmpOneTimeUrl;
                if (_cursor.isNull(_cursorIndexOfOneTimeUrl)) {
                    _tmpOneTimeUrl = null;
                } else {
                    _tmpOneTimeUrl = _cursor.getString(_cursorIndexOfOneTimeUrl);
                }
                final int _tmpDiscNo;
                _tmpDiscNo = _cursor.getInt(_cursorIndexOfDiscNo);
                final int _tmpTrackNo;
                _tmpTrackNo = _cursor.getInt(_cursorIndexOfTrackNo);
                final int _tmpIsFavorite;
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                final int _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
                final AudioBitrate _tmpSoundQuality;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSoundQuality)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSoundQuality);
                }
                // The same converter maps sound_quality here as in the other view readers, so all
                // of them agree on the AudioBitrate value.
                _tmpSoundQuality = __converters.fromStringToAudioBitrate(_tmp);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpCacheUpdateDate;
                _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdateDate);
                final long _tmpPlayTimeNormal;
                _tmpPlayTimeNormal = _cursor.getLong(_cursorIndexOfPlayTimeNormal);
                final long _tmpPlayTimeHigh;
                _tmpPlayTimeHigh = _cursor.getLong(_cursorIndexOfPlayTimeHigh);
                final long _tmpDataSizeNormal;
                _tmpDataSizeNormal = _cursor.getLong(_cursorIndexOfDataSizeNormal);
                final long _tmpDataSizeHigh;
                _tmpDataSizeHigh = _cursor.getLong(_cursorIndexOfDataSizeHigh);
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                // The same constructor order as in getDownloadedOrderByCacheUpdate; the two
                // mappings must change together.
                _item = new CloudMusicView(_tmpTrackId,_tmpTitle,_tmpTitleReading,_tmpMusicSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumSortKey,_tmpPlayTimeNormal,_tmpPlayTimeHigh,_tmpDataSizeNormal,_tmpDataSizeHigh,_tmpTieup,_tmpImageUrl,_tmpOneTimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpSoundQuality,_tmpFileSize,_tmpMediaType,_tmpCacheUpdateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateDownloadDate(final long trackId, final long downloadDate) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadDate.acquire();
        int _argIndex = 1;
        // Index 1 is the SET value and index 2 is the WHERE key, matching the placeholder order in
        // MusicUpdateDownloadDateStatement. Swapping them would write the date as a track id.
        _stmt.bindLong(_argIndex, downloadDate);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, trackId);
        __db.beginTransaction();
        try {
            // The affected-row count is dropped, so updating a track with no download row goes
            // unnoticed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDownloadDate.release(_stmt);
        }
    }

    @Override
    public ArrayList getDownloadedByArtistName(final String artistName) {
        final String _sql = "\n"
                + "        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded AND artist_name=?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as SQL NULL. Because artist_name = NULL is never true, the result
        // is an empty list, not the tracks that have no artist.
        if (artistName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, artistName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-based lookup as the other cloud_music_view readers; a change to the view's
            // columns must be reflected in all of them.
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleReading = CursorUtil.getColumnIndexOrThrow(_cursor, "title_reading");
            final int _cursorIndexOfMusicSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "music_sort_key");
            final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
            final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
            final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "album_sort_key");
            final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfOneTimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
            final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
            final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfSoundQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_quality");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCacheUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
            final int _cursorIndexOfPlayTimeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_normal");
            final int _cursorIndexOfPlayTimeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_high");
            final int _cursorIndexOfDataSizeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_normal");
            final int _cursorIndexOfDataSizeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_high");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final ArrayList<CloudMusicView> _result = new ArrayList<CloudMusicView>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudMusicView _item;
                final long _tmpTrackId;
                _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTitleReading;
                if (_cursor.isNull(_cursorIndexOfTitleReading)) {
                    _tmpTitleReading = null;
                } else {
                    _tmpTitleReading = _cursor.getString(_cursorIndexOfTitleReading);
                }
                final String _tmpMusicSortKey;
                if (_cursor.isNull(_cursorIndexOfMusicSortKey)) {
                    _tmpMusicSortKey = null;
                } else {
                    _tmpMusicSortKey = _cursor.getString(_cursorIndexOfMusicSortKey);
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
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpAlbumTitle;
                if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
                    _tmpAlbumTitle = null;
                } else {
                    _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
                }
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
                final String _tmpOneTimeUrl;
                if (_cursor.isNull(_cursorIndexOfOneTimeUrl)) {
                    _tmpOneTimeUrl = null;
                } else {
                    _tmpOneTimeUrl = _cursor.getString(_cursorIndexOfOneTimeUrl);
                }
                final int _tmpDiscNo;
                _tmpDiscNo = _cursor.getInt(_cursorIndexOfDiscNo);
                final int _tmpTrackNo;
                _tmpTrackNo = _cursor.getInt(_cursorIndexOfTrackNo);
                final int _tmpIsFavorite;
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                final int _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
                final AudioBitrate _tmpSoundQuality;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSoundQuality)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSoundQuality);
                }
                _tmpSoundQuality = __converters.fromStringToAudioBitrate(_tmp);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpCacheUpdateDate;
                _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdateDate);
                final long _tmpPlayTimeNormal;
                _tmpPlayTimeNormal = _cursor.getLong(_cursorIndexOfPlayTimeNormal);
                final long _tmpPlayTimeHigh;
                _tmpPlayTimeHigh = _cursor.getLong(_cursorIndexOfPlayTimeHigh);
                final long _tmpDataSizeNormal;
                _tmpDataSizeNormal = _cursor.getLong(_cursorIndexOfDataSizeNormal);
                final long _tmpDataSizeHigh;
                _tmpDataSizeHigh = _cursor.getLong(_cursorIndexOfDataSizeHigh);
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                // The argument order matches the other CloudMusicView readers, with play time and
                // data size after the album sort key.
                _item = new CloudMusicView(_tmpTrackId,_tmpTitle,_tmpTitleReading,_tmpMusicSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumSortKey,_tmpPlayTimeNormal,_tmpPlayTimeHigh,_tmpDataSizeNormal,_tmpDataSizeHigh,_tmpTieup,_tmpImageUrl,_tmpOneTimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpSoundQuality,_tmpFileSize,_tmpMediaType,_tmpCacheUpdateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getFavorites() {
        final String _sql = "SELECT * FROM cloud_music WHERE is_favorite=1 ORDER BY update_date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleReading = CursorUtil.getColumnIndexOrThrow(_cursor, "title_reading");
            final int _cursorIndexOfMusicSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "music_sort_key");
            final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
            final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
            final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "album_sort_key");
            final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfOneTimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
            final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
            final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            // Only the 17 cloud_music columns are mapped, in the same order that
            // CloudMusicInsertAdapter writes them.
            final ArrayList<CloudMusicEntity> _result = new ArrayList<CloudMusicEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudMusicEntity _item;
                final long _tmpTrackId;
                _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTitleReading;
                if (_cursor.isNull(_cursorIndexOfTitleReading)) {
                    _tmpTitleReading = null;
                } else {
                    _tmpTitleReading = _cursor.getString(_cursorIndexOfTitleReading);
                }
                final String _tmpMusicSortKey;
                if (_cursor.isNull(_cursorIndexOfMusicSortKey)) {
                    _tmpMusicSortKey = null;
                } else {
                    _tmpMusicSortKey = _cursor.getString(_cursorIndexOfMusicSortKey);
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
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpAlbumTitle;
                if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
                    _tmpAlbumTitle = null;
                } else {
                    _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
                }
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
                final String _tmpOneTimeUrl;
                if (_cursor.isNull(_cursorIndexOfOneTimeUrl)) {
                    _tmpOneTimeUrl = null;
                } else {
                    _tmpOneTimeUrl = _cursor.getString(_cursorIndexOfOneTimeUrl);
                }
                final int _tmpDiscNo;
                _tmpDiscNo = _cursor.getInt(_cursorIndexOfDiscNo);
                final int _tmpTrackNo;
                _tmpTrackNo = _cursor.getInt(_cursorIndexOfTrackNo);
                final int _tmpIsFavorite;
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                _item = new CloudMusicEntity(_tmpTrackId,_tmpTitle,_tmpTitleReading,_tmpMusicSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumSortKey,_tmpTieup,_tmpImageUrl,_tmpOneTimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsFavorite,_tmpUpdateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearFavorite(final long trackId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavorite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, trackId);
        __db.beginTransaction();
        try {
            // The UPDATE touches at most the rows matching the bound id; the changed count is not
            // reported.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearFavorite.release(_stmt);
        }
    }

    @Override
    public void deleteDownloaded(final long cloudTrackId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloaded.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cloudTrackId);
        __db.beginTransaction();
        try {
            // Deleting an id that has no row is not an error; nothing changes and nothing is
            // reported.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDownloaded.release(_stmt);
        }
    }

    @Override
    public ArrayList getDownloaded() {
        final String _sql = "SELECT * FROM downloaded_music";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // A plain table read: the four columns are located by name below, as with the view
        // readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCloudTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_track_id");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final ArrayList<DownloadedMusicEntity> _result = new ArrayList<DownloadedMusicEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadedMusicEntity _item;
                final long _tmpCloudTrackId;
                _tmpCloudTrackId = _cursor.getLong(_cursorIndexOfCloudTrackId);
                final AudioBitrate _tmpQuality;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfQuality)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfQuality);
                }
                // quality passes through the converter the insert adapter used to write it, so a
                // stored value maps back to the same AudioBitrate.
                _tmpQuality = __converters.fromStringToAudioBitrate(_tmp);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                // Constructor order matches the downloaded_music insert column list: track id,
                // quality, file size, update date.
                _item = new DownloadedMusicEntity(_tmpCloudTrackId,_tmpQuality,_tmpFileSize,_tmpUpdateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getByArtistName(final String artistReading) {
        // The WHERE clause tests a LEFT JOINed column. Tracks without an artist row have NULL
        // there and are left out, so this query behaves like an inner join on local_artist.
        final String _sql = "\n"
                + "        SELECT\n"
                + "        LM.ms_media_id AS ms_media_id,\n"
                + "        LM.title AS music_title,\n"
                + "        LM.music_reading AS music_reading,\n"
                + "        LM.sort_key AS music_sort_key,\n"
                + "        LM.ms_artist_id AS ms_artist_id,\n"
                + "        LM.ms_album_id AS ms_album_id,\n"
                + "        LM.tieup AS tieup,\n"
                + "        LM.duration AS duration,\n"
                + "        LM.file_size AS file_size,\n"
                + "        LM.cloud_track_id AS cloud_track_id,\n"
                + "        LM.music_content_uri AS music_content_uri,\n"
                + "        LM.track_number AS track_number,\n"
                + "        LM.disc_number AS disc_number,\n"
                + "        IFNULL(L_AR.artist_name, '') AS artist_name,\n"
                + "        IFNULL(L_AR.artist_reading, '') AS artist_reading,\n"
                + "        IFNULL(L_AR.sort_key, '') AS artist_sort_key,\n"
                + "        IFNULL(L_AL.album_name, '') AS album_name,\n"
                + "        IFNULL(L_AL.album_reading, '') AS album_reading,\n"
                + "        IFNULL(L_AL.album_artist_name, '') AS album_artist_name,\n"
                + "        IFNULL(L_AL.sort_key, '') AS album_sort_key,\n"
                + "        IFNULL(L_AL.image_url, '') AS image_url\n"
                + "        FROM local_music AS LM\n"
                + "        LEFT JOIN local_artist AS L_AR ON LM.ms_artist_id=L_AR.ms_artist_id\n"
                + "        LEFT JOIN local_album AS L_AL ON LM.ms_album_id=L_AL.ms_album_id\n"
                + "        WHERE L_AR.artist_name=?\n"
                + "        ORDER BY L_AR.sort_key, L_AL.sort_key, LM.sort_key ASC\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, which equals nothing, so the result is an empty list.
        if (artistReading == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, artistReading);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Positional mapping identical to getAllLocalMusic; both must change together with the
            // SELECT list.
            final ArrayList<LocalMusicsWithArtistAndAlbum> _result = new ArrayList<LocalMusicsWithArtistAndAlbum>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalMusicsWithArtistAndAlbum _item;
                final long _tmpMsMediaId;
                _tmpMsMediaId = _cursor.getLong(0);
                final String _tmpTitle;
                if (_cursor.isNull(1)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(1);
                }
                final String _tmpMusicReading;
                if (_cursor.isNull(2)) {
                    _tmpMusicReading = null;
                } else {
                    _tmpMusicReading = _cursor.getString(2);
                }
                final String _tmpSortKey;
                if (_cursor.isNull(3)) {
                    _tmpSortKey = null;
                } else {
                    _tmpSortKey = _cursor.getString(3);
                }
                final long _tmpMsArtistId;
                _tmpMsArtistId = _cursor.getLong(4);
                final long _tmpMsAlbumId;
                _tmpMsAlbumId = _cursor.getLong(5);
                final String _tmpTieup;
                if (_cursor.isNull(6)) {
                    _tmpTieup = null;
                } else {
                    _tmpTieup = _cursor.getString(6);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(7);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(8);
                final long _tmpCloudTrackId;
                _tmpCloudTrackId = _cursor.getLong(9);
                final String _tmpMusicContentUri;
                if (_cursor.isNull(10)) {
                    _tmpMusicContentUri = null;
                } else {
                    _tmpMusicContentUri = _cursor.getString(10);
                }
                final int _tmpTrackNumber;
                _tmpTrackNumber = _cursor.getInt(11);
                final int _tmpDiscNumber;
                _tmpDiscNumber = _cursor.getInt(12);
                final String _tmpArtistName;
                if (_cursor.isNull(13)) {
                    _tmpArtistName = null;
                } else {
                    _tmpArtistName = _cursor.getString(13);
                }
                final String _tmpArtistReading;
                if (_cursor.isNull(14)) {
                    _tmpArtistReading = null;
                } else {
                    _tmpArtistReading = _cursor.getString(14);
                }
                final String _tmpArtistSortKey;
                if (_cursor.isNull(15)) {
                    _tmpArtistSortKey = null;
                } else {
                    _tmpArtistSortKey = _cursor.getString(15);
                }
                final String _tmpAlbumName;
                if (_cursor.isNull(16)) {
                    _tmpAlbumName = null;
                } else {
                    _tmpAlbumName = _cursor.getString(16);
                }
                final String _tmpAlbumReading;
                if (_cursor.isNull(17)) {
                    _tmpAlbumReading = null;
                } else {
                    _tmpAlbumReading = _cursor.getString(17);
                }
                final String _tmpAlbumArtistName;
                if (_cursor.isNull(18)) {
                    _tmpAlbumArtistName = null;
                } else {
                    _tmpAlbumArtistName = _cursor.getString(18);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(19)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(19);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(20)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(20);
                }
                _item = new LocalMusicsWithArtistAndAlbum(_tmpMsMediaId,_tmpTitle,_tmpMusicReading,_tmpSortKey,_tmpMsArtistId,_tmpMsAlbumId,_tmpTieup,_tmpDuration,_tmpFileSize,_tmpCloudTrackId,_tmpMusicContentUri,_tmpTrackNumber,_tmpDiscNumber,_tmpArtistName,_tmpArtistReading,_tmpArtistSortKey,_tmpAlbumName,_tmpAlbumReading,_tmpAlbumSortKey,_tmpAlbumArtistName,_tmpImageUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getByAlbumId(final long msAlbumId) {
        // Because the filter is on L_AL, a track whose ms_album_id has no local_album row is not
        // returned, even when its own ms_album_id equals the argument.
        final String _sql = "\n"
                + "        SELECT\n"
                + "        LM.ms_media_id AS ms_media_id,\n"
                + "        LM.title AS music_title,\n"
                + "        LM.music_reading AS music_reading,\n"
                + "        LM.sort_key AS music_sort_key,\n"
                + "        LM.ms_artist_id AS ms_artist_id,\n"
                + "        LM.ms_album_id AS ms_album_id,\n"
                + "        LM.tieup AS tieup,\n"
                + "        LM.duration AS duration,\n"
                + "        LM.file_size AS file_size,\n"
                + "        LM.cloud_track_id AS cloud_track_id,\n"
                + "        LM.music_content_uri AS music_content_uri,\n"
                + "        LM.track_number AS track_number,\n"
                + "        LM.disc_number AS disc_number,\n"
                + "        IFNULL(L_AR.artist_name, '') AS artist_name,\n"
                + "        IFNULL(L_AR.artist_reading, '') AS artist_reading,\n"
                + "        IFNULL(L_AR.sort_key, '') AS artist_sort_key,\n"
                + "        IFNULL(L_AL.album_name, '') AS album_name,\n"
                + "        IFNULL(L_AL.album_reading, '') AS album_reading,\n"
                + "        IFNULL(L_AL.album_artist_name, '') AS album_artist_name,\n"
                + "        IFNULL(L_AL.sort_key, '') AS album_sort_key,\n"
                + "        IFNULL(L_AL.image_url, '') AS image_url\n"
                + "        FROM local_music AS LM\n"
                + "        LEFT JOIN local_artist AS L_AR ON LM.ms_artist_id=L_AR.ms_artist_id\n"
                + "        LEFT JOIN local_album AS L_AL ON LM.ms_album_id=L_AL.ms_album_id\n"
                + "        WHERE L_AL.ms_album_id=?\n"
                + "        ORDER BY L_AR.sort_key, L_AL.sort_key, LM.sort_key ASC\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is a primitive long, so it needs no null branch.
        _statement.bindLong(_argIndex, msAlbumId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final ArrayList<LocalMusicsWithArtistAndAlbum> _result = new ArrayList<LocalMusicsWithArtistAndAlbum>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalMusicsWithArtistAndAlbum _item;
                final long _tmpMsMediaId;
                _tmpMsMediaId = _cursor.getLong(0);
                final String _tmpTitle;
                if (_cursor.isNull(1)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(1);
                }
                final String _tmpMusicReading;
                if (_cursor.isNull(2)) {
                    _tmpMusicReading = null;
                } else {
                    _tmpMusicReading = _cursor.getString(2);
                }
                final String _tmpSortKey;
                if (_cursor.isNull(3)) {
                    _tmpSortKey = null;
                } else {
                    _tmpSortKey = _cursor.getString(3);
                }
                final long _tmpMsArtistId;
                _tmpMsArtistId = _cursor.getLong(4);
                final long _tmpMsAlbumId;
                _tmpMsAlbumId = _cursor.getLong(5);
                final String _tmpTieup;
                if (_cursor.isNull(6)) {
                    _tmpTieup = null;
                } else {
                    _tmpTieup = _cursor.getString(6);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(7);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(8);
                final long _tmpCloudTrackId;
                _tmpCloudTrackId = _cursor.getLong(9);
                final String _tmpMusicContentUri;
                if (_cursor.isNull(10)) {
                    _tmpMusicContentUri = null;
                } else {
                    _tmpMusicContentUri = _cursor.getString(10);
                }
                final int _tmpTrackNumber;
                _tmpTrackNumber = _cursor.getInt(11);
                final int _tmpDiscNumber;
                _tmpDiscNumber = _cursor.getInt(12);
                final String _tmpArtistName;
                if (_cursor.isNull(13)) {
                    _tmpArtistName = null;
                } else {
                    _tmpArtistName = _cursor.getString(13);
                }
                final String _tmpArtistReading;
                if (_cursor.isNull(14)) {
                    _tmpArtistReading = null;
                } else {
                    _tmpArtistReading = _cursor.getString(14);
                }
                final String _tmpArtistSortKey;
                if (_cursor.isNull(15)) {
                    _tmpArtistSortKey = null;
                } else {
                    _tmpArtistSortKey = _cursor.getString(15);
                }
                final String _tmpAlbumName;
                if (_cursor.isNull(16)) {
                    _tmpAlbumName = null;
                } else {
                    _tmpAlbumName = _cursor.getString(16);
                }
                final String _tmpAlbumReading;
                if (_cursor.isNull(17)) {
                    _tmpAlbumReading = null;
                } else {
                    _tmpAlbumReading = _cursor.getString(17);
                }
                final String _tmpAlbumArtistName;
                if (_cursor.isNull(18)) {
                    _tmpAlbumArtistName = null;
                } else {
                    _tmpAlbumArtistName = _cursor.getString(18);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(19)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(19);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(20)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(20);
                }
                _item = new LocalMusicsWithArtistAndAlbum(_tmpMsMediaId,_tmpTitle,_tmpMusicReading,_tmpSortKey,_tmpMsArtistId,_tmpMsAlbumId,_tmpTieup,_tmpDuration,_tmpFileSize,_tmpCloudTrackId,_tmpMusicContentUri,_tmpTrackNumber,_tmpDiscNumber,_tmpArtistName,_tmpArtistReading,_tmpArtistSortKey,_tmpAlbumName,_tmpAlbumReading,_tmpAlbumSortKey,_tmpAlbumArtistName,_tmpImageUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList getDownloadedByAlbumId(final long msAlbumId) {
        final String _sql = "\n"
                + "        SELECT * FROM cloud_music_view WHERE 0 < is_downloaded AND album_id=?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long into the only placeholder; an id with no matching rows yields
        // an empty list.
        _statement.bindLong(_argIndex, msAlbumId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitleReading = CursorUtil.getColumnIndexOrThrow(_cursor, "title_reading");
            final int _cursorIndexOfMusicSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "music_sort_key");
            final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
            final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfArtistSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_sort_key");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfAlbumTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "album_title");
            final int _cursorIndexOfAlbumSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "album_sort_key");
            final int _cursorIndexOfTieup = CursorUtil.getColumnIndexOrThrow(_cursor, "tieup");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfOneTimeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "one_time_url");
            final int _cursorIndexOfDiscNo = CursorUtil.getColumnIndexOrThrow(_cursor, "disc_no");
            final int _cursorIndexOfTrackNo = CursorUtil.getColumnIndexOrThrow(_cursor, "track_no");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfSoundQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_quality");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfCacheUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_update_date");
            final int _cursorIndexOfPlayTimeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_normal");
            final int _cursorIndexOfPlayTimeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time_high");
            final int _cursorIndexOfDataSizeNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_normal");
            final int _cursorIndexOfDataSizeHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "data_size_high");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final ArrayList<CloudMusicView> _result = new ArrayList<CloudMusicView>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CloudMusicView _item;
                final long _tmpTrackId;
                _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTitleReading;
                if (_cursor.isNull(_cursorIndexOfTitleReading)) {
                    _tmpTitleReading = null;
                } else {
                    _tmpTitleReading = _cursor.getString(_cursorIndexOfTitleReading);
                }
                final String _tmpMusicSortKey;
                if (_cursor.isNull(_cursorIndexOfMusicSortKey)) {
                    _tmpMusicSortKey = null;
                } else {
                    _tmpMusicSortKey = _cursor.getString(_cursorIndexOfMusicSortKey);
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
                final long _tmpAlbumId;
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                final String _tmpAlbumTitle;
                if (_cursor.isNull(_cursorIndexOfAlbumTitle)) {
                    _tmpAlbumTitle = null;
                } else {
                    _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
                }
                final String _tmpAlbumSortKey;
                if (_cursor.isNull(_cursorIndexOfAlbumSortKey)) {
                    _tmpAlbumSortKey = null;
                } else {
                    _tmpAlbumSortKey = _cursor.getString(_cursorIndexOfAlbumSortKey);
                }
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
                final String _tmpOneTimeUrl;
                if (_cursor.isNull(_cursorIndexOfOneTimeUrl)) {
                    _tmpOneTimeUrl = null;
                } else {
                    _tmpOneTimeUrl = _cursor.getString(_cursorIndexOfOneTimeUrl);
                }
                final int _tmpDiscNo;
                _tmpDiscNo = _cursor.getInt(_cursorIndexOfDiscNo);
                final int _tmpTrackNo;
                _tmpTrackNo = _cursor.getInt(_cursorIndexOfTrackNo);
                final int _tmpIsFavorite;
                _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
                final long _tmpUpdateDate;
                _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                final int _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
                final AudioBitrate _tmpSoundQuality;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSoundQuality)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSoundQuality);
                }
                _tmpSoundQuality = __converters.fromStringToAudioBitrate(_tmp);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final long _tmpCacheUpdateDate;
                _tmpCacheUpdateDate = _cursor.getLong(_cursorIndexOfCacheUpdateDate);
                final long _tmpPlayTimeNormal;
                _tmpPlayTimeNormal = _cursor.getLong(_cursorIndexOfPlayTimeNormal);
                final long _tmpPlayTimeHigh;
                _tmpPlayTimeHigh = _cursor.getLong(_cursorIndexOfPlayTimeHigh);
                final long _tmpDataSizeNormal;
                _tmpDataSizeNormal = _cursor.getLong(_cursorIndexOfDataSizeNormal);
                final long _tmpDataSizeHigh;
                _tmpDataSizeHigh = _cursor.getLong(_cursorIndexOfDataSizeHigh);
                final int _tmpMediaType;
                _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
                _item = new CloudMusicView(_tmpTrackId,_tmpTitle,_tmpTitleReading,_tmpMusicSortKey,_tmpArtistId,_tmpArtistName,_tmpArtistSortKey,_tmpAlbumId,_tmpAlbumTitle,_tmpAlbumSortKey,_tmpPlayTimeNormal,_tmpPlayTimeHigh,_tmpDataSizeNormal,_tmpDataSizeHigh,_tmpTieup,_tmpImageUrl,_tmpOneTimeUrl,_tmpDiscNo,_tmpTrackNo,_tmpIsFavorite,_tmpUpdateDate,_tmpIsDownloaded,_tmpSoundQuality,_tmpFileSize,_tmpMediaType,_tmpCacheUpdateDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertDownloadedMusic(final CloudMusicEntity cloudMusicEntity,
                                      final AudioBitrate quality,
                                      final long fileSize) {
        // No assertNotSuspendingTransaction before this begin; the nested insertCloudMusic and
        // insertDownloaded calls run that check themselves.
        __db.beginTransaction();
        try {
            // Both null checks throw before any write. The finally block then ends the transaction
            // without the success mark, so nothing is committed.
            Intrinsics.checkNotNullParameter(cloudMusicEntity, "cloudMusicEntity");
            Intrinsics.checkNotNullParameter(quality, "soundQuality");
            // The cloud_music row is written first. With OR REPLACE, a track already present is
            // overwritten by what cloudMusicEntity carries, including its is_favorite value.
            insertCloudMusic(cloudMusicEntity);
            // The download row takes its key from the entity's track id and its update_date from
            // System.currentTimeMillis, in milliseconds; updateDownloadDate can later overwrite
            // that date.
            insertDownloaded(new DownloadedMusicEntity(cloudMusicEntity.getTrackId(), quality, fileSize, System.currentTimeMillis()));
            // Marks only the outer transaction; if insertDownloaded threw, this is skipped and the
            // cloud_music write rolls back with it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one cloud_music row in its own transaction, or inside
     * insertDownloadedMusic's outer one.
     */
    public void insertCloudMusic(final CloudMusicEntity cloudMusicEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCloudMusicEntity.insert(cloudMusicEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
