/*
 * Room access to news items: they are upserted in bulk, read back split by is_read, and marked
 * read one at a time by news_id.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.NewsEntity

@Dao
interface NewsDao {
    /**
     * Rows absent from items remain; a matched key is fully replaced, so its is_read takes the
     * entity's value.
     */
    @Transaction
    fun replaceAll(items: List<NewsEntity>) {
        insertAll(items)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<NewsEntity>)

    @Query("SELECT * FROM news WHERE is_read=0")
    fun getUnread(): ArrayList<NewsEntity>

    @Query("SELECT * FROM news WHERE is_read=1")
    fun getRead(): ArrayList<NewsEntity>

    @Query("UPDATE news SET is_read=1 WHERE news_id=:newsId")
    fun markAsRead(newsId: Long)
}
