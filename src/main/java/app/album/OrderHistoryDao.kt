/*
 * Room access to order_history_album. Each row carries either an album_id or -1, and the -1 rows
 * are told apart by item_id. updateAlbum fills in album details by item_id. getOrderHistory groups
 * rows per album, or per item for -1 rows, and joins cloud_album for the favorite flag.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.OrderHistoryAlbumEntity
import app.db.entity.UpdateOrderHistoryAlbum
import app.db.entity.OrderHistoryFavoriteAlbumEntity

@Dao
interface OrderHistoryDao {

    @Query("SELECT * FROM order_history_album")
    fun getAll(): ArrayList<OrderHistoryAlbumEntity>

    @Transaction
    fun replaceAll(albums: List<UpdateOrderHistoryAlbum>) {
        // Rows are updated by item_id only; an album with no stored row changes nothing, since
        // nothing is inserted here. The clock is read once per album, so timestamps can differ
        // slightly.
        albums.forEach { album ->
            updateAlbum(
                albumId = album.albumId,
                albumTitle = album.albumTitle,
                artistId = album.artistId,
                artistName = album.artistName,
                imageUrl = album.imageUrl,
                trackCount = album.trackCount,
                salesDate = album.salesDate,
                itemId = album.itemId,
                updateDate = System.currentTimeMillis()
            )
        }
    }

    @Query("DELETE FROM order_history_album")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(albums: ArrayList<OrderHistoryAlbumEntity>)

    // アルバム単位の注文履歴を取得
    // album_id=-1の場合はitem_idで識別する。
    @Query(
"""
        SELECT
        a.*, 
        m.is_favorite AS is_favorite,
        COUNT(a.album_id) AS count,
        latest_order_store_name,
        latest_order_timestamp
        FROM order_history_album AS a
        INNER JOIN cloud_album AS m ON a.album_id = m.album_id
        INNER JOIN (
        SELECT 
        album_id,
        order_store_name AS latest_order_store_name,
        MAX(order_timestamp) AS latest_order_timestamp
        FROM order_history_album GROUP BY album_id ) AS b 
        ON a.album_id = b.album_id
        WHERE a.album_id != -1
        GROUP BY a.album_id
        UNION ALL
        SELECT  
        a.*,
        0 AS is_favorite,
        COUNT(a.item_id) AS count,
        latest_order_store_name,
        latest_order_timestamp
        FROM order_history_album AS a
        INNER JOIN (
        SELECT 
        item_id,
        order_store_name AS latest_order_store_name,
        MAX(order_timestamp) AS latest_order_timestamp
        FROM order_history_album GROUP BY item_id ) AS b 
        ON a.item_id = b.item_id
        WHERE a.album_id = -1
        GROUP BY a.item_Id
        """
    )

    /**
     * The first half keeps rows with a real album_id, one per album, and drops them when
     * cloud_album has no match; count is the number of joined rows per group. The second half
     * keeps -1 rows, one per item_id, with is_favorite fixed at 0. Subquery b pairs
     * MAX(order_timestamp) with the order_store_name of the row holding that maximum, as SQLite
     * does for a bare column next to MAX.
     */
    fun getOrderHistory(): ArrayList<OrderHistoryFavoriteAlbumEntity>

    /**
     * Counts rows with a real album_id, so -1 rows are excluded; COUNT also skips NULL album_id.
     */
    @Query("SELECT COUNT(album_id) FROM order_history_album WHERE album_id != -1")
    fun getAlbumCount(): Int

    /**
     * Counts every row whose album_id is not NULL, -1 rows included.
     */
    @Query("SELECT COUNT(album_id) FROM order_history_album")
    fun getItemCount(): Int

    /**
     * SQLite evaluates each SET expression against the row's old values, so the CASE compares the
     * stored album_id: a row moving from -1 to 500 gets updateDate, while a row already at 500
     * keeps its update_date.
     */
    @Query("""
        UPDATE
        order_history_album
        SET
        album_id = :albumId,
        album_title = :albumTitle,
        artist_id = :artistId,
        artist_name = :artistName,
        image_url = :imageUrl,
        track_count = :trackCount,
        sales_Date = :salesDate,
        update_date = CASE WHEN album_id != :albumId THEN :updateDate ELSE update_date END
        WHERE item_id = :itemId
        """
    )
    fun updateAlbum(
        albumId: Long,
        albumTitle: String,
        artistId: Long,
        artistName: String,
        imageUrl: String,
        trackCount: Int,
        salesDate: String,
        itemId: Long,
        updateDate: Long     // アルバムIDが変わった場合、更新日時として使われる。
    )

    /**
     * update_date is in milliseconds, hence the division by 1000 before the local-time conversion;
     * only -1 rows last updated on a day before their release_date day are returned.
     */
    @Query("SELECT item_id FROM order_history_album WHERE album_id = -1 AND date(datetime(update_date/1000, 'unixepoch', 'localtime')) < date(release_date)")
    fun getPendingItemIds(): ArrayList<Long>

    @Query("SELECT order_seq FROM order_history_album ORDER BY order_seq DESC LIMIT 1")
    fun getLatestOrderSeq(): Long
}
