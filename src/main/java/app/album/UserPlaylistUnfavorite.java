/*
 * Shared statement that sets is_favorite to 0 for the user_playlist row whose playlist_id is bound
 * to parameter 1. The row itself is kept.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserPlaylistUnfavorite extends SharedSQLiteStatement {
    public UserPlaylistUnfavorite(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE user_playlist SET is_favorite=0 WHERE playlist_id=?";
        return query;
    }
}
