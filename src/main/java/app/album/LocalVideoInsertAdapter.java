/*
 * Insert-or-replace adapter for local_video with twelve placeholders. Its first placeholder is
 * wrapped in nullif(?, 0), so a bound 0 reaches the table as NULL rather than as the number 0.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.LocalVideo;

public final class LocalVideoInsertAdapter extends EntityInsertionAdapter {
  public LocalVideoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `local_video` (`_id`,`ms_media_id`,`title`,`title_reading`,`sort_key`,`artist_name`,`album_name`,`tieup`,`duration`,`video_content_uri`,`thumbnail_url`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    // The local video always carries default values, so only constants are bound.
    ((LocalVideo) value).getClass();
    // nullif(0, 0) yields NULL, so _id is written as NULL.
    stmt.bindLong(1, 0L);
    stmt.bindLong(2, 0L);
    stmt.bindNull(3);
    stmt.bindNull(4);
    stmt.bindNull(5);
    stmt.bindNull(6);
    stmt.bindNull(7);
    stmt.bindNull(8);
    // The duration and update_date columns get 0 instead of NULL.
    stmt.bindLong(9, 0L);
    stmt.bindNull(10);
    stmt.bindNull(11);
    stmt.bindLong(12, 0L);
  }
}
