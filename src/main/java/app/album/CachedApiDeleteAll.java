/*
 * Shared compiled statement that empties all of cached_api. It takes no parameters and is acquired
 * and released around each use.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CachedApiDeleteAll extends SharedSQLiteStatement {
    public CachedApiDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM cached_api";
        return query;
    }
}
