/*
 * Supplies the SQL that MaintenanceDaoImpl.deleteAllNotices compiles once and reuses to remove
 * every notice, read or unread.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class MaintenanceDeleteAllStatement extends SharedSQLiteStatement {
  public MaintenanceDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM maintenance";
    return _query;
  }
}
