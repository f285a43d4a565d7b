/*
 * Shared statement that clears the favourite flag by setting is_favorite to 0 for one track id.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetFavoriteStatement extends SharedSQLiteStatement {
  public ResetFavoriteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE cloud_video SET is_favorite=0 WHERE track_id=?";
  }
}
