/*
 * Moves the schema from version 7 to 8 by adding an order_history_album table and its index. As in
 * the earlier steps, both cloud views are dropped first and recreated last with the same
 * definitions, so only the new table changes the schema.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration7To8 extends Migration {
    public Migration7To8() {
        // Room chooses this object only for the 7 to 8 upgrade.
        super(7, 8);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // Neither drop uses IF EXISTS, so a missing view fails the whole upgrade.
        database.execSQL("DROP VIEW cloud_music_view");
        database.execSQL("DROP VIEW cloud_video_view");
        // order_seq is the primary key, so two rows with the same sequence number cannot coexist.
        // All fifteen columns are NOT NULL with no default, so inserts must fill each one,
        // including the integer order_timestamp and update_date.
        database.execSQL("CREATE TABLE IF NOT EXISTS `order_history_album` (`order_seq` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `album_title` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `artist_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `order_store_name` TEXT NOT NULL, `order_timestamp` INTEGER NOT NULL, `track_count` INTEGER NOT NULL, `sales_date` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `item_title` TEXT NOT NULL, `item_artist_name` TEXT NOT NULL, `release_date` TEXT NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`order_seq`))");
        // IF NOT EXISTS skips creation when an index with this name already exists.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_order_history_album_order_seq` ON `order_history_album` (`order_seq`)");

        // The view is rebuilt only after the new table exists, in the same order each step uses:
        // drop views, change tables, recreate views.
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

        // Same definition as the dropped view; rows are ordered by video_sort_key, then
        // artist_name ascending.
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
