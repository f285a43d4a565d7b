/*
 * Writes LocalMusicEntity objects into local_music with INSERT OR REPLACE, and bind fills 15
 * placeholders from the entity's getters in column-list order. CloudMusicDaoImpl uses it in
 * insertLocalMusics and through that in replaceAll.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.LocalMusicEntity;

public final class LocalMusicInsertAdapter extends EntityInsertionAdapter<LocalMusicEntity> {
    public LocalMusicInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. When getId() returns 0, _id is stored as NULL,
        // so the table's own key rule decides the value. When it returns 42, 42 is written, and OR
        // REPLACE replaces any row with a clashing key.
        return "INSERT OR REPLACE INTO `local_music` (`_id`,`ms_media_id`,`title`,`music_reading`,`sort_key`,`ms_artist_id`,`ms_album_id`,`tieup`,`duration`,`file_size`,`cloud_track_id`,`music_content_uri`,`track_number`,`disc_number`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, LocalMusicEntity value) {
        // Index 1 feeds the nullif placeholder, so the id is bound as a plain long even when it is
        // 0.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getMsMediaId());
        if (value.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getTitle());
        }
        if (value.getMusicReading() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getMusicReading());
        }
        if (value.getSortKey() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getSortKey());
        }
        statement.bindLong(6, value.getMsArtistId());
        statement.bindLong(7, value.getMsAlbumId());
        if (value.getTieup() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getTieup());
        }
        statement.bindLong(9, value.getDuration());
        statement.bindLong(10, value.getFileSize());
        statement.bindLong(11, value.getCloudTrackId());
        if (value.getMusicContentUri() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.getMusicContentUri());
        }
        statement.bindLong(13, value.getTrackNumber());
        statement.bindLong(14, value.getDiscNumber());
        statement.bindLong(15, value.getUpdateDate());
    }
}
