/*
 * Holds the reusable statement that deletes every local_album row; it has no parameters, so
 * nothing needs binding before it runs.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLocalAlbumsStatement extends SharedSQLiteStatement {
    public DeleteLocalAlbumsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM local_album";
    }
}
