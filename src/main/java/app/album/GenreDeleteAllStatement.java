/*
 * Supplies the SQL that GenreDaoImpl.deleteAll compiles once and reuses to remove every row of the
 * genre table.
 */
package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class GenreDeleteAllStatement extends SharedSQLiteStatement {
  public GenreDeleteAllStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM genre";
    return _query;
  }
}
