/*
 * Reads and writes the order_history_album table through Room on the caller's thread. Each read
 * acquires a RoomSQLiteQuery, runs it with DBUtil, maps the cursor to values or entities, then
 * closes the cursor and releases the query in a finally block. Writes go through three helpers
 * built once in the constructor: the insertion adapter and two shared statements. Each write runs
 * inside a database transaction, and shared statements are handed back with release afterwards.
 * Rows whose album_id is -1 are handled apart from the others: the pending query selects them,
 * getAlbumCount leaves them out, and getOrderHistory groups them per item instead of per album.
 */
package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.OrderHistoryAlbumEntity;
import app.db.entity.OrderHistoryFavoriteAlbumEntity;
import app.db.entity.UpdateOrderHistoryAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OrderHistoryDao; its default replaceAll is reused below, wrapped in a transaction.
 */
public final class OrderHistoryAlbumDao implements OrderHistoryDao {

    /**
     * The database every query and transaction below runs on; the three helpers are built against
     * this same instance.
     */
    public final RoomDatabase database;

    /**
     * Binds and runs the INSERT OR REPLACE used by insertAll; one adapter per DAO lets its
     * compiled statement be reused across calls.
     */
    public final OrderHistoryAlbumInsertionAdapter insertionAdapter;

    /**
     * Shared DELETE statement; each acquire must be paired with a release so the next caller can
     * reuse it.
     */
    public final ClearOrderHistoryStatement clearStatement;

    /**
     * Shared UPDATE statement for updateAlbum, whose ten placeholders must be bound in the order
     * UpdateAlbumStatement's SQL lists them.
     */
    public final UpdateAlbumStatement updateStatement;

