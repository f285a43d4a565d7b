/*
 * Turns each LocalAlbumEntity into one local_album row: createQuery gives the insert, and bind
 * fills its eight parameters in column order for every entity inserted.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.LocalAlbumEntity;

public final class LocalAlbumInsertAdapter extends EntityInsertionAdapter<LocalAlbumEntity> {
    public LocalAlbumInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes an _id of 0 as NULL rather than 0, so an entity with id 0 is stored
        // without an explicit key value. Any other id is written as given, and OR REPLACE then
        // overwrites a clashing row.
        return "INSERT OR REPLACE INTO `local_album` (`_id`,`ms_album_id`,`album_name`,`album_reading`,`sort_key`,`album_artist_name`,`image_url`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, LocalAlbumEntity value) {
        // Parameter 1 is the raw id before nullif applies: id 0 becomes NULL, while id 12 is
        // stored as 12.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMsAlbumId());
        if (value.getAlbumName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getAlbumName());
        }
        if (value.getAlbumReading() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getAlbumReading());
        }
        if (value.getAlbumSortKey() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getAlbumSortKey());
        }
        if (value.getAlbumArtistName() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getAlbumArtistName());
        }
        if (value.getImageUrl() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getImageUrl());
        }
        stmt.bindLong(8, value.getUpdateDate());
    }
}
