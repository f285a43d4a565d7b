/*
 * Supplies Room with a reusable statement that deletes every row in play_history, taking no
 * parameters.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlayHistoryDeleteAllStatement extends SharedSQLiteStatement {
    public PlayHistoryDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM play_history";
    }
}
