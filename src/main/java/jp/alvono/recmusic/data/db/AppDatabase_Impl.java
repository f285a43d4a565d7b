/*
 * Implements the app's Room database at schema version 8: it creates, drops and validates
 * twenty-four tables and two views, clears their rows on demand, supplies six migration objects
 * and hands out eighteen lazily built DAOs. The RoomOpenHelper built in createOpenHelper drives
 * the file's lifecycle. For a new file it calls createAllTables and onCreate; for an older one it
 * calls onPreMigrate, the migrations, onValidateSchema and onPostMigrate; it calls onOpen every
 * time. The tracker from createInvalidationTracker watches the same tables and maps each view to
 * the tables it reads. The DAO fields are the only state declared here, and each is set once under
 * this object's lock.
 */
package jp.alvono.recmusic.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.album.AdditionalInfoDao;
import app.album.CacheDaoImpl;
import app.album.AlbumDao;
import app.album.AlbumDao2;
import app.album.CachedApiDao;
import app.album.CachedApiDaoImpl;
import app.album.CloudArtistDao;
import app.album.CloudArtistDaoImpl;
import app.album.FileInfoDao;
import app.album.FileInfoDaoImpl;
import app.album.GenreDao;
import app.album.GenreDaoImpl;
import app.album.MaintenanceDao;
import app.album.MaintenanceDaoImpl;
import app.album.MusicDao;
import app.album.CloudMusicDaoImpl;
import app.album.MyPlaylistDao;
import app.album.MyPlaylistDaoImpl;
import app.album.NewsDao;
import app.album.NewsDaoImpl;
import app.album.NoticeDao;
import app.album.NoticeDaoImpl;
import app.album.OrderHistoryDao;
import app.album.OrderHistoryAlbumDao;
import app.album.PlayHistoryDao;
import app.album.PlayHistoryDaoImpl2;
import app.album.PlaylistDao;
import app.album.PlayHistoryDaoImpl;
import app.album.SearchHistoryDao;
import app.album.SearchHistoryDao2;
import app.album.SortOrderDao;
import app.album.SortOrderDaoImpl;
import app.album.UserPlaylistDao;
import app.album.UserPlaylistDaoImpl;
import app.album.VideoDao;
import app.album.CloudVideoDaoImpl;
import migrations.Migration2To3;
import migrations.Migration3To4;
import migrations.Migration4To5;
import migrations.Migration5To6;
import migrations.Migration6To7;
import migrations.Migration7To8;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every DAO field below starts null and is assigned by its own accessor inside
  // synchronized(this), at most once per accessor. Being volatile lets the unlocked fast path in
  // that accessor see a fully built object rather than a half-constructed one. This field receives
  // a CloudArtistDaoImpl on the first cloudArtistDao() call and keeps it for the life of this
  // database object.
  public volatile CloudArtistDao _cloudArtistDao;

  // Receives the AlbumDao2 that albumDao() builds on its first call; it stays null until some
  // caller asks for the album DAO.
  public volatile AlbumDao _albumDao;

  // Holds the MusicDao, which musicDao() fills with a CloudMusicDaoImpl the first time it is
  // needed.
  public volatile MusicDao _musicDao;

  // Holds the VideoDao, which videoDao() fills with a CloudVideoDaoImpl the first time it is
  // needed.
  public volatile VideoDao _videoDao;

  // Filled with a SearchHistoryDao2 by searchHistoryDao() on first use and reused by every later
  // call.
  public volatile SearchHistoryDao _searchHistoryDao;

  // Filled with a GenreDaoImpl by genreDao() on first use.
  public volatile GenreDao _genreDao;

  // Filled with a NoticeDaoImpl by noticeDao() on first use.
  public volatile NoticeDao _noticeDao;

  // Filled with a MaintenanceDaoImpl by maintenanceDao() on first use.
  public volatile MaintenanceDao _maintenanceDao;

  // Filled with a PlayHistoryDaoImpl2 by playHistoryDao(). That is a different class from the
  // PlayHistoryDaoImpl that playlistDao() builds, so the two fields never share an instance.
  public volatile PlayHistoryDao _playHistoryDao;

  // Filled with a CachedApiDaoImpl by cachedApiDao() on first use.
  public volatile CachedApiDao _cachedApiDao;

  // Typed as PlaylistDao, but playlistDao() fills it with a PlayHistoryDaoImpl, so that class is
  // the object callers of the accessor receive.
  public volatile PlaylistDao _playlistDao;

  // Filled with a MyPlaylistDaoImpl by myPlaylistDao() on first use.
  public volatile MyPlaylistDao _myPlaylistDao;

  // Filled with a FileInfoDaoImpl by fileInfoDao() on first use.
  public volatile FileInfoDao _fileInfoDao;

  // Typed as AdditionalInfoDao and filled by additionalInfoDao() with a CacheDaoImpl.
  public volatile AdditionalInfoDao _additionalInfoDao;

  // Filled with a SortOrderDaoImpl by sortOrderDao() on first use.
  public volatile SortOrderDao _sortOrderDao;

  // Filled with a NewsDaoImpl by newsDao() on first use.
  public volatile NewsDao _newsDao;

  // Filled with a UserPlaylistDaoImpl by userPlaylistDao() on first use.
  public volatile UserPlaylistDao _userPlaylistDao;

  // Typed as OrderHistoryDao and filled by orderHistoryDao() with an OrderHistoryAlbumDao.
  public volatile OrderHistoryDao _orderHistoryDao;

  // Removes every row from all twenty-four tables in a single transaction, then checkpoints the
  // write-ahead log and compacts the file. The tables, indexes and both views stay in place, and
  // the cached DAO objects in the fields above are untouched, so they remain usable against the
  // now empty tables.
  @Override
  public final void clearAllTables() {
    // Deleting and vacuuming block on disk I/O, so the call is refused on the main thread, unless
    // the database builder allowed main-thread queries. The check comes before any connection is
    // opened.
    super.assertNotMainThread();
    // Getting the writable database may itself open the file for the first time. That runs
    // creation or migration through the helper from createOpenHelper before any delete executes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using the RoomDatabase transaction methods instead of the raw connection keeps Room's own
      // bookkeeping, such as the invalidation tracker, in step with the deletes that follow.
      super.beginTransaction();
      // The order of these deletes carries no weight. Every validation block below expects an
      // empty foreign key set, so no delete can be blocked or cascaded by rows in another table.
      _db.execSQL("DELETE FROM `local_artist`");
      _db.execSQL("DELETE FROM `local_album`");
      _db.execSQL("DELETE FROM `local_music`");
      _db.execSQL("DELETE FROM `local_video`");
      // The cloud tables lose their rows here as well. cloud_album and cloud_artist are not read
      // by either view; cloud_music and cloud_video are.
      _db.execSQL("DELETE FROM `cloud_album`");
      _db.execSQL("DELETE FROM `cloud_artist`");
      _db.execSQL("DELETE FROM `cloud_music`");
      _db.execSQL("DELETE FROM `cloud_video`");
      _db.execSQL("DELETE FROM `cached_api`");
      // Views hold no rows of their own. Emptying cloud_music, cloud_video and the two downloaded
      // tables is therefore enough to leave cloud_music_view and cloud_video_view empty too.
      _db.execSQL("DELETE FROM `downloaded_music`");
      _db.execSQL("DELETE FROM `downloaded_video`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `notice`");
      _db.execSQL("DELETE FROM `maintenance`");
      // play_history is cleared like the rest. Its rows are not kept back by any condition here,
      // so they are lost along with everything else.
      _db.execSQL("DELETE FROM `play_history`");
      _db.execSQL("DELETE FROM `my_playlist`");
      _db.execSQL("DELETE FROM `playlist`");
      // Clearing file_info removes the play-time and data-size values that cloud_music_view joins
      // in. Any cloud_music rows inserted later show NULL for those columns until file_info is
      // filled again.
      _db.execSQL("DELETE FROM `file_info`");
      _db.execSQL("DELETE FROM `additional_info`");
      _db.execSQL("DELETE FROM `sort_order`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `user_playlist`");
      _db.execSQL("DELETE FROM `order_history_album`");
      // Reached only when all twenty-four deletes succeeded. If any of them throws, this line is
      // skipped, and endTransaction in the finally block rolls the whole batch back, so no table
      // is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing or rolling back, before the maintenance statements below,
      // which cannot do their work inside it.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file so the freed pages
      // are there for VACUUM to reclaim. query() returns a cursor, which is closed at once because
      // its result row is not needed. Because this sits in finally, it runs after a failed delete
      // too.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction. It is therefore skipped when the caller had
      // already opened an outer transaction around this call, and the file then keeps its free
      // pages until a later clear.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that notices writes and notifies observers. The table names passed at the
  // end must cover the tables created in createAllTables, or writes to a missing one would never
  // reach observers.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No entries: no table in this schema is mapped to a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the base tables its SELECT reads. An observer registered on a view name is
    // then woken by a write to any of those tables, since a view itself is never written.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    // cloud_music_view reads cloud_music and LEFT JOINs downloaded_music and file_info. A new
    // download row or a changed file_info row therefore counts as a change to the view, even when
    // cloud_music itself is untouched.
    HashSet<String> _tables_1 = new HashSet<String>(3);
    _tables_1.add("cloud_music");
    _tables_1.add("downloaded_music");
    _tables_1.add("file_info");
    _viewTables.put("cloud_music_view", _tables_1);
    // cloud_video_view joins only downloaded_video, so writes to file_info do not wake its
    // observers.
    HashSet<String> _tables_2 = new HashSet<String>(2);
    _tables_2.add("cloud_video");
    _tables_2.add("downloaded_video");
    _viewTables.put("cloud_video_view", _tables_2);
    // The twenty-four names follow createAllTables. The two views are left out here because they
    // are reached through the view map above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_artist","local_album","local_music","local_video","cloud_album","cloud_artist","cloud_music","cloud_video","cached_api","downloaded_music","downloaded_video","search_history","genre","notice","maintenance","play_history","my_playlist","playlist","file_info","additional_info","sort_order","news","user_playlist","order_history_album");
  }

  // Wraps the schema callbacks below in a RoomOpenHelper and asks the configured factory for the
  // SQLite helper of the named file. No file is opened here; the callbacks run when the returned
  // helper first hands out a database.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper records version 8 in the file, and an older file is upgraded through the
    // migrations. A file whose stored identity hash matches neither hash string passed after this
    // delegate is refused when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Called for a brand new file, and again after dropAllTables during a destructive migration.
      // Tables and indexes use IF NOT EXISTS, but the two CREATE VIEW statements do not, so the
      // views must be absent when this runs.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on _id keeps row ids from being reused. SQLite keeps the highest id in
        // sqlite_sequence, so after clearAllTables new rows continue above the old maximum rather
        // than restarting at 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_artist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ms_artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `artist_reading` TEXT NOT NULL, `sort_key` TEXT NOT NULL, `update_date` INTEGER NOT NULL)");
        // The unique index allows one row per ms_artist_id. A second insert with the same value
        // either fails or replaces, depending on the conflict strategy of the DAO that writes it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_artist_ms_artist_id` ON `local_artist` (`ms_artist_id`)");
        // The plain sort_key index lets listings ordered by that column avoid a full sort; it does
        // not restrict duplicate keys.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_artist_sort_key` ON `local_artist` (`sort_key`)");
        // local_album follows the same pattern as local_artist: an autoincrement _id, a unique
        // ms_album_id and a plain sort_key index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_album` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ms_album_id` INTEGER NOT NULL, `album_name` TEXT NOT NULL, `album_reading` TEXT NOT NULL, `sort_key` TEXT NOT NULL, `album_artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `update_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_album_ms_album_id` ON `local_album` (`ms_album_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_album_sort_key` ON `local_album` (`sort_key`)");
        // local_music stores ms_artist_id and ms_album_id as plain integers. Each has its own
        // index, but neither is a foreign key, so a track row may name an artist or album that has
        // no row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_music` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ms_media_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `music_reading` TEXT NOT NULL, `sort_key` TEXT NOT NULL, `ms_artist_id` INTEGER NOT NULL, `ms_album_id` INTEGER NOT NULL, `tieup` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `cloud_track_id` INTEGER NOT NULL, `music_content_uri` TEXT NOT NULL, `track_number` INTEGER NOT NULL, `disc_number` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_music_ms_artist_id` ON `local_music` (`ms_artist_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_music_ms_album_id` ON `local_music` (`ms_album_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_music_sort_key` ON `local_music` (`sort_key`)");
        // ms_media_id gets an index here, but unlike the artist and album ids above it is not
        // unique, so two video rows may share the same value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_video` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ms_media_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_reading` TEXT NOT NULL, `sort_key` TEXT NOT NULL, `artist_name` TEXT NOT NULL, `album_name` TEXT NOT NULL, `tieup` TEXT NOT NULL, `duration` INTEGER NOT NULL, `video_content_uri` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `update_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_video_ms_media_id` ON `local_video` (`ms_media_id`)");
        // The cloud tables are keyed by ids given to them rather than by autoincrement. album_id
        // is the primary key and also has its own non-unique index, and validation expects both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_album` (`album_id` INTEGER NOT NULL, `album_name` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album_artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `sales_data` TEXT NOT NULL, `is_new_arrival` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`album_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_album_album_id` ON `cloud_album` (`album_id`)");
        // cloud_artist repeats that pattern with artist_id as both primary key and indexed column,
        // and with is_favorite stored as an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_artist` (`artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `profile` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`artist_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_artist_artist_id` ON `cloud_artist` (`artist_id`)");
        // track_id is the key that cloud_music_view uses to match downloaded_music.cloud_track_id
        // and file_info.track_id. Changing its name or type would break that view as well as this
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_music` (`track_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_reading` TEXT NOT NULL, `music_sort_key` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `artist_sort_key` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_title` TEXT NOT NULL, `album_sort_key` TEXT NOT NULL, `tieup` TEXT NOT NULL, `image_url` TEXT NOT NULL, `one_time_url` TEXT NOT NULL, `disc_no` INTEGER NOT NULL, `track_no` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`track_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_music_artist_id` ON `cloud_music` (`artist_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_music_album_id` ON `cloud_music` (`album_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_music_music_sort_key` ON `cloud_music` (`music_sort_key`)");
        // cloud_video uses track_id the same way for its match with
        // downloaded_video.cloud_track_id in cloud_video_view.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_video` (`track_id` INTEGER NOT NULL, `video_title` TEXT NOT NULL, `video_sort_key` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `artist_sort_key` TEXT NOT NULL, `play_time` INTEGER NOT NULL, `tieup` TEXT NOT NULL, `image_url` TEXT NOT NULL, `one_time_url` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`track_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_video_artist_id` ON `cloud_video` (`artist_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_video_video_sort_key` ON `cloud_video` (`video_sort_key`)");
        // One json row per display_id. A second write for the same display_id hits the primary
        // key, so updating a cached entry needs a replace or an update rather than a plain insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cached_api` (`display_id` INTEGER NOT NULL, `json` TEXT NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`display_id`))");
        // cloud_track_id is the primary key, so a cloud track has at most one download row. That
        // keeps the LEFT JOIN in cloud_music_view from repeating a track.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_music` (`cloud_track_id` INTEGER NOT NULL, `quality` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`cloud_track_id`))");
        // The same one-row-per-track rule holds for videos. The offline license, bitrates and
        // download URL live only here, and cloud_video_view exposes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_video` (`cloud_track_id` INTEGER NOT NULL, `quality` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `download_url` TEXT NOT NULL, `offline_license` TEXT NOT NULL, `downloaded_audio_bitrate` INTEGER NOT NULL, `downloaded_video_bitrate` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`cloud_track_id`))");
        // Search history rows get an autoincrement _id and carry no uniqueness on search_text, so
        // repeating the same text adds another row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_text` TEXT NOT NULL, `update_date` INTEGER NOT NULL)");
        // Genre rows are keyed by an autoincrement _id, not by theme_id, and theme_id has no index
        // or uniqueness.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme_id` INTEGER NOT NULL, `theme_name` TEXT NOT NULL, `comment` TEXT NOT NULL, `image_url` TEXT NOT NULL, `display_order` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
        // notice and maintenance share the same columns in a different order. Validation compares
        // columns by name, so that order difference is not checked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`notice_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`notice_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maintenance` (`notice_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `update_date` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`notice_id`))");
        // play_history is keyed by a TEXT polling_id. Its last three columns are the only ones in
        // the schema without NOT NULL, so rows may leave them NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`polling_id` TEXT NOT NULL, `product_type` INTEGER NOT NULL, `music_type` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `field_id` TEXT NOT NULL, `contents_id` TEXT NOT NULL, `track_id` INTEGER NOT NULL, `artist_id` INTEGER NOT NULL, `music_title` TEXT NOT NULL, `artist_name` TEXT NOT NULL, `album_title` TEXT NOT NULL, `bitrate` INTEGER NOT NULL, `play_store_timestamp` INTEGER NOT NULL, `play_start_timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `total_playback_seconds` INTEGER NOT NULL, `offline_flag` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, `user_id` TEXT, `free_user_frag` INTEGER, `free_trial_type` INTEGER, PRIMARY KEY(`polling_id`))");
        // The only index on play_history covers music_type.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_music_type` ON `play_history` (`music_type`)");
        // is_published is the only column with a DEFAULT. Inserts that omit it store 0, and the
        // validator below expects exactly that default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_playlist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `my_playlist_id` INTEGER NOT NULL, `playlist_name` TEXT NOT NULL, `description` TEXT NOT NULL, `image_url` TEXT NOT NULL, `is_published` INTEGER NOT NULL DEFAULT 0, `create_date` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
        // playlist is keyed and separately indexed by playlist_id, like the cloud tables above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`playlist_id` INTEGER NOT NULL, `playlist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_playlist_id` ON `playlist` (`playlist_id`)");
        // file_info rows are identified by the pair of media_type and track_id, not by _id alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_type` INTEGER NOT NULL, `track_id` INTEGER NOT NULL, `play_time_normal` INTEGER NOT NULL, `play_time_high` INTEGER NOT NULL, `data_size_normal` INTEGER NOT NULL, `data_size_high` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
        // This unique pair index allows at most one file_info row per media_type and track. With
        // the view's media_type=1 filter, each cloud_music row therefore joins at most one
        // file_info row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_info_media_type_track_id` ON `file_info` (`media_type`, `track_id`)");
        // additional_info is keyed by an autoincrement _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `additional_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `track_id` INTEGER NOT NULL, `music_title` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_title` TEXT NOT NULL, `album_artist_id` INTEGER NOT NULL, `album_artist_name` TEXT NOT NULL, `tieup` TEXT NOT NULL, `image_url` TEXT NOT NULL, `onetime_url` TEXT NOT NULL, `disc_no` INTEGER NOT NULL, `track_no` INTEGER NOT NULL, `is_napster` INTEGER NOT NULL, `update_date` INTEGER NOT NULL)");
        // Its unique track_id index allows a single row per track, so a second row for the same
        // track needs a replace or an update.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_additional_info_track_id` ON `additional_info` (`track_id`)");
        // sort_order mirrors cached_api: a single stored value per display_id, replaced rather
        // than appended.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sort_order` (`display_id` INTEGER NOT NULL, `sort_order` TEXT NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`display_id`))");
        // start_date is TEXT here, while update_date is an INTEGER as in the other tables, so the
        // two cannot be compared directly in SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `news_url` TEXT NOT NULL, `news_image_url` TEXT NOT NULL, `start_date` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        // user_playlist is keyed and separately indexed by playlist_id and also stores profile
        // fields alongside each playlist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_playlist` (`playlist_id` INTEGER NOT NULL, `playlist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `playlist_type` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `profile_name` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, PRIMARY KEY(`playlist_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_playlist_playlist_id` ON `user_playlist` (`playlist_id`)");
        // order_history_album is keyed and indexed by order_seq. sales_date and release_date are
        // TEXT, while order_timestamp and update_date are integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_history_album` (`order_seq` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `album_title` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `order_store_name` TEXT NOT NULL, `order_timestamp` INTEGER NOT NULL, `track_count` INTEGER NOT NULL, `sales_date` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `item_title` TEXT NOT NULL, `item_artist_name` TEXT NOT NULL, `release_date` TEXT NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`order_seq`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_history_album_order_seq` ON `order_history_album` (`order_seq`)");
        // One row per cloud_music row. Example: track 100 with a downloaded_music row gets
        // is_downloaded 100, and without one it gets -1. sound_quality, file_size and
        // cache_update_date are NULL when there is no download. The file_info columns are NULL
        // unless a row with media_type 1 matches, and then media_type reads 1.
        _db.execSQL("CREATE VIEW `cloud_music_view` AS SELECT\n        cloud_music.*,\n        ifnull(downloaded_music.cloud_track_id, -1) AS is_downloaded,\n        downloaded_music.quality AS sound_quality,\n        downloaded_music.file_size AS file_size,\n        downloaded_music.update_date AS cache_update_date,\n        file_info.play_time_normal AS play_time_normal,\n        file_info.play_time_high AS play_time_high,\n        file_info.data_size_normal AS data_size_normal,\n        file_info.data_size_high AS data_size_high,\n        file_info.media_type AS media_type\n        FROM cloud_music\n        LEFT JOIN downloaded_music ON downloaded_music.cloud_track_id=cloud_music.track_id\n        LEFT JOIN file_info ON file_info.media_type=1 AND file_info.track_id=cloud_music.track_id\n        ORDER BY cloud_music.music_sort_key, cloud_music.artist_name ASC");
        // Unlike the music view, every download column is wrapped in ifnull, so a video with no
        // downloaded_video row still reads is_downloaded -1 and zero sizes, bitrates and dates.
        // Rows are ordered by video_sort_key and then artist_name.
        _db.execSQL("CREATE VIEW `cloud_video_view` AS SELECT\n        cloud_video.*,\n        ifnull(downloaded_video.cloud_track_id, -1) AS is_downloaded,\n        ifnull(downloaded_video.file_size, 0) AS file_size,\n        ifnull(downloaded_video.download_url, \"\") AS download_url,\n        ifnull(downloaded_video.offline_license, \"\") AS offline_license,\n        ifnull(downloaded_video.downloaded_audio_bitrate, 0) AS downloaded_audio_bitrate,\n        ifnull(downloaded_video.downloaded_video_bitrate, 0) AS downloaded_video_bitrate,\n        ifnull(downloaded_video.update_date, 0) AS cache_update_date\n        FROM cloud_video\n        LEFT JOIN downloaded_video ON downloaded_video.cloud_track_id=cloud_video.track_id\n        ORDER BY cloud_video.video_sort_key, cloud_video.artist_name ASC");
        // room_master_table keeps the schema identity hash that RoomOpenHelper reads back on later
        // opens and compares with the hashes given to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row is keyed by id 42. INSERT OR REPLACE keeps exactly one row even when this
        // runs again after dropAllTables, which leaves room_master_table in place.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ac9c1d0626c32256c3b3d451bc41497')");
      }

      // Used during a destructive migration. It drops every table and both views, then notifies
      // each registered callback, after which createAllTables rebuilds the schema empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `local_artist`");
        _db.execSQL("DROP TABLE IF EXISTS `local_album`");
        _db.execSQL("DROP TABLE IF EXISTS `local_music`");
        _db.execSQL("DROP TABLE IF EXISTS `local_video`");
        _db.execSQL("DROP TABLE IF EXISTS `cloud_album`");
        _db.execSQL("DROP TABLE IF EXISTS `cloud_artist`");
        _db.execSQL("DROP TABLE IF EXISTS `cloud_music`");
        _db.execSQL("DROP TABLE IF EXISTS `cloud_video`");
        _db.execSQL("DROP TABLE IF EXISTS `cached_api`");
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_music`");
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_video`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `genre`");
        _db.execSQL("DROP TABLE IF EXISTS `notice`");
        _db.execSQL("DROP TABLE IF EXISTS `maintenance`");
        _db.execSQL("DROP TABLE IF EXISTS `play_history`");
        _db.execSQL("DROP TABLE IF EXISTS `my_playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `file_info`");
        _db.execSQL("DROP TABLE IF EXISTS `additional_info`");
        _db.execSQL("DROP TABLE IF EXISTS `sort_order`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `user_playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `order_history_album`");
        // The views go last. They must be gone before createAllTables runs again, because its
        // CREATE VIEW statements have no IF NOT EXISTS.
        _db.execSQL("DROP VIEW IF EXISTS `cloud_music_view`");
        _db.execSQL("DROP VIEW IF EXISTS `cloud_video_view`");
        // mCallbacks is the builder's callback list and may be null when none were added. Each
        // callback hears of the drop only after every table and view is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and forwards to each builder callback in list
      // order; with no callbacks it does nothing.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set before the tracker is initialised because the tracker sets up its
      // tracking on this connection. Callbacks run last, so they see a database whose change
      // tracking is already active.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps and clears Room's full-text-search sync triggers from the
      // file, so migrations rewrite tables without those triggers present.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no shadow tables appear in createInvalidationTracker, so there are no
      // sync triggers to recreate after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live file against the expected schema, table by table in createAllTables order,
      // then both views. It stops at the first mismatch with a message giving the expected and
      // found descriptions. RoomOpenHelper turns a false result into an exception, so a migration
      // that leaves any column, index or view different blocks opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQLite type, whether it is NOT NULL, and its position in the
        // primary key (1 for the single key column, 0 for the rest). It also gives the expected
        // default, null meaning none, and where the expectation came from. Six columns here match
        // the six in the DDL.
        final HashMap<String, TableInfo.Column> _columnsLocalArtist = new HashMap<String, TableInfo.Column>(6);
        _columnsLocalArtist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalArtist.put("ms_artist_id", new TableInfo.Column("ms_artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalArtist.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalArtist.put("artist_reading", new TableInfo.Column("artist_reading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalArtist.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalArtist.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every table here expects an empty foreign key set, so a migration that adds a foreign
        // key to any table would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalArtist = new HashSet<TableInfo.ForeignKey>(0);
        // Index entries carry name, unique flag, columns and sort orders. Names must equal those
        // in the CREATE INDEX statements, since the live indexes are compared including their
        // names.
        final HashSet<TableInfo.Index> _indicesLocalArtist = new HashSet<TableInfo.Index>(2);
        _indicesLocalArtist.add(new TableInfo.Index("index_local_artist_ms_artist_id", true, Arrays.asList("ms_artist_id"), Arrays.asList("ASC")));
        _indicesLocalArtist.add(new TableInfo.Index("index_local_artist_sort_key", false, Arrays.asList("sort_key"), Arrays.asList("ASC")));
        final TableInfo _infoLocalArtist = new TableInfo("local_artist", _columnsLocalArtist, _foreignKeysLocalArtist, _indicesLocalArtist);
        // TableInfo.read asks SQLite for the table's current columns, foreign keys and indexes. If
        // the table is missing, the result has no columns and cannot equal the expectation.
        final TableInfo _existingLocalArtist = TableInfo.read(_db, "local_artist");
        // Comparison is by column name, so column order in the file does not matter. Type,
        // nullability, key position, default and the index set do.
        if (!_infoLocalArtist.equals(_existingLocalArtist)) {
          return new RoomOpenHelper.ValidationResult(false, "local_artist(jp.alvono.recmusic.data.db.entity.LocalArtistEntityImpl).\n"
                  + " Expected:\n" + _infoLocalArtist + "\n"
                  + " Found:\n" + _existingLocalArtist);
        }
        // local_album expects eight columns with _id as key, plus the unique ms_album_id index and
        // the plain sort_key index.
        final HashMap<String, TableInfo.Column> _columnsLocalAlbum = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalAlbum.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("ms_album_id", new TableInfo.Column("ms_album_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("album_name", new TableInfo.Column("album_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("album_reading", new TableInfo.Column("album_reading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("album_artist_name", new TableInfo.Column("album_artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalAlbum = new HashSet<TableInfo.Index>(2);
        _indicesLocalAlbum.add(new TableInfo.Index("index_local_album_ms_album_id", true, Arrays.asList("ms_album_id"), Arrays.asList("ASC")));
        _indicesLocalAlbum.add(new TableInfo.Index("index_local_album_sort_key", false, Arrays.asList("sort_key"), Arrays.asList("ASC")));
        final TableInfo _infoLocalAlbum = new TableInfo("local_album", _columnsLocalAlbum, _foreignKeysLocalAlbum, _indicesLocalAlbum);
        final TableInfo _existingLocalAlbum = TableInfo.read(_db, "local_album");
        if (!_infoLocalAlbum.equals(_existingLocalAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "local_album(jp.alvono.recmusic.data.db.entity.LocalAlbumEntityImpl).\n"
                  + " Expected:\n" + _infoLocalAlbum + "\n"
                  + " Found:\n" + _existingLocalAlbum);
        }
        // local_music expects fifteen NOT NULL columns and three non-unique indexes. Every integer
        // column must keep the INTEGER type and every text column the TEXT type.
        final HashMap<String, TableInfo.Column> _columnsLocalMusic = new HashMap<String, TableInfo.Column>(15);
        _columnsLocalMusic.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("ms_media_id", new TableInfo.Column("ms_media_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("music_reading", new TableInfo.Column("music_reading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("ms_artist_id", new TableInfo.Column("ms_artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("ms_album_id", new TableInfo.Column("ms_album_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("tieup", new TableInfo.Column("tieup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("cloud_track_id", new TableInfo.Column("cloud_track_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("music_content_uri", new TableInfo.Column("music_content_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("track_number", new TableInfo.Column("track_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("disc_number", new TableInfo.Column("disc_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMusic.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMusic = new HashSet<TableInfo.ForeignKey>(0);
        // The set is sized for three entries: the artist, album and sort_key indexes, none of them
        // unique.
        final HashSet<TableInfo.Index> _indicesLocalMusic = new HashSet<TableInfo.Index>(3);
        _indicesLocalMusic.add(new TableInfo.Index("index_local_music_ms_artist_id", false, Arrays.asList("ms_artist_id"), Arrays.asList("ASC")));
        _indicesLocalMusic.add(new TableInfo.Index("index_local_music_ms_album_id", false, Arrays.asList("ms_album_id"), Arrays.asList("ASC")));
        _indicesLocalMusic.add(new TableInfo.Index("index_local_music_sort_key", false, Arrays.asList("sort_key"), Arrays.asList("ASC")));
        final TableInfo _infoLocalMusic = new TableInfo("local_music", _columnsLocalMusic, _foreignKeysLocalMusic, _indicesLocalMusic);
        final TableInfo _existingLocalMusic = TableInfo.read(_db, "local_music");
        if (!_infoLocalMusic.equals(_existingLocalMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "local_music(jp.alvono.recmusic.data.db.entity.LocalMusicEntityImpl).\n"
                  + " Expected:\n" + _infoLocalMusic + "\n"
                  + " Found:\n" + _existingLocalMusic);
        }
        // local_video expects twelve columns and one non-unique index on ms_media_id.
        final HashMap<String, TableInfo.Column> _columnsLocalVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsLocalVideo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("ms_media_id", new TableInfo.Column("ms_media_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("title_reading", new TableInfo.Column("title_reading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("sort_key", new TableInfo.Column("sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("album_name", new TableInfo.Column("album_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("tieup", new TableInfo.Column("tieup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("video_content_uri", new TableInfo.Column("video_content_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideo.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideo = new HashSet<TableInfo.Index>(1);
        _indicesLocalVideo.add(new TableInfo.Index("index_local_video_ms_media_id", false, Arrays.asList("ms_media_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalVideo = new TableInfo("local_video", _columnsLocalVideo, _foreignKeysLocalVideo, _indicesLocalVideo);
        final TableInfo _existingLocalVideo = TableInfo.read(_db, "local_video");
        if (!_infoLocalVideo.equals(_existingLocalVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "local_video(jp.alvono.recmusic.data.db.entity.LocalVideoEntityImpl).\n"
                  + " Expected:\n" + _infoLocalVideo + "\n"
                  + " Found:\n" + _existingLocalVideo);
        }
        // cloud_album uses album_id as the key column instead of _id, so that column carries key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsCloudAlbum = new HashMap<String, TableInfo.Column>(9);
        _columnsCloudAlbum.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("album_name", new TableInfo.Column("album_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("album_artist_name", new TableInfo.Column("album_artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("sales_data", new TableInfo.Column("sales_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("is_new_arrival", new TableInfo.Column("is_new_arrival", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudAlbum.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudAlbum = new HashSet<TableInfo.Index>(1);
        // The key column also needs its own named index to exist. A file with only the primary key
        // on album_id would not pass.
        _indicesCloudAlbum.add(new TableInfo.Index("index_cloud_album_album_id", false, Arrays.asList("album_id"), Arrays.asList("ASC")));
        final TableInfo _infoCloudAlbum = new TableInfo("cloud_album", _columnsCloudAlbum, _foreignKeysCloudAlbum, _indicesCloudAlbum);
        final TableInfo _existingCloudAlbum = TableInfo.read(_db, "cloud_album");
        if (!_infoCloudAlbum.equals(_existingCloudAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_album(jp.alvono.recmusic.data.db.entity.CloudAlbumEntityImpl).\n"
                  + " Expected:\n" + _infoCloudAlbum + "\n"
                  + " Found:\n" + _existingCloudAlbum);
        }
        // cloud_artist expects five columns, with artist_id at key position 1 and a separate index
        // on it.
        final HashMap<String, TableInfo.Column> _columnsCloudArtist = new HashMap<String, TableInfo.Column>(5);
        _columnsCloudArtist.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudArtist.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudArtist.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudArtist.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudArtist.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudArtist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudArtist = new HashSet<TableInfo.Index>(1);
        _indicesCloudArtist.add(new TableInfo.Index("index_cloud_artist_artist_id", false, Arrays.asList("artist_id"), Arrays.asList("ASC")));
        final TableInfo _infoCloudArtist = new TableInfo("cloud_artist", _columnsCloudArtist, _foreignKeysCloudArtist, _indicesCloudArtist);
        final TableInfo _existingCloudArtist = TableInfo.read(_db, "cloud_artist");
        if (!_infoCloudArtist.equals(_existingCloudArtist)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_artist(jp.alvono.recmusic.data.db.entity.CloudArtistEntityImpl).\n"
                  + " Expected:\n" + _infoCloudArtist + "\n"
                  + " Found:\n" + _existingCloudArtist);
        }
        // cloud_music expects seventeen columns. The view check further down depends on these
        // names too, since the view selects cloud_music.*.
        final HashMap<String, TableInfo.Column> _columnsCloudMusic = new HashMap<String, TableInfo.Column>(17);
        _columnsCloudMusic.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("title_reading", new TableInfo.Column("title_reading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("music_sort_key", new TableInfo.Column("music_sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("artist_sort_key", new TableInfo.Column("artist_sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("album_title", new TableInfo.Column("album_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("album_sort_key", new TableInfo.Column("album_sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("tieup", new TableInfo.Column("tieup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("one_time_url", new TableInfo.Column("one_time_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("disc_no", new TableInfo.Column("disc_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("track_no", new TableInfo.Column("track_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudMusic.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudMusic = new HashSet<TableInfo.Index>(3);
        _indicesCloudMusic.add(new TableInfo.Index("index_cloud_music_artist_id", false, Arrays.asList("artist_id"), Arrays.asList("ASC")));
        _indicesCloudMusic.add(new TableInfo.Index("index_cloud_music_album_id", false, Arrays.asList("album_id"), Arrays.asList("ASC")));
        _indicesCloudMusic.add(new TableInfo.Index("index_cloud_music_music_sort_key", false, Arrays.asList("music_sort_key"), Arrays.asList("ASC")));
        final TableInfo _infoCloudMusic = new TableInfo("cloud_music", _columnsCloudMusic, _foreignKeysCloudMusic, _indicesCloudMusic);
        final TableInfo _existingCloudMusic = TableInfo.read(_db, "cloud_music");
        if (!_infoCloudMusic.equals(_existingCloudMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_music(jp.alvono.recmusic.data.db.entity.CloudMusicEntityImpl).\n"
                  + " Expected:\n" + _infoCloudMusic + "\n"
                  + " Found:\n" + _existingCloudMusic);
        }
        // cloud_video expects twelve columns and two non-unique indexes, on artist_id and
        // video_sort_key.
        final HashMap<String, TableInfo.Column> _columnsCloudVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsCloudVideo.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("video_title", new TableInfo.Column("video_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("video_sort_key", new TableInfo.Column("video_sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("artist_sort_key", new TableInfo.Column("artist_sort_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("play_time", new TableInfo.Column("play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("tieup", new TableInfo.Column("tieup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("one_time_url", new TableInfo.Column("one_time_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudVideo.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudVideo = new HashSet<TableInfo.Index>(2);
        _indicesCloudVideo.add(new TableInfo.Index("index_cloud_video_artist_id", false, Arrays.asList("artist_id"), Arrays.asList("ASC")));
        _indicesCloudVideo.add(new TableInfo.Index("index_cloud_video_video_sort_key", false, Arrays.asList("video_sort_key"), Arrays.asList("ASC")));
        final TableInfo _infoCloudVideo = new TableInfo("cloud_video", _columnsCloudVideo, _foreignKeysCloudVideo, _indicesCloudVideo);
        final TableInfo _existingCloudVideo = TableInfo.read(_db, "cloud_video");
        if (!_infoCloudVideo.equals(_existingCloudVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_video(jp.alvono.recmusic.data.db.entity.CloudVideoEntityImpl).\n"
                  + " Expected:\n" + _infoCloudVideo + "\n"
                  + " Found:\n" + _existingCloudVideo);
        }
        // cached_api expects three columns and no indexes at all. An index added here by a
        // migration would therefore make this check fail.
        final HashMap<String, TableInfo.Column> _columnsCachedApi = new HashMap<String, TableInfo.Column>(3);
        _columnsCachedApi.put("display_id", new TableInfo.Column("display_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedApi.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedApi.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedApi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedApi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedApi = new TableInfo("cached_api", _columnsCachedApi, _foreignKeysCachedApi, _indicesCachedApi);
        final TableInfo _existingCachedApi = TableInfo.read(_db, "cached_api");
        if (!_infoCachedApi.equals(_existingCachedApi)) {
          return new RoomOpenHelper.ValidationResult(false, "cached_api(jp.alvono.recmusic.data.db.entity.CachedApiEntityImpl).\n"
                  + " Expected:\n" + _infoCachedApi + "\n"
                  + " Found:\n" + _existingCachedApi);
        }
        // downloaded_music expects four columns keyed by cloud_track_id and no indexes.
        final HashMap<String, TableInfo.Column> _columnsDownloadedMusic = new HashMap<String, TableInfo.Column>(4);
        _columnsDownloadedMusic.put("cloud_track_id", new TableInfo.Column("cloud_track_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMusic.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMusic.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMusic.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedMusic = new TableInfo("downloaded_music", _columnsDownloadedMusic, _foreignKeysDownloadedMusic, _indicesDownloadedMusic);
        final TableInfo _existingDownloadedMusic = TableInfo.read(_db, "downloaded_music");
        if (!_infoDownloadedMusic.equals(_existingDownloadedMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_music(jp.alvono.recmusic.data.db.entity.DownloadedMusicEntity).\n"
                  + " Expected:\n" + _infoDownloadedMusic + "\n"
                  + " Found:\n" + _existingDownloadedMusic);
        }
        // downloaded_video expects eight columns keyed by cloud_track_id. All of them are NOT NULL
        // in the table, even though the view maps missing rows to defaults.
        final HashMap<String, TableInfo.Column> _columnsDownloadedVideo = new HashMap<String, TableInfo.Column>(8);
        _columnsDownloadedVideo.put("cloud_track_id", new TableInfo.Column("cloud_track_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("offline_license", new TableInfo.Column("offline_license", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("downloaded_audio_bitrate", new TableInfo.Column("downloaded_audio_bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("downloaded_video_bitrate", new TableInfo.Column("downloaded_video_bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideo.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedVideo = new TableInfo("downloaded_video", _columnsDownloadedVideo, _foreignKeysDownloadedVideo, _indicesDownloadedVideo);
        final TableInfo _existingDownloadedVideo = TableInfo.read(_db, "downloaded_video");
        if (!_infoDownloadedVideo.equals(_existingDownloadedVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_video(jp.alvono.recmusic.data.db.entity.DownloadedVideoEntityImpl).\n"
                  + " Expected:\n" + _infoDownloadedVideo + "\n"
                  + " Found:\n" + _existingDownloadedVideo);
        }
        // search_history expects three columns and no indexes.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("search_text", new TableInfo.Column("search_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(jp.alvono.recmusic.data.db.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // genre expects seven columns with _id as the key and no index on theme_id.
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(7);
        _columnsGenre.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("theme_id", new TableInfo.Column("theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("theme_name", new TableInfo.Column("theme_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenre = new TableInfo("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new RoomOpenHelper.ValidationResult(false, "genre(jp.alvono.recmusic.data.db.entity.GenreEntity).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        // notice expects six columns keyed by notice_id.
        final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(6);
        _columnsNotice.put("notice_id", new TableInfo.Column("notice_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotice = new TableInfo("notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
        final TableInfo _existingNotice = TableInfo.read(_db, "notice");
        if (!_infoNotice.equals(_existingNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "notice(jp.alvono.recmusic.data.db.entity.NoticeEntityImpl).\n"
                  + " Expected:\n" + _infoNotice + "\n"
                  + " Found:\n" + _existingNotice);
        }
        // maintenance is put into its map in its own column order. The map is keyed by name, so
        // that order has no effect on the check.
        final HashMap<String, TableInfo.Column> _columnsMaintenance = new HashMap<String, TableInfo.Column>(6);
        _columnsMaintenance.put("notice_id", new TableInfo.Column("notice_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenance.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenance.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenance.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenance.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaintenance.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenance = new TableInfo("maintenance", _columnsMaintenance, _foreignKeysMaintenance, _indicesMaintenance);
        final TableInfo _existingMaintenance = TableInfo.read(_db, "maintenance");
        if (!_infoMaintenance.equals(_existingMaintenance)) {
          return new RoomOpenHelper.ValidationResult(false, "maintenance(jp.alvono.recmusic.data.db.entity.MaintenanceEntityImpl).\n"
                  + " Expected:\n" + _infoMaintenance + "\n"
                  + " Found:\n" + _existingMaintenance);
        }
        // play_history expects twenty-one columns, the largest set here, with the TEXT polling_id
        // as its key.
        final HashMap<String, TableInfo.Column> _columnsPlayHistory = new HashMap<String, TableInfo.Column>(21);
        _columnsPlayHistory.put("polling_id", new TableInfo.Column("polling_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("product_type", new TableInfo.Column("product_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("music_type", new TableInfo.Column("music_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("play_type", new TableInfo.Column("play_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("field_id", new TableInfo.Column("field_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("contents_id", new TableInfo.Column("contents_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("music_title", new TableInfo.Column("music_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("album_title", new TableInfo.Column("album_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("play_store_timestamp", new TableInfo.Column("play_store_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("play_start_timestamp", new TableInfo.Column("play_start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("total_playback_seconds", new TableInfo.Column("total_playback_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("offline_flag", new TableInfo.Column("offline_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false for these last three, matching their DDL without NOT NULL. A migration
        // that adds them as NOT NULL, or leaves them out, fails here.
        _columnsPlayHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("free_user_frag", new TableInfo.Column("free_user_frag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistory.put("free_trial_type", new TableInfo.Column("free_trial_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayHistory = new HashSet<TableInfo.Index>(1);
        _indicesPlayHistory.add(new TableInfo.Index("index_play_history_music_type", false, Arrays.asList("music_type"), Arrays.asList("ASC")));
        final TableInfo _infoPlayHistory = new TableInfo("play_history", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory);
        final TableInfo _existingPlayHistory = TableInfo.read(_db, "play_history");
        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "play_history(jp.alvono.recmusic.data.db.entity.PlayHistoryEntityImpl).\n"
                  + " Expected:\n" + _infoPlayHistory + "\n"
                  + " Found:\n" + _existingPlayHistory);
        }
        // my_playlist expects eight columns with _id as its key.
        final HashMap<String, TableInfo.Column> _columnsMyPlaylist = new HashMap<String, TableInfo.Column>(8);
        _columnsMyPlaylist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlaylist.put("my_playlist_id", new TableInfo.Column("my_playlist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlaylist.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlaylist.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlaylist.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text "0", matching DEFAULT 0 in the DDL. A migration that
        // adds is_published without that default fails validation.
        _columnsMyPlaylist.put("is_published", new TableInfo.Column("is_published", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlaylist.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyPlaylist.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyPlaylist = new TableInfo("my_playlist", _columnsMyPlaylist, _foreignKeysMyPlaylist, _indicesMyPlaylist);
        final TableInfo _existingMyPlaylist = TableInfo.read(_db, "my_playlist");
        if (!_infoMyPlaylist.equals(_existingMyPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "my_playlist(jp.alvono.recmusic.data.db.entity.MyPlaylistEntityImpl).\n"
                  + " Expected:\n" + _infoMyPlaylist + "\n"
                  + " Found:\n" + _existingMyPlaylist);
        }
        // playlist expects five columns and one non-unique index on its key.
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaylist.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(1);
        _indicesPlaylist.add(new TableInfo.Index("index_playlist_playlist_id", false, Arrays.asList("playlist_id"), Arrays.asList("ASC")));
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(jp.alvono.recmusic.data.db.entity.PlaylistEntityImpl).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // file_info expects eight columns with an autoincrement _id.
        final HashMap<String, TableInfo.Column> _columnsFileInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsFileInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("play_time_normal", new TableInfo.Column("play_time_normal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("play_time_high", new TableInfo.Column("play_time_high", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("data_size_normal", new TableInfo.Column("data_size_normal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("data_size_high", new TableInfo.Column("data_size_high", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfo.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfo = new HashSet<TableInfo.Index>(1);
        // The two-column index lists media_type before track_id, each ascending. Swapping the
        // order in a migration would be a different index and fail the check.
        _indicesFileInfo.add(new TableInfo.Index("index_file_info_media_type_track_id", true, Arrays.asList("media_type","track_id"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoFileInfo = new TableInfo("file_info", _columnsFileInfo, _foreignKeysFileInfo, _indicesFileInfo);
        final TableInfo _existingFileInfo = TableInfo.read(_db, "file_info");
        if (!_infoFileInfo.equals(_existingFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "file_info(jp.alvono.recmusic.data.db.entity.FileInfoEntityImpl).\n"
                  + " Expected:\n" + _infoFileInfo + "\n"
                  + " Found:\n" + _existingFileInfo);
        }
        // additional_info expects sixteen columns and one unique index on track_id.
        final HashMap<String, TableInfo.Column> _columnsAdditionalInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsAdditionalInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("music_title", new TableInfo.Column("music_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("album_title", new TableInfo.Column("album_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("album_artist_id", new TableInfo.Column("album_artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("album_artist_name", new TableInfo.Column("album_artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("tieup", new TableInfo.Column("tieup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("onetime_url", new TableInfo.Column("onetime_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("disc_no", new TableInfo.Column("disc_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("track_no", new TableInfo.Column("track_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("is_napster", new TableInfo.Column("is_napster", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdditionalInfo.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdditionalInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdditionalInfo = new HashSet<TableInfo.Index>(1);
        _indicesAdditionalInfo.add(new TableInfo.Index("index_additional_info_track_id", true, Arrays.asList("track_id"), Arrays.asList("ASC")));
        final TableInfo _infoAdditionalInfo = new TableInfo("additional_info", _columnsAdditionalInfo, _foreignKeysAdditionalInfo, _indicesAdditionalInfo);
        final TableInfo _existingAdditionalInfo = TableInfo.read(_db, "additional_info");
        if (!_infoAdditionalInfo.equals(_existingAdditionalInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "additional_info(jp.alvono.recmusic.data.db.entity.AdditionalInfoEntityImpl).\n"
                  + " Expected:\n" + _infoAdditionalInfo + "\n"
                  + " Found:\n" + _existingAdditionalInfo);
        }
        // sort_order expects three columns keyed by display_id and no indexes.
        final HashMap<String, TableInfo.Column> _columnsSortOrder = new HashMap<String, TableInfo.Column>(3);
        _columnsSortOrder.put("display_id", new TableInfo.Column("display_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSortOrder.put("sort_order", new TableInfo.Column("sort_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSortOrder.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSortOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSortOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSortOrder = new TableInfo("sort_order", _columnsSortOrder, _foreignKeysSortOrder, _indicesSortOrder);
        final TableInfo _existingSortOrder = TableInfo.read(_db, "sort_order");
        if (!_infoSortOrder.equals(_existingSortOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "sort_order(jp.alvono.recmusic.data.db.entity.SortOrderEntityImpl).\n"
                  + " Expected:\n" + _infoSortOrder + "\n"
                  + " Found:\n" + _existingSortOrder);
        }
        // news expects six columns. start_date must stay TEXT, unlike the integer update_date.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(6);
        _columnsNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("news_url", new TableInfo.Column("news_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("news_image_url", new TableInfo.Column("news_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(jp.alvono.recmusic.data.db.entity.NewsEntityImpl).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // user_playlist expects nine columns, with its playlist_id indexed.
        final HashMap<String, TableInfo.Column> _columnsUserPlaylist = new HashMap<String, TableInfo.Column>(9);
        _columnsUserPlaylist.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("playlist_type", new TableInfo.Column("playlist_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("profile_name", new TableInfo.Column("profile_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPlaylist.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPlaylist = new HashSet<TableInfo.Index>(1);
        _indicesUserPlaylist.add(new TableInfo.Index("index_user_playlist_playlist_id", false, Arrays.asList("playlist_id"), Arrays.asList("ASC")));
        final TableInfo _infoUserPlaylist = new TableInfo("user_playlist", _columnsUserPlaylist, _foreignKeysUserPlaylist, _indicesUserPlaylist);
        final TableInfo _existingUserPlaylist = TableInfo.read(_db, "user_playlist");
        if (!_infoUserPlaylist.equals(_existingUserPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "user_playlist(jp.alvono.recmusic.data.db.entity.UserPlaylistEntityImpl).\n"
                  + " Expected:\n" + _infoUserPlaylist + "\n"
                  + " Found:\n" + _existingUserPlaylist);
        }
        // order_history_album expects fifteen columns and the index on order_seq.
        final HashMap<String, TableInfo.Column> _columnsOrderHistoryAlbum = new HashMap<String, TableInfo.Column>(15);
        _columnsOrderHistoryAlbum.put("order_seq", new TableInfo.Column("order_seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("album_title", new TableInfo.Column("album_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("artist_name", new TableInfo.Column("artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("order_store_name", new TableInfo.Column("order_store_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("order_timestamp", new TableInfo.Column("order_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("track_count", new TableInfo.Column("track_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("sales_date", new TableInfo.Column("sales_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("item_title", new TableInfo.Column("item_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("item_artist_name", new TableInfo.Column("item_artist_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("release_date", new TableInfo.Column("release_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHistoryAlbum.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderHistoryAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderHistoryAlbum = new HashSet<TableInfo.Index>(1);
        _indicesOrderHistoryAlbum.add(new TableInfo.Index("index_order_history_album_order_seq", false, Arrays.asList("order_seq"), Arrays.asList("ASC")));
        final TableInfo _infoOrderHistoryAlbum = new TableInfo("order_history_album", _columnsOrderHistoryAlbum, _foreignKeysOrderHistoryAlbum, _indicesOrderHistoryAlbum);
        final TableInfo _existingOrderHistoryAlbum = TableInfo.read(_db, "order_history_album");
        if (!_infoOrderHistoryAlbum.equals(_existingOrderHistoryAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "order_history_album(jp.alvono.recmusic.data.db.entity.OrderHistoryAlbumEntityImpl).\n"
                  + " Expected:\n" + _infoOrderHistoryAlbum + "\n"
                  + " Found:\n" + _existingOrderHistoryAlbum);
        }
        // ViewInfo.read fetches the stored CREATE VIEW text, and equality compares that text. This
        // literal must stay character for character identical to the statement in createAllTables,
        // including its newlines and indentation.
        final ViewInfo _infoCloudMusicView = new ViewInfo("cloud_music_view", "CREATE VIEW `cloud_music_view` AS SELECT\n        cloud_music.*,\n        ifnull(downloaded_music.cloud_track_id, -1) AS is_downloaded,\n        downloaded_music.quality AS sound_quality,\n        downloaded_music.file_size AS file_size,\n        downloaded_music.update_date AS cache_update_date,\n        file_info.play_time_normal AS play_time_normal,\n        file_info.play_time_high AS play_time_high,\n        file_info.data_size_normal AS data_size_normal,\n        file_info.data_size_high AS data_size_high,\n        file_info.media_type AS media_type\n        FROM cloud_music\n        LEFT JOIN downloaded_music ON downloaded_music.cloud_track_id=cloud_music.track_id\n        LEFT JOIN file_info ON file_info.media_type=1 AND file_info.track_id=cloud_music.track_id\n        ORDER BY cloud_music.music_sort_key, cloud_music.artist_name ASC");
        final ViewInfo _existingCloudMusicView = ViewInfo.read(_db, "cloud_music_view");
        if (!_infoCloudMusicView.equals(_existingCloudMusicView)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_music_view(jp.alvono.recmusic.data.db.entity.CloudMusicViewImpl).\n"
                  + " Expected:\n" + _infoCloudMusicView + "\n"
                  + " Found:\n" + _existingCloudMusicView);
        }
        // The same exact-text rule holds for cloud_video_view. Editing the view in one place
        // without the other fails validation on the next open.
        final ViewInfo _infoCloudVideoView = new ViewInfo("cloud_video_view", "CREATE VIEW `cloud_video_view` AS SELECT\n        cloud_video.*,\n        ifnull(downloaded_video.cloud_track_id, -1) AS is_downloaded,\n        ifnull(downloaded_video.file_size, 0) AS file_size,\n        ifnull(downloaded_video.download_url, \"\") AS download_url,\n        ifnull(downloaded_video.offline_license, \"\") AS offline_license,\n        ifnull(downloaded_video.downloaded_audio_bitrate, 0) AS downloaded_audio_bitrate,\n        ifnull(downloaded_video.downloaded_video_bitrate, 0) AS downloaded_video_bitrate,\n        ifnull(downloaded_video.update_date, 0) AS cache_update_date\n        FROM cloud_video\n        LEFT JOIN downloaded_video ON downloaded_video.cloud_track_id=cloud_video.track_id\n        ORDER BY cloud_video.video_sort_key, cloud_video.artist_name ASC");
        final ViewInfo _existingCloudVideoView = ViewInfo.read(_db, "cloud_video_view");
        if (!_infoCloudVideoView.equals(_existingCloudVideoView)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_video_view(jp.alvono.recmusic.data.db.entity.CloudVideoViewImpl).\n"
                  + " Expected:\n" + _infoCloudVideoView + "\n"
                  + " Found:\n" + _existingCloudVideoView);
        }
        // Reached only when all twenty-four tables and both views matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ac9c1d0626c32256c3b3d451bc41497", "d2e9bfa652f271f1c65e0293782b45eb");
    // The builder takes the app context and file name from the configuration. On the platform
    // helper, a null name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the actual helper, so a different factory
    // changes the SQLite implementation without touching the callbacks above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns the six migration objects Room adds to its migration set. Room chooses among them by
  // each object's start and end version, not by position in this list.
  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new array and list are built on each call, so no list object is shared between callers.
    return Arrays.asList(new Migration[]{new Migration2To3(), new Migration3To4(), new Migration4To5(),
        new Migration5To6(), new Migration6To7(), new Migration7To8()});
  }

  // No spec classes are required, so the set is empty and nothing has to be present in the spec
  // map handed to getAutoMigrations.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // For each of the eighteen DAO interfaces, lists the type converter classes it needs. Every list
  // is empty, so the builder has no converter instances to supply for any DAO.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CloudArtistDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlbumDao.class, Collections.emptyList());
    _typeConvertersMap.put(MusicDao.class, Collections.emptyList());
    _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(GenreDao.class, Collections.emptyList());
    _typeConvertersMap.put(NoticeDao.class, Collections.emptyList());
    _typeConvertersMap.put(MaintenanceDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlayHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(CachedApiDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
    _typeConvertersMap.put(MyPlaylistDao.class, Collections.emptyList());
    _typeConvertersMap.put(FileInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(AdditionalInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(SortOrderDao.class, Collections.emptyList());
    _typeConvertersMap.put(NewsDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserPlaylistDao.class, Collections.emptyList());
    _typeConvertersMap.put(OrderHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Returns the shared cloud-artist DAO, built as a CloudArtistDaoImpl over this database on first
  // call. Double-checked locking means the unlocked read serves every call after the first, and
  // the lock is taken only while the field is still null.
  @Override
  public final CloudArtistDao cloudArtistDao() {
    // Fast path: a single volatile read with no lock once the DAO exists.
    if (_cloudArtistDao != null) {
      return _cloudArtistDao;
    } else {
      // Two threads can both see null above, and the lock on this database object serialises them.
      synchronized(this) {
        // Rechecked under the lock so that the thread losing the race returns the instance the
        // winner stored, instead of building a second one.
        if(_cloudArtistDao == null) {
          _cloudArtistDao = new CloudArtistDaoImpl(this);
        }
        // Returned while still holding the lock, so the caller gets the same object every later
        // call sees.
        return _cloudArtistDao;
      }
    }
  }

  // Same lazy pattern as cloudArtistDao, but the object built is an AlbumDao2 that receives this
  // database in its constructor.
  @Override
  public final AlbumDao albumDao() {
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDao2(this);
        }
        return _albumDao;
      }
    }
  }

  // Builds a CloudMusicDaoImpl on the first call and returns that same instance afterwards. The
  // second null check inside the lock prevents a duplicate.
  @Override
  public final MusicDao musicDao() {
    if (_musicDao != null) {
      return _musicDao;
    } else {
      synchronized(this) {
        if(_musicDao == null) {
          _musicDao = new CloudMusicDaoImpl(this);
        }
        return _musicDao;
      }
    }
  }

  // Returns the shared VideoDao, created as a CloudVideoDaoImpl the first time any thread asks.
  @Override
  public final VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new CloudVideoDaoImpl(this);
        }
        return _videoDao;
      }
    }
  }

  // Creates a SearchHistoryDao2 once under the database lock, and returns the cached one without
  // locking on every later call.
  @Override
  public final SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao2(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Returns the GenreDaoImpl kept in _genreDao, creating it inside synchronized(this) only while
  // the field is null.
  @Override
  public final GenreDao genreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new GenreDaoImpl(this);
        }
        return _genreDao;
      }
    }
  }

  // Returns the NoticeDaoImpl kept in _noticeDao. Concurrent first calls still yield one instance,
  // because the second check runs under the lock.
  @Override
  public final NoticeDao noticeDao() {
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDaoImpl(this);
        }
        return _noticeDao;
      }
    }
  }

  // Returns the MaintenanceDaoImpl cached in _maintenanceDao, building it under the lock when
  // absent.
  @Override
  public final MaintenanceDao maintenanceDao() {
    if (_maintenanceDao != null) {
      return _maintenanceDao;
    } else {
      synchronized(this) {
        if(_maintenanceDao == null) {
          _maintenanceDao = new MaintenanceDaoImpl(this);
        }
        return _maintenanceDao;
      }
    }
  }

  // Returns the PlayHistoryDaoImpl2 cached in _playHistoryDao. This object is separate from the
  // one playlistDao() returns.
  @Override
  public final PlayHistoryDao playHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayHistoryDaoImpl2(this);
        }
        return _playHistoryDao;
      }
    }
  }

  // Returns the CachedApiDaoImpl cached in _cachedApiDao, created on first demand.
  @Override
  public final CachedApiDao cachedApiDao() {
    if (_cachedApiDao != null) {
      return _cachedApiDao;
    } else {
      synchronized(this) {
        if(_cachedApiDao == null) {
          _cachedApiDao = new CachedApiDaoImpl(this);
        }
        return _cachedApiDao;
      }
    }
  }

  // Declared to return a PlaylistDao and builds a PlayHistoryDaoImpl over this database on first
  // use. The shared object then comes back on each later call.
  @Override
  public final PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlayHistoryDaoImpl(this);
        }
        return _playlistDao;
      }
    }
  }

  // Returns the MyPlaylistDaoImpl cached in _myPlaylistDao, building it under the lock when
  // absent.
  @Override
  public final MyPlaylistDao myPlaylistDao() {
    if (_myPlaylistDao != null) {
      return _myPlaylistDao;
    } else {
      synchronized(this) {
        if(_myPlaylistDao == null) {
          _myPlaylistDao = new MyPlaylistDaoImpl(this);
        }
        return _myPlaylistDao;
      }
    }
  }

  // Returns the FileInfoDaoImpl cached in _fileInfoDao, created under the lock on first demand.
  @Override
  public final FileInfoDao fileInfoDao() {
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDaoImpl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  // Declared to return an AdditionalInfoDao, and supplies a CacheDaoImpl built over this database
  // the first time.
  @Override
  public final AdditionalInfoDao additionalInfoDao() {
    if (_additionalInfoDao != null) {
      return _additionalInfoDao;
    } else {
      synchronized(this) {
        if(_additionalInfoDao == null) {
          _additionalInfoDao = new CacheDaoImpl(this);
        }
        return _additionalInfoDao;
      }
    }
  }

  // Returns the SortOrderDaoImpl cached in _sortOrderDao, created on first demand.
  @Override
  public final SortOrderDao sortOrderDao() {
    if (_sortOrderDao != null) {
      return _sortOrderDao;
    } else {
      synchronized(this) {
        if(_sortOrderDao == null) {
          _sortOrderDao = new SortOrderDaoImpl(this);
        }
        return _sortOrderDao;
      }
    }
  }

  // Returns the NewsDaoImpl cached in _newsDao, built under the lock when absent.
  @Override
  public final NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDaoImpl(this);
        }
        return _newsDao;
      }
    }
  }

  // Returns the UserPlaylistDaoImpl cached in _userPlaylistDao, built under the lock when absent.
  @Override
  public final UserPlaylistDao userPlaylistDao() {
    if (_userPlaylistDao != null) {
      return _userPlaylistDao;
    } else {
      synchronized(this) {
        if(_userPlaylistDao == null) {
          _userPlaylistDao = new UserPlaylistDaoImpl(this);
        }
        return _userPlaylistDao;
      }
    }
  }

  // Declared to return an OrderHistoryDao, and supplies an OrderHistoryAlbumDao created once under
  // the database lock.
  @Override
  public final OrderHistoryDao orderHistoryDao() {
    if (_orderHistoryDao != null) {
      return _orderHistoryDao;
    } else {
      synchronized(this) {
        if(_orderHistoryDao == null) {
          _orderHistoryDao = new OrderHistoryAlbumDao(this);
        }
        return _orderHistoryDao;
      }
    }
  }
}
