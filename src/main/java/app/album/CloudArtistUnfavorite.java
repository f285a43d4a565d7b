/*
 * Shared statement that sets is_favorite to 0 for the cloud_artist row whose artist_id is bound to
 * parameter 1. The row itself stays in place.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CloudArtistUnfavorite extends SharedSQLiteStatement {
    public CloudArtistUnfavorite(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE cloud_artist SET is_favorite=0 WHERE artist_id=?";
        return query;
    }
}
