/*
 * Prepares the first-run settings screen by turning four stored settings into the ids of the radio
 * buttons that should start checked. It also converts checked ids back into setting values. The
 * init block reads each setting synchronously, maps a Success to the matching button and maps a
 * Failure to a fixed default that differs per setting. The companion functions do the reverse
 * mapping for callers. dialogEvent carries one-shot Unit events created by EventFactory.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.R
import app.common.EventFactory
import app.result.Result
import app.settings.AutoCacheChoice
import app.usecase.LaunchUseCase
import app.usecase.SettingsUseCase2

class FirstTimeSettingViewModel(
    val launchUseCase: LaunchUseCase,
    settingUseCase: SettingsUseCase2
) : ViewModel() {

    /**
     * Each of these four LiveData fields holds a radio-button id, not a setting value, and is
     * assigned once in init before any observer can attach.
     */
    var musicDataCommunication: MutableLiveData<Int>
    var videoDataCommunication: MutableLiveData<Int>
    var musicAutoCacheDownload: MutableLiveData<Int>
    var videoAutoCacheDownload: MutableLiveData<Int>
    val dialogEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val dialogEventLiveData = dialogEvent

    init {
        // A true value selects the Wi-Fi-only button. A failed read falls back to no limit for
        // music, while the video read below falls back to Wi-Fi only.
        val musicFlag = settingUseCase.getStreamingQuality()
        val musicId = when (musicFlag) {
            is Result.Success -> if (musicFlag.value) R.id.radio_music_data_communication_wifi_only else R.id.radio_music_data_communication_not_limit
            is Result.Failure -> R.id.radio_music_data_communication_not_limit
        }
        musicDataCommunication = MutableLiveData(musicId)

        val videoFlag = settingUseCase.getPlayedSeconds()
        val videoId = when (videoFlag) {
            is Result.Success -> if (videoFlag.value) R.id.radio_video_data_communication_wifi_only else R.id.radio_video_data_communication_not_limit
            is Result.Failure -> R.id.radio_video_data_communication_wifi_only
        }
        videoDataCommunication = MutableLiveData(videoId)

        // The inner when has no else, so the compiler requires every AutoCacheChoice case to be
        // listed, and a new choice needs a branch here. A failed read defaults music caching to
        // playing-only.
        val musicCacheSetting = settingUseCase.getPlayerSettings()
        val musicCacheId = when (musicCacheSetting) {
            is Result.Success -> when (musicCacheSetting.value) {
                AutoCacheChoice.NOT_SAVE -> R.id.radio_music_auto_cache_download_not_save
                AutoCacheChoice.PLAYING_ONLY -> R.id.radio_music_auto_cache_download_playing_only
                AutoCacheChoice.UNTIL_NEXT_SONG -> R.id.radio_music_auto_cache_download_until_next_song
            }
            is Result.Failure -> R.id.radio_music_auto_cache_download_playing_only
        }
        musicAutoCacheDownload = MutableLiveData(musicCacheId)

        // This is read straight from the repository property rather than through a use-case
        // method. A failure here defaults video caching to not-save, unlike music.
        val videoCacheSetting: Result<AutoCacheChoice> = settingUseCase.repository.cacheSaveDuringPlaybackVideo
        val videoCacheId = when (videoCacheSetting) {
            is Result.Success -> when (videoCacheSetting.value) {
                AutoCacheChoice.NOT_SAVE -> R.id.radio_video_auto_cache_download_not_save
                AutoCacheChoice.PLAYING_ONLY -> R.id.radio_video_auto_cache_download_playing_only
                AutoCacheChoice.UNTIL_NEXT_SONG -> R.id.radio_video_auto_cache_download_until_next_song
            }
            is Result.Failure -> R.id.radio_video_auto_cache_download_not_save
        }
        videoAutoCacheDownload = MutableLiveData(videoCacheId)

        EventFactory.create<Unit>()
    }

    companion object {
        @JvmStatic
        fun isWifiOnlyOption(@IdRes id: Int?): Boolean {
            return id == R.id.radio_music_data_communication_wifi_only ||
                id == R.id.radio_video_data_communication_wifi_only
        }

        @JvmStatic
        fun parseAutoCacheMode(@IdRes id: Int?): AutoCacheChoice {
            // Music and video ids map to the same choice, so
            // radio_video_auto_cache_download_until_next_song gives UNTIL_NEXT_SONG. Null, the
            // not-save ids and any unknown id all give NOT_SAVE.
            return when (id) {
                R.id.radio_music_auto_cache_download_playing_only,
                R.id.radio_video_auto_cache_download_playing_only -> AutoCacheChoice.PLAYING_ONLY
                R.id.radio_music_auto_cache_download_until_next_song,
                R.id.radio_video_auto_cache_download_until_next_song -> AutoCacheChoice.UNTIL_NEXT_SONG
                else -> AutoCacheChoice.NOT_SAVE
            }
        }
    }
}
