/*
 * Holds the reusable UPDATE that resets is_favorite to 0 for one cloud_album row, with the caller
 * binding album_id as parameter 1.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearFavoriteStatement extends SharedSQLiteStatement {
    public ClearFavoriteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE cloud_album SET is_favorite=0 WHERE album_id=?";
    }
}
