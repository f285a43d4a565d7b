/*
 * Maps a LocalArtistEntity onto one INSERT OR REPLACE row of local_artist. It binds six parameters
 * in the same order as the column list.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.LocalArtistEntity;

public final class LocalArtistInsertAdapter extends EntityInsertionAdapter<LocalArtistEntity> {
    public LocalArtistInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL in _id when the bound id is 0. For example, getId() 0 gives
        // NULL while 42 stays 42, so an entity with id 0 never writes _id 0.
        return "INSERT OR REPLACE INTO `local_artist` (`_id`,`ms_artist_id`,`artist_name`,`artist_reading`,`sort_key`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, LocalArtistEntity value) {
        // The id is bound even when it is 0, because the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMsArtistId());
        if (value.getArtistName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getArtistName());
        }
        if (value.getArtistReading() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getArtistReading());
        }
        // Like the name and reading, a null sort key is bound as SQL NULL.
        if (value.getArtistSortKey() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getArtistSortKey());
        }
        stmt.bindLong(6, value.getUpdateDate());
    }
}
