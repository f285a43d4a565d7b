/*
 * Supplies the SQL that MaintenanceDaoImpl.markAsRead binds with a notice id to set is_read to 1
 * on that notice only.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class MarkReadStatement extends SharedSQLiteStatement {
  public MarkReadStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE maintenance SET is_read=1 WHERE notice_id=?";
    return _query;
  }
}
