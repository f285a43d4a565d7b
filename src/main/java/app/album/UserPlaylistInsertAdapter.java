/*
 * Maps a UserPlaylistEntity onto one INSERT OR REPLACE row of user_playlist. It binds nine
 * parameters whose indexes follow the column list in createQuery.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.UserPlaylistEntity;

public final class UserPlaylistInsertAdapter extends EntityInsertionAdapter<UserPlaylistEntity> {
    public UserPlaylistInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // On a conflict, the whole stored playlist row is replaced, so is_favorite and the profile
        // fields also take the incoming values.
        return "INSERT OR REPLACE INTO `user_playlist` (`playlist_id`,`playlist_name`,`image_url`,`description`,`is_favorite`,`playlist_type`,`profile_id`,`profile_name`,`profile_image_url`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserPlaylistEntity value) {
        stmt.bindLong(1, value.getPlaylistId());
        // Text fields may be null and are bound explicitly as SQL NULL, because bindString takes
        // no null.
        if (value.getPlaylistName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPlaylistName());
        }
        if (value.getImageUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getImageUrl());
        }
        if (value.getDescription() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getDescription());
        }
        // Indexes 5 to 7 hold the numeric is_favorite, playlist_type and profile_id. Moving a
        // column in the SQL means moving these indexes with it.
        stmt.bindLong(5, value.isFavorite());
        stmt.bindLong(6, value.getPlaylistType());
        stmt.bindLong(7, value.getProfileId());
        if (value.getProfileName() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getProfileName());
        }
        // The last parameter, index 9, is profile_image_url, matching the final column of the
        // list.
        if (value.getProfileImageUrl() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getProfileImageUrl());
        }
    }
}
