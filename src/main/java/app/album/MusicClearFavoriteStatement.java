/*
 * Supplies shared compiled SQL that sets is_favorite to 0 for the cloud_music row whose track_id
 * is bound at index 1.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MusicClearFavoriteStatement extends SharedSQLiteStatement {
    public MusicClearFavoriteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE cloud_music SET is_favorite=0 WHERE track_id=?";
    }
}
