@file:JvmName("AdditionalInfoKt")

package jp.alvono.recmusic.model

import app.db.entity.AdditionalInfo2
import app.db.entity.AdditionalInfoEntity

/**
 * salesDate is not carried in AdditionalInfo, so it is empty. The album artist is used, not the
 * track artist, and -1 ids pass through as they are.
 */
fun AdditionalInfo.Music.toCloudAlbum(): ItemAlbum.Cloud = ItemAlbum.Cloud(
    albumId = albumId,
    albumTitle = albumTitle,
    artistId = albumArtistId,
    artistName = albumArtistName,
    imageUrl = imageUrl,
    salesDate = ""
)

fun AdditionalInfo2.toModel(): AdditionalInfo = AdditionalInfo.convertToModel(this)

fun AdditionalInfo.Music.toRoomEntity(): AdditionalInfoEntity = AdditionalInfoEntity(
    _id = 0L,
    trackId = trackId,
    musicTitle = musicTitle,
    artistId = artistId,
    artistName = artistName,
    albumId = albumId,
    albumTitle = albumTitle,
    albumArtistId = albumArtistId,
    albumArtistName = albumArtistName,
    tieup = tieup,
    imageUrl = imageUrl,
    onetimeUrl = onetimeUrl,
    discNo = discNo,
    trackNo = trackNo,
    isNapster = isNapster,
    updateDate = System.currentTimeMillis()
)
