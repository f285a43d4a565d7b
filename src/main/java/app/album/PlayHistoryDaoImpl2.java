package app.album;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.PlayHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Room data access for the play_history table; each write runs in its own transaction, and
 * replaceAll nests two of them inside an outer one.
 */
public final class PlayHistoryDaoImpl2 implements PlayHistoryDao {
    public final RoomDatabase __db;
    public final InsertAdapter __insertAdapter;
    public final PlayHistoryDeleteAllStatement __preparedStmtOfDeleteAll;
    public final DeleteByPollingIdStatement __preparedStmtOfDeleteByPollingId;

    public PlayHistoryDaoImpl2(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapter = new InsertAdapter(roomDatabase);
        this.__preparedStmtOfDeleteAll = new PlayHistoryDeleteAllStatement(roomDatabase);
        this.__preparedStmtOfDeleteByPollingId = new DeleteByPollingIdStatement(roomDatabase);
        // The update statement is created but not kept
        new UpdateDurationStatement(roomDatabase);
    }

    @Override
    public void insertAll(List<PlayHistoryEntity> list) {
        // Throws if a suspending transaction is open on this thread, since a blocking write here
        // could deadlock against it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapter.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and must be released in the
        // finally block, or the next caller would compile a new one.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public void deleteByPollingId(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByPollingId.acquire();
        // A null id binds SQL NULL, and "polling_id = NULL" matches no row, so nothing is deleted.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPollingId.release(acquire);
        }
    }

    @Override
    public ArrayList<PlayHistoryEntity> getRecent() {
        // Ascending order with LIMIT 100 returns the 100 oldest rows by update_date, not the
        // newest, despite the method name.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM play_history ORDER BY update_date asc LIMIT 100", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        ArrayList<PlayHistoryEntity> arrayList;
        try {
            // Column indexes are resolved by name once, before the loop, and a missing column
            // throws here rather than per row.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "polling_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "product_type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "music_type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "play_type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "field_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "contents_id");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "track_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "artist_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "music_title");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "artist_name");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "album_title");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "bitrate");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "play_store_timestamp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "play_start_timestamp");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "total_playback_seconds");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "offline_flag");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "update_date");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "free_user_frag");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "free_trial_type");
            // getCount is used only as a capacity hint; an empty table yields an empty list, never
            // null.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Text and nullable Integer columns are null-checked, while plain int and long
                // columns read SQL NULL as 0.
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                int i = query.getInt(columnIndexOrThrow2);
                int i2 = query.getInt(columnIndexOrThrow3);
                int i3 = query.getInt(columnIndexOrThrow4);
                String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string3 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                long j = query.getLong(columnIndexOrThrow7);
                long j2 = query.getLong(columnIndexOrThrow8);
                String string4 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string5 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string6 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                long j3 = query.getLong(columnIndexOrThrow12);
                long j4 = query.getLong(columnIndexOrThrow13);
                long j5 = query.getLong(columnIndexOrThrow14);
                long j6 = query.getLong(columnIndexOrThrow15);
                long j7 = query.getLong(columnIndexOrThrow16);
                int i6 = query.getInt(columnIndexOrThrow17);
                long j8 = query.getLong(columnIndexOrThrow18);
                String string7 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                Integer valueOf = query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20));
                Integer valueOf2 = query.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow21));
                arrayList.add(new PlayHistoryEntity(string, i, i2, i3, string2, string3, j, j2, string4, string5, string6, j3, j4, j5, j6, j7, i6, j8, string7, valueOf, valueOf2));
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading a row
            // throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public void replaceAll(String str, List<PlayHistoryEntity> list) {
        // The outer transaction makes the delete and the insert atomic: the nested begin and end
        // calls inside them only join it, so a failed insert also rolls back the delete.
        this.__db.beginTransaction();
        try {
            // Throws before any write when the id is null, so the outer transaction ends without
            // being marked successful.
            Intrinsics.checkNotNullParameter(str, "pollingId");
            deleteByPollingId(str);
            insertAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
