/*
 * Supplies Room with a reusable DELETE statement that removes every play_history row whose
 * polling_id equals its one bound parameter.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByPollingIdStatement extends SharedSQLiteStatement {
    public DeleteByPollingIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM play_history WHERE polling_id = ?";
    }
}
