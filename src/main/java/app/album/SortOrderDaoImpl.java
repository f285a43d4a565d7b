/*
 * Room data access for sort_order, which keeps a SortOrder choice and its update date per display
 * id. insert writes through an inline insertion adapter that stores the enum as its constant name.
 * getByDisplayId reads the row back and rebuilds the enum from that name, so both sides depend on
 * the same text form. Writes run in a transaction. The read checks for a suspending transaction
 * and releases its pooled query once the cursor is closed.
 */
package app.album;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.SortOrderEntity;
import jp.alvono.recmusic.model.SortOrder;
import migrations.Converters;

public final class SortOrderDaoImpl implements SortOrderDao {
    public final Converters sortOrderConverter = new Converters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SortOrderEntity> insertAdapter;

    public SortOrderDaoImpl(RoomDatabase database) {
        this.database = database;

        // The three ? placeholders take display_id, sort_order and update_date, matching bind
        // indexes 1 to 3 below.
        this.insertAdapter = new EntityInsertionAdapter<SortOrderEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sort_order` (`display_id`,`sort_order`,`update_date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SortOrderEntity value) {
                stmt.bindLong(1, value.getDisplayId());
                final SortOrder sortOrder = value.getSortOrder();
                final String _tmp;
                if (sortOrder != null) {
                    // The enum is stored as its constant name, and a null sortOrder becomes SQL
                    // NULL.
                    _tmp = sortOrder.name();
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getUpdateDate());
            }
        };

        new SortOrderDeleteAll(database);
    }

    @Override
    public void insert(SortOrderEntity sortOrder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // OR REPLACE lets a new choice for a conflicting row overwrite the stored one.
            insertAdapter.insert(sortOrder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public SortOrderEntity getByDisplayId(long display_id) {
        // If more than one row matches, ascending order makes the earliest update_date the one
        // returned.
        final String sql = "SELECT * FROM sort_order WHERE display_id=? ORDER BY update_date asc";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, display_id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfDisplayId = CursorUtil.getColumnIndexOrThrow(cursor, "display_id");
            final int cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sort_order");
            final int cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(cursor, "update_date");
            // The result stays null when no row matches the display id.
            SortOrderEntity _result = null;
            if (cursor.moveToFirst()) {
                final long _tmpDisplayId;
                _tmpDisplayId = cursor.getLong(cursorIndexOfDisplayId);
                final SortOrder _tmpSortOrder;
                final String _tmp;
                if (cursor.isNull(cursorIndexOfSortOrder)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(cursorIndexOfSortOrder);
                }
                // valueOf throws IllegalArgumentException if the stored text names no SortOrder
                // constant, for example after a constant is renamed.
                _tmpSortOrder = _tmp != null ? SortOrder.valueOf(_tmp) : null;
                final long _tmpUpdateDate;
                _tmpUpdateDate = cursor.getLong(cursorIndexOfUpdateDate);
                _result = new SortOrderEntity(_tmpDisplayId, _tmpSortOrder, _tmpUpdateDate);
            }
            return _result;
        } finally {
            // Both steps run in finally, so the pooled query is returned even if valueOf throws.
            cursor.close();
            statement.release();
        }
    }
}
