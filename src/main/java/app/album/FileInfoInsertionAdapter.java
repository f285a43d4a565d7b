/*
 * Turns a FileInfoEntity into one parameterized insert into file_info, binding all eight fields as
 * integers in column order.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.FileInfoEntity;

@SuppressWarnings("unchecked")
public final class FileInfoInsertionAdapter extends EntityInsertionAdapter<FileInfoEntity> {
  public FileInfoInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) stores an _id of 0 as NULL instead of 0; OR IGNORE skips any row that breaks a
    // constraint instead of failing.
    return "INSERT OR IGNORE INTO `file_info` (`_id`,`media_type`,`track_id`,`play_time_normal`,`play_time_high`,`data_size_normal`,`data_size_high`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FileInfoEntity value) {
    // Placeholder indexes 1 to 8 must follow the column list in createQuery exactly.
    stmt.bindLong(1, value.get_id());
    stmt.bindLong(2, value.getMediaType());
    stmt.bindLong(3, value.getTrackId());
    stmt.bindLong(4, value.getPlayTimeNormal());
    stmt.bindLong(5, value.getPlayTimeHigh());
    stmt.bindLong(6, value.getDataSizeNormal());
    stmt.bindLong(7, value.getDataSizeHigh());
    stmt.bindLong(8, value.getUpdateDate());
  }
}
