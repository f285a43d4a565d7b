/*
 * Converts ranking replies into model item lists. Track and video rankings are matched by track id
 * against entries that are already downloaded, so an item can carry its local copy. Playlist
 * rankings take their rank from their position in the reply, and missing fields get fixed
 * defaults: -1 for ids and type, empty text, 0 plays, not a favorite and an empty profile.
 */
@file:JvmName("RankingResponseKt")

package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import java.util.ArrayList

fun RankingResponse.RankingMusicResponse.toRankingMusicList(
    downloadedCloudMusicList: List<DownloadedMusicEntity>
): List<ItemMusic.Cloud> {
    return trackList.map { cloud ->
        // first downloaded entry with the same track id, if any
        var downloadTrack: DownloadedMusicEntity? = null
        // This is a linear scan for each ranked track, so the work grows with ranking length times
        // the number of downloads.
        for (entity in downloadedCloudMusicList) {
            if (entity.trackId == cloud.trackId) {
                downloadTrack = entity
                break
            }
        }
        // A null downloadTrack is passed when no downloaded entry has the same track id.
        cloud.toItemMusic(downloadTrack)
    }
}

fun RankingResponse.RankingPlaylistResponse.toRankingPlaylistList(): List<ItemPlaylist.Ranking> {
    // The list is presized to the array length because exactly one item is added per playlist.
    val list: MutableList<ItemPlaylist.Ranking> = ArrayList(playlistList.size)
    var i = 0
    for (ranking in playlistList) {
        // The counter is incremented before use, so ranks start at 1 and follow reply order; for
        // example, the third array element gets rank 3.
        i++
        list.add(
            ItemPlaylist.Ranking(
                playlistId = ranking.playlistId ?: -1L,
                playlistName = ranking.playlistName ?: "",
                imageUrl = ranking.imageUrl ?: "",
                description = ranking.description ?: "",
                isFavorite = ranking.isFavorite == true,
                playCount = ranking.playCount ?: 0,
                rank = i,
                playlistType = ranking.playlistType ?: -1L,
                profile = ranking.profile?.convertResponseProfileToProfile()
                    ?: jp.alvono.recmusic.model.Profile.EMPTY
            )
        )
    }
    return list
}

fun RankingResponse.RankingVideoResponse.toRankingVideoList(
    downloadedCloudVideoList: List<DownloadedVideoInfo>
): List<ItemVideo.Cloud> {
    return videoList.map { ranking ->
        // first downloaded entry with the same track id, if any
        var downloadTrack: DownloadedVideoInfo? = null
        // This is the same first-match lookup as for tracks, run over downloaded video info.
        for (info in downloadedCloudVideoList) {
            if (info.trackId == ranking.trackId) {
                downloadTrack = info
                break
            }
        }
        // A null downloadTrack is passed when no downloaded video matches.
        ranking.toItemVideo(downloadTrack)
    }
}