    /**
     * Builds each helper once, so repeated calls share their compiled statements.
     */
    public OrderHistoryAlbumDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new OrderHistoryAlbumInsertionAdapter(database);
        this.clearStatement = new ClearOrderHistoryStatement(database);
        this.updateStatement = new UpdateAlbumStatement(database);
    }

    @Override
    public ArrayList<Long> getPendingItemIds() {
        // Picks items still on album_id -1 whose last update came before their release day.
        // update_date holds milliseconds, so dividing by 1000 gives Unix seconds, which SQLite
        // turns into a local-time calendar date before comparing it with date(release_date). A row
        // updated on or after its release day is left out.
        String query = "SELECT item_id FROM order_history_album WHERE album_id = -1 AND date(datetime(update_date/1000, 'unixepoch', 'localtime')) < date(release_date)";
        // Zero bind arguments because the SQL has no placeholders; the acquired query is returned
        // to Room's pool by release in the finally block.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 0);

        // Fails at once if the caller is inside a suspending transaction, because this call blocks
        // on the current thread.
        database.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is passed, so the cursor reads straight
        // from the database and cannot be cancelled.
        Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
        try {
            // Sized from the row count so the list does not grow while it fills.
            ArrayList<Long> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long temp;
                // A NULL item_id is kept as a null entry rather than skipped, so the list holds
                // one element per selected row.
                temp = cursor.isNull(0) ? null : cursor.getLong(0);
                list.add(temp);
            }
            return list;
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query released
            // on every path.
            cursor.close();
            sqliteQuery.release();
        }
    }

    @Override
    public long getLatestOrderSeq() {
        // Highest order_seq, found by sorting descending and keeping one row.
        String query = "SELECT order_seq FROM order_history_album ORDER BY order_seq DESC LIMIT 1";
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 0);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
        try {
            // Stays 0 when the table is empty and no row comes back, so callers get 0 rather than
            // an exception.
            long targetSeq = 0;
            if (cursor.moveToFirst()) {
                targetSeq = cursor.getLong(0);
            }

            return targetSeq;
        } finally {
            cursor.close();
            sqliteQuery.release();
        }
    }

    @Override
    public int getAlbumCount() {
        // Counts rows, not distinct albums: two orders of the same album add 2, and rows on -1 are
        // excluded.
        String query = "SELECT COUNT(album_id) FROM order_history_album WHERE album_id != -1";
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 0);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
        try {
            // COUNT yields one row even on an empty table, so this default only matters if
            // moveToFirst fails.
            int albumCount = 0;
            if (cursor.moveToFirst()) {
                albumCount = cursor.getInt(0);
            }

            return albumCount;
        } finally {
            cursor.close();
            sqliteQuery.release();
        }
    }

    @Override
    public int getItemCount() {
        // COUNT(album_id) skips only NULL album ids, so rows on -1 are counted here, unlike in
        // getAlbumCount.
        String query = "SELECT COUNT(album_id) FROM order_history_album";
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 0);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
        try {
            int albumCount = 0;
            if (cursor.moveToFirst()) {
                albumCount = cursor.getInt(0);
            }

            return albumCount;
        } finally {
            cursor.close();
            sqliteQuery.release();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released after endTransaction in the finally
        // block, so the shared statement is returned even if the delete throws.
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(statement);
        }
    }

    @Override
    public void updateAlbum(long albumId, String albumTitle, long artistId, String artistName, String imageUrl, int trackCount, String salesDate, long itemId, long updateDate) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatement.acquire();
        // Placeholders are numbered from 1; incrementing after each bind keeps positions in step
        // with the UPDATE's ten marks, whether a string or NULL is bound.
        int bindIndex = 1;
        // Position 1 is the new album_id written by SET.
        statement.bindLong(bindIndex++, albumId);

        if (albumTitle == null) {
            statement.bindNull(bindIndex++);
        } else {
            statement.bindString(bindIndex++, albumTitle);
        }

        statement.bindLong(bindIndex++, artistId);

        if (artistName == null) {
            statement.bindNull(bindIndex++);
        } else {
            statement.bindString(bindIndex++, artistName);
        }

        if (imageUrl == null) {
            statement.bindNull(bindIndex++);
        } else {
            statement.bindString(bindIndex++, imageUrl);
        }

        // Position 6, track_count; the int is widened to long.
        statement.bindLong(bindIndex++, trackCount);

        if (salesDate == null) {
            statement.bindNull(bindIndex++);
        } else {
            statement.bindString(bindIndex++, salesDate);
        }

        // albumId is bound again at position 8 for the CASE test, so update_date changes only when
        // the row's current album_id differs. Example: a row already on album 42, updated with
        // albumId 42, keeps its old update_date, while a row on -1 takes the new updateDate.
        statement.bindLong(bindIndex++, albumId);
        statement.bindLong(bindIndex++, updateDate);
        // itemId goes last, at position 10, to match WHERE item_id = ?; every row with that
        // item_id is updated, and none if no row has it.
        statement.bindLong(bindIndex++, itemId);

        // The transaction starts only after all ten values are bound.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatement.release(statement);
        }
    }

    @Override
    public ArrayList<OrderHistoryFavoriteAlbumEntity> getOrderHistory() {
        // Two grouped selects are joined by UNION ALL. The first covers rows with a real album:
        // the inner join with cloud_album supplies is_favorite and drops albums missing there, and
        // subquery b gives each album's store name from its row with the highest order_timestamp,
        // since SQLite takes bare columns from the MAX row. The second covers rows on -1, grouped
        // per item with is_favorite fixed at 0. count is the number of joined rows in each group,
        // and the other a.* columns come from one row of the group.
        String query = "\n" +
                "        SELECT\n" +
                "        a.*, \n" +
                "        m.is_favorite AS is_favorite,\n" +
                "        COUNT(a.album_id) AS count,\n" +
                "        latest_order_store_name,\n" +
                "        latest_order_timestamp\n" +
                "        FROM order_history_album AS a\n" +
                "        INNER JOIN cloud_album AS m ON a.album_id = m.album_id\n" +
                "        INNER JOIN (\n" +
                "        SELECT \n" +
                "        album_id,\n" +
                "        order_store_name AS latest_order_store_name,\n" +
                "        MAX(order_timestamp) AS latest_order_timestamp\n" +
                "        FROM order_history_album GROUP BY album_id ) AS b \n" +
                "        ON a.album_id = b.album_id\n" +
                "        WHERE a.album_id != -1\n" +
                "        GROUP BY a.album_id\n" +
                "        UNION ALL\n" +
                "        SELECT  \n" +
                "        a.*,\n" +
                "        0 AS is_favorite,\n" +
                "        COUNT(a.item_id) AS count,\n" +
                "        latest_order_store_name,\n" +
                "        latest_order_timestamp\n" +
                "        FROM order_history_album AS a\n" +
                "        INNER JOIN (\n" +
                "        SELECT \n" +
                "        item_id,\n" +
                "        order_store_name AS latest_order_store_name,\n" +
                "        MAX(order_timestamp) AS latest_order_timestamp\n" +
                "        FROM order_history_album GROUP BY item_id ) AS b \n" +
                "        ON a.item_id = b.item_id\n" +
                "        WHERE a.album_id = -1\n" +
                "        GROUP BY a.item_Id\n" +
                "        ";

        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 0);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks a column, so the select list must
            // keep every name looked up here, including the aliases is_favorite, count and the two
            // latest_ columns.
            int orderSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_seq");
            int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
            int albumTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_title");
            int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
            int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_name");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int orderStoreNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_store_name");
            int orderTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_timestamp");
            int trackCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_count");
            int salesDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sales_date");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int itemTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_title");
            int itemArtistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_artist_name");
            int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int updateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_date");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
            int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            int latestOrderStoreNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latest_order_store_name");
            int latestOrderTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latest_order_timestamp");


            ArrayList<OrderHistoryFavoriteAlbumEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Integer columns are read without NULL checks; only text columns are turned into
                // null.
                long orderSeq = cursor.getLong(orderSeqIndex);
                long albumId = cursor.getLong(albumIdIndex);
                String albumTitle = cursor.isNull(albumTitleIndex) ? null : cursor.getString(albumTitleIndex);
                long artistId = cursor.getLong(artistIdIndex);
                String artistName = cursor.isNull(artistNameIndex) ? null : cursor.getString(artistNameIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String orderStoreName = cursor.isNull(orderStoreNameIndex) ? null : cursor.getString(orderStoreNameIndex);
                long orderTimestamp = cursor.getLong(orderTimestampIndex);
                long trackCount = cursor.getLong(trackCountIndex);
                String salesDate = cursor.isNull(salesDateIndex) ? null : cursor.getString(salesDateIndex);
                long itemId = cursor.getLong(itemIdIndex);
                String itemTitle = cursor.isNull(itemTitleIndex) ? null : cursor.getString(itemTitleIndex);
                String itemArtistName = cursor.isNull(itemArtistNameIndex) ? null : cursor.getString(itemArtistNameIndex);
                String releaseDate = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                long updateDate = cursor.getLong(updateDateIndex);

                // Read as an int, and any nonzero value means favorite; rows from the second half
                // of the union always give false.
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                long orderCount = cursor.getLong(countIndex);
                String latestOrderStoreName = cursor.isNull(latestOrderStoreNameIndex) ? null : cursor.getString(latestOrderStoreNameIndex);
                long latestOrderTimestamp = cursor.getLong(latestOrderTimestampIndex);

                // Argument order differs from the lookup order: the four aggregate values come
                // before releaseDate and updateDate.
                OrderHistoryFavoriteAlbumEntity entity = new OrderHistoryFavoriteAlbumEntity(orderSeq, albumId, albumTitle, artistId, artistName, imageUrl, orderStoreName, orderTimestamp, trackCount, salesDate, itemId, itemTitle, itemArtistName, isFavorite, orderCount, latestOrderStoreName, latestOrderTimestamp, releaseDate, updateDate);

                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            sqliteQuery.release();
        }
    }

    @Override
    public void insertAll(ArrayList<OrderHistoryAlbumEntity> entities) {
        // All entities are inserted in one transaction, so a failure part way through leaves none
        // of them written; a row that clashes with an existing key replaces it through the
        // adapter's INSERT OR REPLACE.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList<OrderHistoryAlbumEntity> getAll() {
        // Reads every row unfiltered, including those on -1, with the same column mapping as
        // getOrderHistory minus the aggregate columns.
        String query = "SELECT * FROM order_history_album";
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 0);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
        try {
            int orderSeqIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_seq");
            int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
            int albumTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_title");
            int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
            int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_name");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int orderStoreNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_store_name");
            int orderTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_timestamp");
            int trackCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_count");
            int salesDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sales_date");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int itemTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_title");
            int itemArtistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_artist_name");
            int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int updateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_date");

            ArrayList<OrderHistoryAlbumEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long orderSeq = cursor.getLong(orderSeqIndex);
                long albumId = cursor.getLong(albumIdIndex);
                String albumTitle = cursor.isNull(albumTitleIndex) ? null : cursor.getString(albumTitleIndex);
                long artistId = cursor.getLong(artistIdIndex);
                String artistName = cursor.isNull(artistNameIndex) ? null : cursor.getString(artistNameIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String orderStoreName = cursor.isNull(orderStoreNameIndex) ? null : cursor.getString(orderStoreNameIndex);
                long orderTimestamp = cursor.getLong(orderTimestampIndex);
                long trackCount = cursor.getLong(trackCountIndex);
                String salesDate = cursor.isNull(salesDateIndex) ? null : cursor.getString(salesDateIndex);
                long itemId = cursor.getLong(itemIdIndex);
                String itemTitle = cursor.isNull(itemTitleIndex) ? null : cursor.getString(itemTitleIndex);
                String itemArtistName = cursor.isNull(itemArtistNameIndex) ? null : cursor.getString(itemArtistNameIndex);
                String releaseDate = cursor.isNull(releaseDateIndex) ? null : cursor.getString(releaseDateIndex);
                long updateDate = cursor.getLong(updateDateIndex);

                OrderHistoryAlbumEntity entity = new OrderHistoryAlbumEntity(orderSeq, albumId, albumTitle, artistId, artistName, imageUrl, orderStoreName, orderTimestamp, trackCount, salesDate, itemId, itemTitle, itemArtistName, releaseDate, updateDate);

                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
            sqliteQuery.release();
        }
    }

    @Override
    public void replaceAll(List<UpdateOrderHistoryAlbum> albums) {
        // The interface's default replaceAll runs inside one transaction, so all of its writes
        // commit together or roll back if it throws.
        database.beginTransaction();
        try {
            OrderHistoryDao.super.replaceAll(albums);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
