/*
 * Maps a PlayHistoryEntity onto the 21 placeholders of an INSERT OR REPLACE into play_history, so
 * Room's insertion helper can write one entity or a list. createQuery supplies the SQL once, and
 * bind then fills every placeholder for each entity in the same column order before Room executes
 * the statement.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.PlayHistoryEntity;

public final class InsertAdapter extends EntityInsertionAdapter<PlayHistoryEntity> {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final PlayHistoryEntity entity) {
        // Placeholder positions are 1-based and must follow the column list in createQuery;
        // nullable text fields bind SQL NULL instead of a string, since bindString rejects null.
        if (entity.getPollingId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getPollingId());
        }
        // SupportSQLiteStatement has no int binder, so int-typed fields are widened to long.
        statement.bindLong(2, (long) entity.getProductType());
        statement.bindLong(3, (long) entity.getMusicType());
        statement.bindLong(4, (long) entity.getPlayType());
        if (entity.getFieldId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getFieldId());
        }
        if (entity.getContentsId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getContentsId());
        }
        statement.bindLong(7, entity.getTrackId());
        statement.bindLong(8, entity.getArtistId());
        if (entity.getMusicTitle() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getMusicTitle());
        }
        if (entity.getArtistName() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getArtistName());
        }
        if (entity.getAlbumTitle() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getAlbumTitle());
        }
        statement.bindLong(12, entity.getBitrate());
        statement.bindLong(13, entity.getPlayStoreTimestamp());
        statement.bindLong(14, entity.getPlayStartTimestamp());
        statement.bindLong(15, entity.getDuration());
        statement.bindLong(16, entity.getTotalPlaybackSeconds());
        statement.bindLong(17, (long) entity.getOfflineFlag());
        statement.bindLong(18, entity.getUpdateDate());
        if (entity.getUserId() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.getUserId());
        }
        // The two Integer fields may be null and are unboxed only after the check; for example a
        // freeUserFlag of 1 binds 1L at position 20, the free_user_frag column.
        if (entity.getFreeUserFlag() == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, (long) entity.getFreeUserFlag().intValue());
        }
        if (entity.getFreeTrialType() == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, (long) entity.getFreeTrialType().intValue());
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a unique or primary key
        // overwrite it rather than fail; adding or reordering a column needs the matching bind
        // index in bind changed too.
        return "INSERT OR REPLACE INTO `play_history` (`polling_id`,`product_type`,`music_type`,`play_type`,`field_id`,`contents_id`,`track_id`,`artist_id`,`music_title`,`artist_name`,`album_title`,`bitrate`,`play_store_timestamp`,`play_start_timestamp`,`duration`,`total_playback_seconds`,`offline_flag`,`update_date`,`user_id`,`free_user_frag`,`free_trial_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
