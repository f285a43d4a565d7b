/*
 * Holds the shared SQL that deletes every playlist row; callers acquire it, execute it and release
 * it.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlaylistDeleteAllStatement extends SharedSQLiteStatement {
  public PlaylistDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM playlist";
    return _query;
  }
}
