/*
 * Extension functions that turn a music track into a playable URI string, a Room entity, or the
 * artist and album items it belongs to. Cloud tracks play from their one-time URL and local tracks
 * from their content URI. The local URI can also be built from the MediaStore media id.
 */
package jp.alvono.recmusic.model

import android.content.ContentUris
import android.provider.MediaStore
import app.db.entity.CloudMusicEntity

/**
 * Appends msMediaId to the external audio collection URI; for example, id 42 yields that URI
 * ending in /42.
 */
fun ItemMusic.Local.externalContentUri(): String {
    return ContentUris.withAppendedId(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        msMediaId
    ).toString()
}

fun ItemMusic.mediaUri(): String {
    // This when covers only Cloud and Local, so any new ItemMusic subtype needs its own branch
    // here.
    return when (val itemMusic = this) {
        is ItemMusic.Cloud -> itemMusic.onetimeUrl
        is ItemMusic.Local -> itemMusic.contentUri
    }
}

fun ItemMusic.Cloud.toRoomEntity(): CloudMusicEntity {
    return ItemMusic.Cloud.convertItemMusicToRoomEntity(this)
}

fun ItemMusic.Local.toLocalArtist(): ItemArtist.Local {
    return ItemArtist.Local(
        msArtistId = artistId,
        artistName = artistName
    )
}

fun ItemMusic.Local.toLocalAlbum(): ItemAlbum.Local {
    return ItemAlbum.Local(
        msAlbumId = albumId,
        albumTitle = albumTitle,
        imageUrl = imageUrl,
        artistId = artistId,
        artistName = artistName
    )
}

/**
 * The album's salesDate is always empty here, since the track supplies no value for it.
 */
fun ItemMusic.Cloud.toCloudAlbum(): ItemAlbum.Cloud {
    return ItemAlbum.Cloud(
        albumId = this.albumId,
        albumTitle = this.albumTitle,
        imageUrl = this.imageUrl,
        salesDate = "",
        artistId = this.artistId,
        artistName = this.artistName
    )
}
