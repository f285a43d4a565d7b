/*
 * Writes search-history entities by binding id, text and update date into the three placeholders
 * in column order.
 */
package app.album;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SearchHistoryEntity;

public final class Inserter extends EntityInsertionAdapter<SearchHistoryEntity> {

    public Inserter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) writes NULL instead of an id of 0, and OR REPLACE replaces a row that
        // conflicts on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `search_history` (`_id`,`search_text`,`update_date`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final SearchHistoryEntity searchHistoryEntity) {
        supportSQLiteStatement.bindLong(1, searchHistoryEntity.getId());
        // A null text is stored as SQL NULL through bindNull rather than passed to bindString.
        if (searchHistoryEntity.getSearchText() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, searchHistoryEntity.getSearchText());
        }
        supportSQLiteStatement.bindLong(3, searchHistoryEntity.getUpdateDate());
    }
}
