/*
 * Moves the schema from version 4 to 5 by adding a news table. The two cloud views are dropped
 * first and recreated last with unchanged definitions, so the new table is the only schema
 * difference once migrate returns.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public Migration4To5() {
        // Room applies this object only to the 4 to 5 step.
        super(4, 5);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // Without IF EXISTS, a database that lacks either view makes this statement throw.
        database.execSQL("DROP VIEW cloud_music_view");
        database.execSQL("DROP VIEW cloud_video_view");
        // news_id is the primary key and no separate index is created; IF NOT EXISTS skips
        // creation when a news table already exists. All six columns are NOT NULL with no default,
        // so every insert must supply each of them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `news_url` TEXT NOT NULL, `news_image_url` TEXT NOT NULL, `start_date` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        // CREATE VIEW has no IF NOT EXISTS, so it relies on the drop above having removed the old
        // view.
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

        // Videos without a download record still appear, with is_downloaded -1 and 0 in the
        // numeric download fields.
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
