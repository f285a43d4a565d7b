/*
 * Writes one CloudMusicEntity, or each entity of a collection, into cloud_music with INSERT OR
 * REPLACE. createQuery gives the 17-column statement, and bind fills its placeholders from the
 * entity's getters, so the column list and the bind indexes must stay in the same order.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CloudMusicEntity;

public final class CloudMusicInsertAdapter extends EntityInsertionAdapter<CloudMusicEntity> {
    public CloudMusicInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // When a new row clashes on a unique or primary key, OR REPLACE deletes the old row and
        // writes the new one, so every stored column, is_favorite included, takes the entity's
        // value.
        return "INSERT OR REPLACE INTO `cloud_music` (`track_id`,`title`,`title_reading`,`music_sort_key`,`artist_id`,`artist_name`,`artist_sort_key`,`album_id`,`album_title`,`album_sort_key`,`tieup`,`image_url`,`one_time_url`,`disc_no`,`track_no`,`is_favorite`,`update_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CloudMusicEntity value) {
        // Index n binds the n-th column named in createQuery; for example, index 5 is artist_id
        // and index 16 is is_favorite. A new column needs both a name in the list and a matching
        // index here.
        statement.bindLong(1, value.getTrackId());
        // Nullable text fields are bound as SQL NULL rather than skipped; numeric fields are bound
        // with bindLong and no null check.
        if (value.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTitle());
        }
        if (value.getTitleReading() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getTitleReading());
        }
        if (value.getMusicSortKey() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getMusicSortKey());
        }
        statement.bindLong(5, value.getArtistId());
        if (value.getArtistName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getArtistName());
        }
        if (value.getArtistSortKey() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getArtistSortKey());
        }
        statement.bindLong(8, value.getAlbumId());
        if (value.getAlbumTitle() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getAlbumTitle());
        }
        if (value.getAlbumSortKey() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getAlbumSortKey());
        }
        if (value.getTieup() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getTieup());
        }
        if (value.getImageUrl() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.getImageUrl());
        }
        if (value.getOnetimeUrl() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.getOnetimeUrl());
        }
        statement.bindLong(14, value.getDiscNo());
        statement.bindLong(15, value.getTrackNo());
        statement.bindLong(16, value.isFavorite());
        statement.bindLong(17, value.getUpdateDate());
    }
}
