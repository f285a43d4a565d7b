/*
 * Defines the track detail model and builds it from either an API response or a stored database
 * row. Both builders produce the single Music variant, which carries the ids, titles and artwork
 * for one track.
 */
package jp.alvono.recmusic.model

import app.db.entity.AdditionalInfo2
import jp.alvono.recmusic.data.api.response.AdditionalInfoResponse

/**
 * Sealed, so a when over the variants needs no else branch; Music is currently the only variant.
 */
sealed class AdditionalInfo {
    /**
     * Every variant must carry the track id, so callers can key on it without knowing the variant.
     */
    abstract val trackId: Long

    data class Music(
        override val trackId: Long,
        val musicTitle: String,
        val artistId: Long,
        val artistName: String,
        val albumId: Long,
        val albumTitle: String,
        val albumArtistId: Long,
        val albumArtistName: String,
        val tieup: String,
        val imageUrl: String,
        val onetimeUrl: String,
        val discNo: Long,
        val trackNo: Long,
        val isNapster: Boolean,
    ) : AdditionalInfo()

    companion object {
        /**
         * Missing values get defaults: ids, disc and track numbers become -1, strings become
         * empty, and isNapster is true only when the response holds exactly true, so null becomes
         * false. For example, a response with trackNo null gives trackNo -1. onetimeUrl is always
         * empty on this path.
         */
        fun convertToModel(additionalInfo: AdditionalInfoResponse.MusicAdditionalInfoResponse): AdditionalInfo = Music(
            trackId = additionalInfo.trackId ?: -1,
            musicTitle = additionalInfo.musicTitle.orEmpty(),
            artistId = additionalInfo.artistId ?: -1,
            artistName = additionalInfo.artistName.orEmpty(),
            albumId = additionalInfo.albumId ?: -1,
            albumTitle = additionalInfo.albumTitle.orEmpty(),
            albumArtistId = additionalInfo.albumArtistId ?: -1,
            albumArtistName = additionalInfo.albumArtistName.orEmpty(),
            tieup = additionalInfo.tieup.orEmpty(),
            imageUrl = additionalInfo.imageUrl.orEmpty(),
            onetimeUrl = "",
            discNo = additionalInfo.discNo ?: -1,
            trackNo = additionalInfo.trackNo ?: -1,
            isNapster = additionalInfo.isNapster == true
        )

        /**
         * Every field, including onetimeUrl, is copied as stored, so only models built from
         * database rows can have a non-empty onetimeUrl.
         */
        fun convertToModel(additionalInfoEntity: AdditionalInfo2): AdditionalInfo = Music(
            trackId = additionalInfoEntity.trackId,
            musicTitle = additionalInfoEntity.musicTitle,
            artistId = additionalInfoEntity.artistId,
            artistName = additionalInfoEntity.artistName,
            albumId = additionalInfoEntity.albumId,
            albumTitle = additionalInfoEntity.albumTitle,
            albumArtistId = additionalInfoEntity.albumArtistId,
            albumArtistName = additionalInfoEntity.albumArtistName,
            tieup = additionalInfoEntity.tieup,
            imageUrl = additionalInfoEntity.imageUrl,
            onetimeUrl = additionalInfoEntity.onetimeUrl,
            discNo = additionalInfoEntity.discNo,
            trackNo = additionalInfoEntity.trackNo,
            isNapster = additionalInfoEntity.isNapster
        )
    }
}
