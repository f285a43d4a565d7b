@file:JvmName("CommonResponseKt")

package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.Profile as ModelProfile

/* Profile */
fun Profile.convertResponseProfileToProfile() = ModelProfile(
  id = profileId ?: ModelProfile.EMPTY.id,
  name = profileName ?: ModelProfile.EMPTY.name,
  imageUrl = imageUrl ?: ModelProfile.EMPTY.imageUrl
)

/* Music */
fun Music.Cloud.toItemMusic(downloadedMusic: DownloadedMusicEntity?): ItemMusic.Cloud =
  Music.Cloud.convertResponseMusicToItemMusic(this, downloadedMusic)

/* ResponseDataVideo */
fun ResponseDataVideo.toItemVideo(downloadedVideo: DownloadedVideoInfo?): ItemVideo.Cloud =
  ResponseDataVideo.convertResponseVideoToItemVideo(this, downloadedVideo)
