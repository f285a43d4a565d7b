/*
 * Holds a shared update that sets is_favorite to 0 on the playlist row whose playlist_id is bound
 * to parameter 1.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlaylistClearFavoriteStatement extends SharedSQLiteStatement {
  public PlaylistClearFavoriteStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE playlist SET is_favorite=0 WHERE playlist_id=?";
    return _query;
  }
}
