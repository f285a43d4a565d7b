/*
 * Supplies shared SQL that empties search_history; the DAO acquires it, runs it in a transaction,
 * then releases it.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {

    public DeleteAllStatement(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_history";
    }
}
