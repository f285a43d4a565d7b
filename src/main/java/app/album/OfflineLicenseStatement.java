package app.album;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineLicenseStatement extends SharedSQLiteStatement {
  public OfflineLicenseStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Parameter 1 is the new license and parameter 2 is the track id. updateOfflineLicense binds
    // them in that order.
    return "UPDATE downloaded_video SET offline_license=? WHERE cloud_track_id=?";
  }
}
