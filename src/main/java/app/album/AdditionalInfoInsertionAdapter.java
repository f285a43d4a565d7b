/*
 * Maps an AdditionalInfoEntity onto a sixteen-column insert into additional_info. createQuery
 * supplies the SQL, and bind fills its parameters in column order for each entity. Text fields
 * bind NULL when absent, and numbers bind directly. A row that hits a key or uniqueness conflict
 * is skipped rather than overwriting the stored one.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.AdditionalInfoEntity;

public final class AdditionalInfoInsertionAdapter extends EntityInsertionAdapter<AdditionalInfoEntity> {
  public AdditionalInfoInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so get_id() 0 inserts NULL for _id while 7 inserts
    // 7; OR IGNORE keeps the existing row on conflict.
    return "INSERT OR IGNORE INTO `additional_info` (`_id`,`track_id`,`music_title`,`artist_id`,`artist_name`,`album_id`,`album_title`,`album_artist_id`,`album_artist_name`,`tieup`,`image_url`,`onetime_url`,`disc_no`,`track_no`,`is_napster`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AdditionalInfoEntity value) {
    stmt.bindLong(1, value.get_id());
    stmt.bindLong(2, value.getTrackId());
    if (value.getMusicTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getMusicTitle());
    }
    stmt.bindLong(4, value.getArtistId());
    if (value.getArtistName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getArtistName());
    }
    stmt.bindLong(6, value.getAlbumId());
    if (value.getAlbumTitle() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAlbumTitle());
    }
    stmt.bindLong(8, value.getAlbumArtistId());
    if (value.getAlbumArtistName() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getAlbumArtistName());
    }
    if (value.getTieup() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getTieup());
    }
    if (value.getImageUrl() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getImageUrl());
    }
    if (value.getOnetimeUrl() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getOnetimeUrl());
    }
    stmt.bindLong(13, value.getDiscNo());
    stmt.bindLong(14, value.getTrackNo());
    // The boolean is stored as the integer 1 or 0, and the readers in CacheDaoImpl turn any
    // nonzero value back into true.
    final int _tmp;
    _tmp = value.isNapster() ? 1 : 0;
    stmt.bindLong(15, _tmp);
    stmt.bindLong(16, value.getUpdateDate());
  }
}
