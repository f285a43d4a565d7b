/*
 * Implements play_history access on a Room database: bulk insert, delete all, delete by polling
 * id, reading a batch of rows, and a replace per polling id. Each write runs in its own
 * transaction with one of the shared statement helpers built in the constructor, and reads map
 * cursor columns by name into PlayHistoryEntity objects. replaceAll wraps deleteByPollingId and
 * insertAll in an outer transaction so both commit or roll back together.
 */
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

public final class PlayHistoryDaoImpl2 implements PlayHistoryDao {
    public final RoomDatabase __db;
    public final InsertAdapter __insertAdapter;
    /**
     * Shared statements are acquired per call and must be released afterwards so their compiled
     * form can be reused by later calls.
     */
    public final PlayHistoryDeleteAllStatement __preparedStmtOfDeleteAll;
    public final DeleteByPollingIdStatement __preparedStmtOfDeleteByPollingId;

    /**
     * Builds each statement helper once against the same database; each compiles its SQL when
     * first acquired and is reused across calls.
     */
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
        // Room throws here if this blocking call is made inside a suspending transaction; the
        // insert then runs in its own transaction so one failing row rolls back the whole list,
        // and an empty list commits nothing.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapter.insert(list);
            // Reaching this marks the work for commit; if insert throws, endTransaction in finally
            // rolls everything back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquire before beginning the transaction and release only after it ends, in finally, so
        // the shared statement is returned even when execution throws.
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
    public void deleteByPollingId(String pollingId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByPollingId.acquire();
        // A null pollingId binds NULL, and since polling_id = NULL is never true in SQL, that call
        // deletes no rows.
        if (pollingId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, pollingId);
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
        // Rows come in ascending update_date order, so up to 100 rows with the smallest
        // update_date are returned, oldest first; 0 is the bind-argument count.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM play_history ORDER BY update_date asc LIMIT 100", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        ArrayList<PlayHistoryEntity> arrayList;
        try {
            // Columns are looked up by name, so the SELECT * column order does not matter; a
            // missing column throws IllegalArgumentException.
            int pollingIdIndex = CursorUtil.getColumnIndexOrThrow(query, "polling_id");
            int productTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "product_type");
            int musicTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "music_type");
            int playTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "play_type");
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(query, "field_id");
            int contentsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "contents_id");
            int trackIdIndex = CursorUtil.getColumnIndexOrThrow(query, "track_id");
            int artistIdIndex = CursorUtil.getColumnIndexOrThrow(query, "artist_id");
            int musicTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "music_title");
            int artistNameIndex = CursorUtil.getColumnIndexOrThrow(query, "artist_name");
            int albumTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "album_title");
            int bitrateIndex = CursorUtil.getColumnIndexOrThrow(query, "bitrate");
            int playStoreTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "play_store_timestamp");
            int playStartTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "play_start_timestamp");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int totalPlaybackSecondsIndex = CursorUtil.getColumnIndexOrThrow(query, "total_playback_seconds");
            int offlineFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "offline_flag");
            int updateDateIndex = CursorUtil.getColumnIndexOrThrow(query, "update_date");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int freeUserFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "free_user_frag");
            int freeTrialTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "free_trial_type");
            // Sized to the row count, which is 0 for an empty table, giving an empty list.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String pollingId = query.isNull(pollingIdIndex) ? null : query.getString(pollingIdIndex);
                int productType = query.getInt(productTypeIndex);
                int musicType = query.getInt(musicTypeIndex);
                int playType = query.getInt(playTypeIndex);
                String fieldId = query.isNull(fieldIdIndex) ? null : query.getString(fieldIdIndex);
                String contentsId = query.isNull(contentsIdIndex) ? null : query.getString(contentsIdIndex);
                long trackId = query.getLong(trackIdIndex);
                long artistId = query.getLong(artistIdIndex);
                String musicTitle = query.isNull(musicTitleIndex) ? null : query.getString(musicTitleIndex);
                String artistName = query.isNull(artistNameIndex) ? null : query.getString(artistNameIndex);
                String albumTitle = query.isNull(albumTitleIndex) ? null : query.getString(albumTitleIndex);
                long bitrate = query.getLong(bitrateIndex);
                long playStoreTimestamp = query.getLong(playStoreTimestampIndex);
                long playStartTimestamp = query.getLong(playStartTimestampIndex);
                long duration = query.getLong(durationIndex);
                long totalPlaybackSeconds = query.getLong(totalPlaybackSecondsIndex);
                int offlineFlag = query.getInt(offlineFlagIndex);
                long updateDate = query.getLong(updateDateIndex);
                String userId = query.isNull(userIdIndex) ? null : query.getString(userIdIndex);
                // Integer columns that may hold NULL are boxed only when present, matching the
                // nullable binds in InsertAdapter.
                Integer freeUserFlag = query.isNull(freeUserFlagIndex) ? null : Integer.valueOf(query.getInt(freeUserFlagIndex));
                Integer freeTrialType = query.isNull(freeTrialTypeIndex) ? null : Integer.valueOf(query.getInt(freeTrialTypeIndex));
                arrayList.add(new PlayHistoryEntity(pollingId, productType, musicType, playType, fieldId, contentsId, trackId, artistId, musicTitle, artistName, albumTitle, bitrate, playStoreTimestamp, playStartTimestamp, duration, totalPlaybackSeconds, offlineFlag, updateDate, userId, freeUserFlag, freeTrialType));
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // mapping throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public void replaceAll(String pollingId, List<PlayHistoryEntity> list) {
        // The outer transaction turns the ones opened by the two calls into nested ones, so the
        // delete and the insert commit together; if either throws, neither change is kept.
        this.__db.beginTransaction();
        try {
            // Inside try, a null pollingId throws before any change and endTransaction rolls back
            // the empty transaction.
            Intrinsics.checkNotNullParameter(pollingId, "pollingId");
            // Old rows for pollingId are removed before the list is inserted; nothing here checks
            // that list entries carry the same polling id.
            deleteByPollingId(pollingId);
            insertAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
