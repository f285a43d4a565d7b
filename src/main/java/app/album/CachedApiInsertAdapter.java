/*
 * Turns a CachedApiEntity into one INSERT OR REPLACE row of cached_api. It binds display id, json
 * and update date in the column order of the SQL.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CachedApiEntity;

public final class CachedApiInsertAdapter extends EntityInsertionAdapter<CachedApiEntity> {
    public CachedApiInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // OR REPLACE overwrites a conflicting row, so repeated inserts for the same key behave as
        // an update.
        return "INSERT OR REPLACE INTO `cached_api` (`display_id`,`json`,`update_date`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, CachedApiEntity value) {
        stmt.bindLong(1, value.getDisplayId());
        // A null json is bound explicitly as SQL NULL, because bindString does not accept null.
        if (value.getJson() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getJson());
        }
        stmt.bindLong(3, value.getUpdateDate());
    }
}
