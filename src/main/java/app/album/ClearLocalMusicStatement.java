/*
 * Supplies shared compiled SQL that deletes every local_music row, whether run alone or as the
 * first step of replacing the table.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearLocalMusicStatement extends SharedSQLiteStatement {
    public ClearLocalMusicStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM local_music";
    }
}
