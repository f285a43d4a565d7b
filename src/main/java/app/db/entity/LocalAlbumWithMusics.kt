/*
 * Room loads each album row together with every local_music row sharing its ms_album_id.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

class LocalAlbumWithMusics {
    @Embedded
    lateinit var album: LocalAlbumEntity

    @Relation(parentColumn = "ms_album_id", entityColumn = "ms_album_id")
    lateinit var musics: ArrayList<LocalMusicEntity>
}
