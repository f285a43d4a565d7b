/*
 * Stores and reads search history over a Room database, routing writes through four helper objects
 * built once in the constructor on that same database. Every write first checks that no suspending
 * transaction is running, opens a transaction, marks it successful only after its statement
 * finishes, and ends it in a finally block so an exception rolls the work back. Shared statements
 * are acquired before use and released afterwards so Room can hand them out again. Reads turn a
 * cursor sorted by newest update date into a list of entities.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SearchHistoryEntity;

import java.util.ArrayList;

public final class SearchHistoryDao2 implements SearchHistoryDao {
    public final RoomDatabase database;

    public final Inserter insertAdapter;

    public final Deleter deleteAdapter;

    public final DeleteByTextStatement deleteByTextStatement;

    public final DeleteAllStatement deleteAllStatement;

    public SearchHistoryDao2(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new Inserter(database);
        this.deleteAdapter = new Deleter(database);
        this.deleteByTextStatement = new DeleteByTextStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public final void insert(final SearchHistoryEntity searchHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(searchHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        // The query has no arguments, so it is acquired with zero bind slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history order by update_date desc", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is neither copied nor given a cancellation signal.
        final Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are found by name, so a missing column throws instead of reading the wrong
            // field.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int searchTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_text");
            final int updateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_date");
            // Presized to the row count; an empty table gives an empty list, not null.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long historyId = cursor.getLong(idIndex);
                String searchText;
                // A NULL text stays null in the entity instead of being read with getString.
                if (cursor.isNull(searchTextIndex)) {
                    searchText = null;
                } else {
                    searchText = cursor.getString(searchTextIndex);
                }
                final long updateDate = cursor.getLong(updateDateIndex);
                final SearchHistoryEntity entity = new SearchHistoryEntity(historyId, searchText, updateDate);
                list.add(entity);
            }
            return list;
        } finally {
            // Closing the cursor and releasing the query run even if reading fails, returning the
            // query to Room's pool.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int delete(String searchText) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteByTextStatement.acquire();
        // A null argument binds SQL NULL, which never satisfies =, so nothing is deleted and 0 is
        // returned.
        if (searchText == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchText);
        }

        this.database.beginTransaction();

        try {
            final int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            // The count of removed rows, e.g. 0 when no row holds that text.
            return executeUpdateDelete;
        }
        finally {
            this.database.endTransaction();
            // Released only after the transaction ends, so the shared statement is free for the
            // next caller.
            this.deleteByTextStatement.release(statement);
        }
    }

    @Override
    public final void deleteItem(final SearchHistoryEntity searchHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity's id and deletes that one row; an id with no matching row
            // deletes nothing.
            this.deleteAdapter.handle(searchHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of removed rows is discarded, since deleteAll returns nothing.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
