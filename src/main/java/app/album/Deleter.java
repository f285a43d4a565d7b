/*
 * Removes one search-history entity by its primary key: Room runs the query below for each entity
 * handled and binds that entity's id.
 */
package app.album;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SearchHistoryEntity;

public final class Deleter extends EntityDeletionOrUpdateAdapter<SearchHistoryEntity> {

    public Deleter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `search_history` WHERE `_id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final SearchHistoryEntity searchHistoryEntity) {
        // Index 1 is the only placeholder, the _id column, so no other field of the entity affects
        // which row goes.
        supportSQLiteStatement.bindLong(1, searchHistoryEntity.getId());
    }
}
