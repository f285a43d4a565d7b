/*
 * Holds the reusable delete that FileInfoDaoImpl.deleteByTrackId binds with a track id; it removes
 * only that track's rows with media_type 1.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FileInfoDeleteByTrackStatement extends SharedSQLiteStatement {
  public FileInfoDeleteByTrackStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM file_info WHERE media_type=1 AND track_id=?";
    return _query;
  }
}
