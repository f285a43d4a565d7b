/*
 * Moves the schema from version 6 to 7 by adding a non-null is_published column to my_playlist.
 * The cloud views are dropped before the ALTER and recreated after it with unchanged SQL.
 */
package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration6To7 extends Migration {
    public Migration6To7() {
        // Room runs this migration only for the 6 to 7 upgrade.
        super(6, 7);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // Both views must exist, since DROP VIEW without IF EXISTS throws otherwise.
        database.execSQL("DROP VIEW cloud_music_view");
        database.execSQL("DROP VIEW cloud_video_view");
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given; here
        // every existing my_playlist row gets 0.
        database.execSQL("ALTER TABLE `my_playlist` ADD COLUMN `is_published` INTEGER NOT NULL DEFAULT 0");
        // Same body as before; a track without a download row reads is_downloaded -1 and NULL for
        // the other download columns.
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

        // Every download column is wrapped in ifnull, so a video never downloaded reads 0 for
        // file_size, the bitrates and cache_update_date.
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
