/*
 * Supplies a reusable UPDATE that sets duration for rows matching a polling_id; bind duration at
 * position 1 and polling_id at 2.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDurationStatement extends SharedSQLiteStatement {
    public UpdateDurationStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "\n            UPDATE play_history\n               SET duration = ?\n             WHERE polling_id = ?\n            ";
    }
}
