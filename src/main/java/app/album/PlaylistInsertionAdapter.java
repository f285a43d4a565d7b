/*
 * Maps a PlaylistEntity onto a five-column playlist insert and binds text fields as NULL when
 * absent. With OR REPLACE, a row whose key already exists is deleted and replaced by the new
 * values instead of being skipped.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.PlaylistEntity;

public final class PlaylistInsertionAdapter extends EntityInsertionAdapter<PlaylistEntity> {
  public PlaylistInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `playlist` (`playlist_id`,`playlist_name`,`image_url`,`description`,`is_favorite`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
    stmt.bindLong(1, value.getPlaylistId());
    if (value.getPlaylistName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getPlaylistName());
    }
    if (value.getImageUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getImageUrl());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDescription());
    }
    // The favorite value is bound as a number without conversion, so whatever isFavorite returns
    // is stored unchanged; clearFavorite later writes 0.
    stmt.bindLong(5, value.isFavorite());
  }
}
