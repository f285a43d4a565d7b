/*
 * Shared statement that deletes every downloaded_video row. deleteAllDownloaded is its only
 * caller.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDownloadedVideosStatement extends SharedSQLiteStatement {
  public DeleteAllDownloadedVideosStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM downloaded_video";
  }
}
