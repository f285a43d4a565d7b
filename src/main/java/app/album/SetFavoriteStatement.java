/*
 * Shared statement that sets is_favorite to 1 for the track id bound to its single parameter.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetFavoriteStatement extends SharedSQLiteStatement {
  public SetFavoriteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE cloud_video SET is_favorite=1 WHERE track_id=?";
  }
}
