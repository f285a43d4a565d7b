/*
 * Turns a click on a settings row into a notification. onItemClick picks the one LiveData of the
 * given SettingItemViewModel that belongs to this constant and sets a new Event(Unit) on it. The
 * enum holds no state of its own.
 */
package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

/**
 * The row of the settings list a click came from. Each row posts the event of the view model that
 * the settings fragment observes to open that row's dialog or screen.
 */
enum class SettingItemHandler {
    DOZE,
    CACHE_SAVE_LOCATION,
    SOUND_QUALITY,
    MUSIC_CACHE_SIZE,
    CACHE_SAVE_DURING_PLAYBACK_MUSIC,
    DELETE_MUSIC_CACHE,
    EQUALIZER,
    IMAGE_QUALITY,
    VIDEO_CACHE_SIZE,
    CACHE_SAVE_DURING_PLAYBACK_VIDEO,
    DELETE_VIDEO_CACHE,
    SYNC_LIBRARY,
    SLEEP_TIMER,
    LAUNCH_SCREEN,
    /**
     * LOGOUT maps to logoutConfirmEventLive; there is no logout event of its own.
     */
    LOGOUT,
    LOGIN;

    fun onItemClick(viewModel: SettingItemViewModel?) {
        // If the view model is null, the click does nothing and no event is posted.
        if (viewModel == null) return
        // This when is an expression over every constant, so adding a constant without a branch
        // here fails to compile.
        val event = when (this) {
            DOZE -> viewModel.dozeEventLive
            CACHE_SAVE_LOCATION -> viewModel.cacheLocationEventLive
            SOUND_QUALITY -> viewModel.soundQualityEventLive
            MUSIC_CACHE_SIZE -> viewModel.musicCacheSizeEventLive
            CACHE_SAVE_DURING_PLAYBACK_MUSIC -> viewModel.musicCacheItemEventLive
            DELETE_MUSIC_CACHE -> viewModel.deleteMusicCacheEventLive
            EQUALIZER -> viewModel.equalizerEventLive
            IMAGE_QUALITY -> viewModel.imageQualityEventLive
            VIDEO_CACHE_SIZE -> viewModel.videoCacheSizeEventLive
            CACHE_SAVE_DURING_PLAYBACK_VIDEO -> viewModel.videoCacheItemEventLive
            DELETE_VIDEO_CACHE -> viewModel.deleteVideoCacheEventLive
            SYNC_LIBRARY -> viewModel.syncLibraryEventLive
            SLEEP_TIMER -> viewModel.sleepTimerEventLive
            LAUNCH_SCREEN -> viewModel.launchScreenEventLive
            LOGOUT -> viewModel.logoutConfirmEventLive
            LOGIN -> viewModel.loginEventLive
        }
        // Assigning value is LiveData.setValue, which must run on the main thread. A new Event is
        // created on every click.
        event.value = Event(Unit)
    }
}
