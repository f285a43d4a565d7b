/*
 * Reacts to storage mount and unmount broadcasts, but only while a session is active and the
 * stored storage location is external storage. On unmount it may show dialog 404 through the
 * application's dialog manager if any downloaded tracks or videos exist. It then clears the
 * session and both downloaders. On mount it reloads the download repository and asks the media
 * session to rebuild its data source through a custom action.
 */
package jp.alvono.recmusic.common.downloader

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import jp.alvono.recmusic.RecMusicApplication
import javax.inject.Inject
import jp.alvono.recmusic.ApplicationLifecycleHelper
import app.media2.MediaSessionConnection
import app.download2.BaseBroadcastReceiver
import app.result.Result
import app.settings.StorageLocation
import timber.log.Timber
import app.usecase.DownloadUseCase
import app.usecase.SessionCleaner
import app.usecase.SettingsUseCase2

@StabilityInferred(parameters = 0)
class MediaMountedReceiver: BaseBroadcastReceiver() {

    /**
     * Each lateinit field must be set before onReceive reads it, or the access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var applicationLifecycleHelper: ApplicationLifecycleHelper

    @Inject
    lateinit var downloaderUseCase: DownloadUseCase

    @Inject
    lateinit var settingUseCase: SettingsUseCase2

    @Inject
    lateinit var mediaSessionConnection: MediaSessionConnection

    @Inject
    lateinit var applicationUseCase: SessionCleaner

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        Timber.d("MediaMountedReceiver.onReceive")

        if (intent == null) return

        // Broadcasts that arrive while no session is active are ignored.
        if (!applicationLifecycleHelper.isActive) return

        // A failed settings read counts as not using external storage, so the broadcast is
        // dropped.
        val inUsedMedia = when(val result = settingUseCase.getEqualizerSettings()) {
            is Result.Success -> result.value == StorageLocation.EXTERNAL_STORAGE
            is Result.Failure -> false
        }

        if (!inUsedMedia) {
            return
        }

        // Exceptions thrown while handling are logged and not rethrown.
        try {
            // Any other action falls through and does nothing.
            when(intent.action) {
                Intent.ACTION_MEDIA_UNMOUNTED -> {
                    handleStorageUnmounted(context)
                }
                Intent.ACTION_MEDIA_MOUNTED -> {
                    // ダウンロード情報を読み込み直し、再生用のデータソースを作り直す
                    downloaderUseCase.refreshDownloaderRepository()
                    // The null extras mean the custom action is sent with no parameters.
                    mediaSessionConnection.transportControls.sendCustomAction(
                        "customRecreateDataSource",
                        null
                    )
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * If the application context is not a RecMusicApplication, the dialog step is skipped, but the
     * clearing below still runs.
     */
    private fun handleStorageUnmounted(context: Context) {
        (context.applicationContext as? RecMusicApplication)?.let { managerProvider ->
            val tracks = downloaderUseCase.fetchDownloadedTracks()
            val videos = downloaderUseCase.fetchDownloadedVideos()
            // A single downloaded item is enough, so 0 tracks and 2 videos still shows the dialog.
            val isFilesInDownloaderRepository = tracks.isNotEmpty() || videos.isNotEmpty()
            val dialogManager = managerProvider.dialogManager()
            if (isFilesInDownloaderRepository) {
                dialogManager.showDialog(404)
            }
        }

        // Clearing runs whether or not the dialog was shown.
        applicationUseCase.clearSession()

        downloaderUseCase.clearDownloader()

        downloaderUseCase.clearVideoDownloader()
    }

}
