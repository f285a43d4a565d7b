package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponentImpl
import app.di.ViewModelFactory
import app.download.DownloadTracker.DownloadType
import app.usecase.Backend
import app.viewmodel2.SettingSwitchItemType
import jp.alvono.recmusic.ReleaseApplication
import jp.alvono.recmusic.model.ItemMusic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings job: the settings screen's "music over Wi-Fi only" switch is what the download tracker reads; on mobile
 * data a download is refused while it is on and handed to the download service once it is off.
 */
@RunWith(RobolectricTestRunner::class)
class SettingItemSwitchViewModelTest {
    @Test
    fun wifiOnlySwitchDecidesWhetherTheTrackerDownloadsOnMobileData() {
        Backend().use { backend -> // online, on mobile data (no Wi-Fi transport)
            val app = backend.context as ReleaseApplication
            val component = app.generatedComponent() as AppComponentImpl
            val viewModel = ViewModelFactory(component, null, SavedStateHandle()).settingItemSwitchProvider.get() as SettingItemSwitchViewModel
            val tracker = component.mediaDownloadTrackerProvider.get()
            val track = ItemMusic.Cloud(trackId = 3011, title = "Morning Tide", artistId = 101, artistName = "Harbor Lights",
                albumId = 201, albumTitle = "Morning Tide", imageUrl = "", onetimeUrl = backend.server.baseUrl() + "media/music/3011",
                trackNo = 1, discNo = 1, isFavorite = false, isDownloaded = false, downloadedFileSize = 0)

            SettingSwitchItemType.PLAY_MUSIC_WIFI_ONLY.changeChecked(true, viewModel)
            assertEquals(true, viewModel.playMusicWifiOnly.get())
            assertFalse(tracker.enqueueDownload(track, DownloadType.DOWNLOAD))
            assertNull(shadowOf(app).nextStartedService)

            // The row's click flips the switch off.
            SettingSwitchItemType.PLAY_MUSIC_WIFI_ONLY.click(viewModel)
            assertEquals(false, viewModel.playMusicWifiOnly.get())
            assertTrue(tracker.enqueueDownload(track, DownloadType.DOWNLOAD))
            assertEquals("jp.alvono.recmusic.service.MediaDownloadService", shadowOf(app).nextStartedService?.component?.className)
        }
    }
}
