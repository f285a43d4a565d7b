/*
 * Shared compiled statement that empties all of sort_order. It takes no parameters and is acquired
 * and released around each use.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SortOrderDeleteAll extends SharedSQLiteStatement {
    public SortOrderDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM sort_order";
        return query;
    }
}
