/*
 * Maps a CloudArtistEntity onto one INSERT OR REPLACE row of cloud_artist. bind fills the five
 * parameters in the same order as the column list in createQuery.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CloudArtistEntity;

public final class CloudArtistInsertAdapter extends EntityInsertionAdapter<CloudArtistEntity> {
    public CloudArtistInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // When an inserted artist conflicts with a stored row, the stored row is replaced,
        // including its is_favorite value.
        return "INSERT OR REPLACE INTO `cloud_artist` (`artist_id`,`artist_name`,`image_url`,`profile`,`is_favorite`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CloudArtistEntity value) {
        stmt.bindLong(1, value.getArtistId());
        // Nullable text fields are bound explicitly as SQL NULL, because bindString takes no null.
        if (value.getArtistName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getArtistName());
        }
        if (value.getImageUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getImageUrl());
        }
        if (value.getProfile() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getProfile());
        }
        // is_favorite is bound as an integer. CloudArtistUnfavorite later resets it to 0.
        stmt.bindLong(5, value.isFavorite());
    }
}
