/*
 * Room access to the genre table; rows are stored with REPLACE on key conflicts and read back
 * sorted by display_order ascending.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.GenreEntity

@Dao
interface GenreDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: ArrayList<GenreEntity>)

    @Query("DELETE FROM genre")
    fun deleteAll()

    @Query("SELECT * FROM genre order by display_order")
    fun getAll(): ArrayList<GenreEntity>
}
