/*
 * Supplies shared SQL that removes every search_history row whose search_text equals the single
 * bound parameter, which the DAO binds per call.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByTextStatement extends SharedSQLiteStatement {

    public DeleteByTextStatement(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_history where search_text = ?";
    }
}
