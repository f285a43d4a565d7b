/*
 * Holds the shared SQL that empties the additional_info table; callers acquire its compiled
 * statement, execute it, then release it for reuse.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AdditionalInfoDeleteAllStatement extends SharedSQLiteStatement {
  public AdditionalInfoDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM additional_info";
    return _query;
  }
}
