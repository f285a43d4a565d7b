/*
 * Supplies shared compiled SQL that deletes every cloud_music row; a caller acquires it, executes
 * it, then releases it.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearCloudMusicStatement extends SharedSQLiteStatement {
    public ClearCloudMusicStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM cloud_music";
    }
}
