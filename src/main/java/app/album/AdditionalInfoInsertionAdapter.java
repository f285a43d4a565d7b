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
    // nullif turns a rowId of 0 into NULL for _id, so 0 is never stored as an id, while 42 stays
    // 42. OR IGNORE skips clashing rows instead of replacing them.
    return "INSERT OR IGNORE INTO `additional_info` (`_id`,`track_id`,`music_title`,`artist_id`,`artist_name`,`album_id`,`album_title`,`album_artist_id`,`album_artist_name`,`tieup`,`image_url`,`onetime_url`,`disc_no`,`track_no`,`is_napster`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AdditionalInfoEntity value) {
    stmt.bindLong(1, value.rowId);
    stmt.bindLong(2, value.trackId);
    if (value.musicTitle == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.musicTitle);
    }
    stmt.bindLong(4, value.artistId);
    if (value.artistName == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.artistName);
    }
    stmt.bindLong(6, value.albumId);
    if (value.albumTitle == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.albumTitle);
    }
    stmt.bindLong(8, value.albumArtistId);
    if (value.albumArtistName == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.albumArtistName);
    }
    if (value.tieup == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.tieup);
    }
    if (value.imageUrl == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.imageUrl);
    }
    if (value.onetimeUrl == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.onetimeUrl);
    }
    stmt.bindLong(13, value.discNo);
    stmt.bindLong(14, value.trackNo);
    final int _tmp;
    // The boolean is stored as 1 or 0, and reads treat any nonzero value as true.
    _tmp = value.isNapster ? 1 : 0;
    stmt.bindLong(15, _tmp);
    stmt.bindLong(16, value.updateDate);
  }
}
