/*
 * Holds a shared delete of every additional_info row whose track_id equals the value bound to its
 * single parameter, index 1.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AdditionalInfoDeleteByTrackStatement extends SharedSQLiteStatement {
  public AdditionalInfoDeleteByTrackStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM additional_info WHERE track_id=?";
    return _query;
  }
}
