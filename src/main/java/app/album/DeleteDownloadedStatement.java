/*
 * Supplies shared compiled SQL that deletes the downloaded_music row whose cloud_track_id equals
 * the single parameter bound at index 1.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDownloadedStatement extends SharedSQLiteStatement {
    public DeleteDownloadedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM downloaded_music WHERE cloud_track_id=?";
    }
}
