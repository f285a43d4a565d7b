/*
 * Supplies Room with one reusable DELETE statement that empties the whole order_history_album
 * table.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearOrderHistoryStatement extends SharedSQLiteStatement {

    public ClearOrderHistoryStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM order_history_album";
    }
}
