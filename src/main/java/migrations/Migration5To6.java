/*
 * Moves the schema from version 5 to 6 by adding a user_playlist table and its index. Both cloud
 * views are dropped before the change and recreated afterwards with the same SQL, so their output
 * columns stay as they were.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 extends Migration {
    public Migration5To6() {
        // Room uses this migration only when upgrading from 5 to 6.
        super(5, 6);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // Each drop throws if the view is missing, since neither uses IF EXISTS.
        database.execSQL("DROP VIEW cloud_music_view");
        database.execSQL("DROP VIEW cloud_video_view");
        // All nine columns are NOT NULL without defaults, so any insert must give every value;
        // playlist_id is the primary key, so a second row with the same id is rejected. IF NOT
        // EXISTS leaves an existing table untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_playlist` (`playlist_id` INTEGER NOT NULL, `playlist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `playlist_type` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `profile_name` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, PRIMARY KEY(`playlist_id`))");
        // IF NOT EXISTS makes a rerun harmless when an index of this name is already there.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_playlist_playlist_id` ON `user_playlist` (`playlist_id`)");

        // Recreated after the table change with the same body; the file_info join still keeps only
        // media_type 1 rows, so other media types never fill the play_time or data_size columns.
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

        // Identical to the dropped definition, so callers of cloud_video_view see no change.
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
