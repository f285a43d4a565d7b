/*
 * Turns each CloudAlbumEntity into one cloud_album row: createQuery supplies the statement, and
 * bind fills its nine parameters in column order for every entity the adapter inserts.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CloudAlbumEntity;

public final class CloudAlbumInsertAdapter extends EntityInsertionAdapter<CloudAlbumEntity> {
    public CloudAlbumInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique key replaces
        // that row outright, including its stored is_favorite value.
        return "INSERT OR REPLACE INTO `cloud_album` (`album_id`,`album_name`,`artist_id`,`album_artist_name`,`image_url`,`sales_data`,`is_new_arrival`,`is_favorite`,`update_date`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CloudAlbumEntity value) {
        stmt.bindLong(1, value.getAlbumId());
        // Nullable strings are bound as SQL NULL instead of being skipped, so every parameter
        // position is always set.
        if (value.getAlbumName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getAlbumName());
        }
        stmt.bindLong(3, value.getArtistId());
        if (value.getAlbumArtistName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getAlbumArtistName());
        }
        if (value.getImageUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSalesDate() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getSalesDate());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. This matches the
        // is_favorite=0 update in ClearFavoriteStatement.
        _tmp = value.isNewArrival() == true ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() == true ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getUpdateDate());
    }
}
