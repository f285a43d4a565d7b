/*
 * Supplies the SQL that FileInfoDaoImpl.deleteAll compiles once and reuses to empty the whole
 * file_info table.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FileInfoDeleteAllStatement extends SharedSQLiteStatement {
  public FileInfoDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM file_info";
    return _query;
  }
}
