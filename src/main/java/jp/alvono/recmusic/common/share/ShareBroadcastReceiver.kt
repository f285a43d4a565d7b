/*
 * Records which app the user picked in the system share chooser and sends a share log for the item
 * held by the application's share helper. On each broadcast it maps the chosen component's package
 * to a label from string resources, then reads the helper's id and type. It launches the log call
 * on an IO scope that the receiver owns.
 */
package jp.alvono.recmusic.common.share

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import jp.alvono.recmusic.RecMusicApplication
import logging.Logger
import app.share.InjectedShareBroadcastReceiver
import javax.inject.Inject
import jp.alvono.recmusic.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.usecase.ShareUseCase

class ShareBroadcastReceiver : InjectedShareBroadcastReceiver(), CoroutineScope {

    @Inject
    lateinit var shareRepository: ShareUseCase

    /**
     * SupervisorJob keeps one failed log call from cancelling later launches in this scope.
     */
    private val coroutineElement = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineElement

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        Logger.log("ShareBroadcastReceiver.onReceive")
        if (intent == null) return

        val chosenExtra: Parcelable? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        // A missing extra, a value that is not a ComponentName, or any other package falls through
        // to the "other" label.
        val converterString: String = when ((chosenExtra as? ComponentName)?.packageName) {
            context.getString(R.string.package_name_facebook) -> context.getString(R.string.share_app_facebook)
            context.getString(R.string.package_name_twitter) -> context.getString(R.string.share_app_twitter)
            else -> context.getString(R.string.share_app_other)
        }

        val share = (context.applicationContext as RecMusicApplication).shareHelper
        val id = share.id
        val type = share.type
        // A type of 0 ends handling here, so no log call is launched.
        if (type == 0) return

        // onReceive returns at once and does not wait for the log to be sent.
        launch {
            shareRepository.sendShareLog(type, id, converterString)
        }
    }
}
