package jp.alvono.recmusic

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.webclient.NetworkChecker
import dialog.DialogManager

/**
 * The application's own base: it holds what the whole process shares. AppContext (the injecting
 * base of ReleaseApplication) extends it, and the component fills the fields before onCreate.
 */
abstract class RecMusicApplication : Application(), Configuration.Provider {

    /**
     * Time of the last accepted click, shared by every debounced view.
     */
    var lastClickTime: Long = 0L

    /** What the share sheet shares now; ShareBroadcastReceiver reads it when the user has picked an app. */
    val shareHelper = app.share.ShareHelper()

    lateinit var applicationLifecycleHelper: ApplicationLifecycleHelper

    lateinit var connectivityHelper: NetworkChecker

    /**
     * Builds the injected workers; WorkManager takes it from the configuration below.
     */
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * The dialog queue; every DialogManager shares one queue and one set of listeners.
     */
    fun dialogManager(): DialogManager = DialogManager(this)

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

}
