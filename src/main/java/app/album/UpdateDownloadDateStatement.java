/*
 * Shared statement that sets update_date on one download row. The new time goes in parameter 1 and
 * the track id in parameter 2.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadDateStatement extends SharedSQLiteStatement {
  public UpdateDownloadDateStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE downloaded_video SET update_date=? WHERE cloud_track_id=?";
  }
}
