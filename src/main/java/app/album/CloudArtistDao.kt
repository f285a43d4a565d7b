/*
 * Room access to artist rows. local_artist is replaced as a whole inside one transaction, while
 * cloud_artist rows are inserted, have their favorite flag observed or cleared, and can be
 * emptied.
 */
package app.album

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.CloudArtistEntity
import app.db.entity.LocalArtistEntity

@Dao
interface CloudArtistDao {
    /**
     * Delete then insert in one transaction, so readers never see local_artist empty or half
     * filled, and artists absent from the new list are gone afterwards.
     */
    @Transaction
    fun replaceArtists(artists: ArrayList<LocalArtistEntity>) {
        deleteLocalArtists()
        insertLocalArtists(artists)
    }

    @Query("DELETE FROM local_artist")
    fun deleteLocalArtists()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalArtists(artists: ArrayList<LocalArtistEntity>)

    @Query("SELECT is_favorite FROM cloud_artist WHERE artist_id=:artistId")
    fun observeFavorite(artistId: Long): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArtists(artists: ArrayList<CloudArtistEntity>)

    @Query("UPDATE cloud_artist SET is_favorite=0 WHERE artist_id=:artistId")
    fun clearFavorite(artistId: Long)

    @Query("DELETE FROM cloud_artist")
    fun deleteAll()

}
