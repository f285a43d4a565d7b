package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.PlayHistoryEntity;

/**
 * Binds a PlayHistoryEntity to the 21 placeholders of the insert statement, in the same column
 * order as createQuery.
 */
public final class InsertAdapter extends EntityInsertionAdapter<PlayHistoryEntity> {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final PlayHistoryEntity entity) {
        // Placeholder indexes are 1-based and must match the column list; reordering either side
        // puts values into the wrong columns.
        if (entity.pollingId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.pollingId);
        }
        statement.bindLong(2, (long) entity.productType);
        statement.bindLong(3, (long) entity.musicType);
        statement.bindLong(4, (long) entity.playType);
        if (entity.fieldId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.fieldId);
        }
        if (entity.contentsId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.contentsId);
        }
        statement.bindLong(7, entity.trackId);
        statement.bindLong(8, entity.artistId);
        if (entity.musicTitle == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.musicTitle);
        }
        if (entity.artistName == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.artistName);
        }
        if (entity.albumTitle == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.albumTitle);
        }
        statement.bindLong(12, entity.bitrate);
        statement.bindLong(13, entity.playStoreTimestamp);
        statement.bindLong(14, entity.playStartTimestamp);
        statement.bindLong(15, entity.duration);
        statement.bindLong(16, entity.totalPlaybackSeconds);
        statement.bindLong(17, (long) entity.offlineFlag);
        statement.bindLong(18, entity.updateDate);
        if (entity.userId == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.userId);
        }
        // The flag columns are nullable Integers, so null is stored as SQL NULL rather than 0,
        // which lets a reader tell them apart.
        if (entity.freeUserFlag == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, (long) entity.freeUserFlag.intValue());
        }
        if (entity.freeTrialType == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, (long) entity.freeTrialType.intValue());
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row whose primary or unique key matches an existing row replaces that
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `play_history` (`polling_id`,`product_type`,`music_type`,`play_type`,`field_id`,`contents_id`,`track_id`,`artist_id`,`music_title`,`artist_name`,`album_title`,`bitrate`,`play_store_timestamp`,`play_start_timestamp`,`duration`,`total_playback_seconds`,`offline_flag`,`update_date`,`user_id`,`free_user_frag`,`free_trial_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
