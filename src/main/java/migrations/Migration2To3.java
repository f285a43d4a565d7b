/*
 * Moves a Room database from schema version 2 to 3. migrate drops both cloud views, creates the
 * artist, album and playlist tables with their indexes, then recreates the two views with the same
 * SQL, so both views exist again over the new table set when the call returns.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        // Room runs this object only for an upgrade whose start version is 2 and end version is 3.
        super(2, 3);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // DROP VIEW has no IF EXISTS, so both views must already exist or execSQL throws and the
        // upgrade fails; dropping them also frees the names for the CREATE VIEW statements below.
        database.execSQL("DROP VIEW cloud_music_view");
        database.execSQL("DROP VIEW cloud_video_view");
        // IF NOT EXISTS turns this into a no-op when the table is already present, even if that
        // table's columns differ from these.
        database.execSQL("CREATE TABLE IF NOT EXISTS `cloud_artist` (`artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `profile` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`artist_id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_artist_artist_id` ON `cloud_artist` (`artist_id`)");

        database.execSQL("CREATE TABLE IF NOT EXISTS `cloud_album` (`album_id` INTEGER NOT NULL, `album_name` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `album_artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `sales_data` TEXT NOT NULL, `is_new_arrival` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`album_id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_cloud_album_album_id` ON `cloud_album` (`album_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`playlist_id` INTEGER NOT NULL, `playlist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_playlist_id` ON `playlist` (`playlist_id`)");

        // The LEFT JOINs keep every cloud_music row: a track with no downloaded_music row gets
        // is_downloaded -1 and NULL sound_quality, file_size and cache_update_date, while one
        // stored with cloud_track_id 42 gets 42. The media_type=1 test sits in the ON clause, so
        // tracks without such a file_info row still appear; a track with two matching rows appears
        // twice.
        database.execSQL("CREATE VIEW `cloud_music_view` AS SELECT\n" +
                "        cloud_music.*,\n" +
                "        ifnull(downloaded_music.cloud_track_id, -1) AS is_downloaded,\n" +
                "        downloaded_music.quality AS sound_quality,\n" +
                "        downloaded_music.file_size AS file_size,\n" +
                "        downloaded_music.update_date AS cache_update_date,\n" +
                "        file_info.play_time_normal AS play_time_normal,\n" +
                "        file_info.play_time_high AS play_time_high,\n" +
                "        file_info.data_size_normal AS data_size_normal,\n" +
                "        file_info.data_size_high AS data_size_high,\n" +
                "        file_info.media_type AS media_type\n" +
                "        FROM cloud_music\n" +
                "        LEFT JOIN downloaded_music ON downloaded_music.cloud_track_id=cloud_music.track_id\n" +
                "        LEFT JOIN file_info ON file_info.media_type=1 AND file_info.track_id=cloud_music.track_id\n" +
                "        ORDER BY cloud_music.music_sort_key, cloud_music.artist_name ASC");

        // Unlike the music view, each joined column is wrapped in ifnull, so a video with no
        // download row reads 0 for file_size, both bitrates and cache_update_date instead of NULL.
        database.execSQL("CREATE VIEW `cloud_video_view` AS SELECT\n" +
                "        cloud_video.*,\n" +
                "        ifnull(downloaded_video.cloud_track_id, -1) AS is_downloaded,\n" +
                "        ifnull(downloaded_video.file_size, 0) AS file_size,\n" +
                "        ifnull(downloaded_video.download_url, \"\") AS download_url,\n" +
                "        ifnull(downloaded_video.offline_license, \"\") AS offline_license,\n" +
                "        ifnull(downloaded_video.downloaded_audio_bitrate, 0) AS downloaded_audio_bitrate,\n" +
                "        ifnull(downloaded_video.downloaded_video_bitrate, 0) AS downloaded_video_bitrate,\n" +
                "        ifnull(downloaded_video.update_date, 0) AS cache_update_date\n" +
                "        FROM cloud_video\n" +
                "        LEFT JOIN downloaded_video ON downloaded_video.cloud_track_id=cloud_video.track_id\n" +
                "        ORDER BY cloud_video.video_sort_key, cloud_video.artist_name ASC");
    }
}
