/*
 * Shared compiled statement that deletes cached_api rows by display id. The caller binds the id to
 * parameter 1 before executing it, then releases it.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CachedApiDeleteById extends SharedSQLiteStatement {
    public CachedApiDeleteById(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM cached_api WHERE display_id=?";
        return query;
    }
}
