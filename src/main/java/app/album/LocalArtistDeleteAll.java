/*
 * Shared compiled statement that empties all of local_artist. It takes no parameters and is
 * acquired and released around each use.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalArtistDeleteAll extends SharedSQLiteStatement {
    public LocalArtistDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM local_artist";
        return query;
    }
}
