/*
 * Shared compiled statement that empties all of user_playlist. It takes no parameters and is
 * acquired and released around each use.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserPlaylistDeleteAll extends SharedSQLiteStatement {
    public UserPlaylistDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM user_playlist";
        return query;
    }
}
