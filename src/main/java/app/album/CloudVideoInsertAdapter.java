/*
 * Writes a CloudVideoEntity as one INSERT OR REPLACE row into cloud_video. The DAO uses it both
 * for single entities and for whole lists.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CloudVideoEntity;

public final class CloudVideoInsertAdapter extends EntityInsertionAdapter {
  public CloudVideoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The twelve placeholders follow this column list. Each bind index below must match its
    // position here.
    return "INSERT OR REPLACE INTO `cloud_video` (`track_id`,`video_title`,`video_sort_key`,`artist_id`,`artist_name`,`artist_sort_key`,`play_time`,`tieup`,`image_url`,`one_time_url`,`is_favorite`,`update_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object value) {
    // Passing anything other than a CloudVideoEntity throws ClassCastException.
    final CloudVideoEntity entity = (CloudVideoEntity) value;
    stmt.bindLong(1, entity.getTrackId());
    // Every nullable text field is bound as SQL NULL when absent, because bindString cannot take
    // null.
    if (entity.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getTitle());
    }
    if (entity.getVideoSortKey() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getVideoSortKey());
    }
    stmt.bindLong(4, entity.getArtistId());
    if (entity.getArtistName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getArtistName());
    }
    if (entity.getArtistSortKey() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getArtistSortKey());
    }
    stmt.bindLong(7, entity.getPlayTime());
    if (entity.getTieup() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getTieup());
    }
    if (entity.getImageUrl() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.getImageUrl());
    }
    if (entity.getOnetimeUrl() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, entity.getOnetimeUrl());
    }
    // isFavorite is bound as a number, and observeFavorite reads back this same value.
    // clearFavorite later overwrites it with 0.
    stmt.bindLong(11, entity.isFavorite());
    stmt.bindLong(12, entity.getUpdateDate());
  }
}
