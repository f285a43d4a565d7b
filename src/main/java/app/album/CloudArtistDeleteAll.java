/*
 * Shared compiled statement that empties all of cloud_artist. It takes no parameters and is
 * acquired and released around each use.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CloudArtistDeleteAll extends SharedSQLiteStatement {
    public CloudArtistDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM cloud_artist";
        return query;
    }
}
