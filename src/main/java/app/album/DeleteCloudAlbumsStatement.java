/*
 * Holds the reusable statement that deletes every cloud_album row; it takes no parameters, so
 * callers acquire and execute it as is.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCloudAlbumsStatement extends SharedSQLiteStatement {
    public DeleteCloudAlbumsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM cloud_album";
    }
}
