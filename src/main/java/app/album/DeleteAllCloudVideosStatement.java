/*
 * Shared statement that deletes every cloud_video row. deleteCloud is its only caller.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCloudVideosStatement extends SharedSQLiteStatement {
  public DeleteAllCloudVideosStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM cloud_video";
  }
}
