/*
 * Binds a GenreEntity to one insert into the genre table, mapping its seven fields to the columns
 * in the order listed in createQuery.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.GenreEntity;

@SuppressWarnings("unchecked")
public final class GenreInsertionAdapter extends EntityInsertionAdapter<GenreEntity> {
  public GenreInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR REPLACE deletes any row that conflicts on a unique key and writes this one in its place;
    // nullif(?, 0) stores an id of 0 as NULL.
    return "INSERT OR REPLACE INTO `genre` (`_id`,`theme_id`,`theme_name`,`comment`,`image_url`,`display_order`,`update_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, GenreEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getThemeId());
    // bindString does not accept null, so a null name is bound with bindNull instead; comment and
    // image_url follow the same rule at positions 4 and 5.
    if (value.getThemeName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getThemeName());
    }
    if (value.getComment() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getComment());
    }
    if (value.getImageUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getImageUrl());
    }
    stmt.bindLong(6, value.getDisplayOrder());
    stmt.bindLong(7, value.getUpdateDate());
  }
}
