/*
 * Room data access for the additional_info table: rows are looked up by track or by album artist,
 * added one at a time, or all cleared.
 */
package app.album

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.AdditionalInfoEntity

@Dao
interface AdditionalInfoDao {
    @Query("SELECT * FROM additional_info WHERE track_id=:trackId")
    fun getByTrackId(trackId: Long): AdditionalInfoEntity

    @Query("SELECT * FROM additional_info WHERE album_artist_name=:albumArtistName")
    fun getByAlbumArtistName(albumArtistName: String): ArrayList<AdditionalInfoEntity>

    /**
     * IGNORE leaves an existing row with the same key untouched, so a second insert for that key
     * has no effect.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(info: AdditionalInfoEntity)

    @Query("DELETE FROM additional_info")
    fun deleteAll()
}
