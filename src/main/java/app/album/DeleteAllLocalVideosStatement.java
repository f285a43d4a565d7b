/*
 * Shared statement whose SQL deletes every row of local_video. It takes no parameters.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLocalVideosStatement extends SharedSQLiteStatement {
  public DeleteAllLocalVideosStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM local_video";
  }
}
