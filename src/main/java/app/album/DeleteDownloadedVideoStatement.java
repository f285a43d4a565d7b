/*
 * Shared statement that deletes the downloaded_video row for the track id bound to its single
 * parameter.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDownloadedVideoStatement extends SharedSQLiteStatement {
  public DeleteDownloadedVideoStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM downloaded_video WHERE cloud_track_id=?";
  }
}
