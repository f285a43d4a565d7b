/*
 * Supplies shared compiled SQL that sets update_date on a downloaded_music row; parameter 1 is the
 * date and parameter 2 the cloud_track_id.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MusicUpdateDownloadDateStatement extends SharedSQLiteStatement {
    public MusicUpdateDownloadDateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE downloaded_music SET update_date=? WHERE cloud_track_id=?";
    }
}
