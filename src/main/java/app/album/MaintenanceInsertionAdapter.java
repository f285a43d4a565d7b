/*
 * Binds a RoomMaintenanceEntity to one upsert into the maintenance table, reading the entity's
 * fields directly.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.RoomMaintenanceEntity;

@SuppressWarnings("unchecked")
public final class MaintenanceInsertionAdapter extends EntityInsertionAdapter<RoomMaintenanceEntity> {
  public MaintenanceInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // notice_id is bound as given, with no nullif, so 0 is stored as 0; OR REPLACE overwrites a
    // conflicting row, including its is_read.
    return "INSERT OR REPLACE INTO `maintenance` (`notice_id`,`date`,`title`,`text`,`update_date`,`is_read`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomMaintenanceEntity value) {
    stmt.bindLong(1, value.noticeId);
    stmt.bindLong(2, value.date);
    if (value.encodedTitle == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.encodedTitle);
    }
    if (value.encodedText == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.encodedText);
    }
    // The update_date column takes createdDate, which the readers pass back as the fourth
    // constructor argument.
    stmt.bindLong(5, value.createdDate);
    stmt.bindLong(6, value.isRead);
  }
}
