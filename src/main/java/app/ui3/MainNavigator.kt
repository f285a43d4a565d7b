/*
 * Gives screen-level helpers: turning a LiveData into a Flow, and relaunching the main activity.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import jp.alvono.recmusic.ui.activity.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

object MainNavigator {
    fun asFlow(self: MutableLiveData<Any?>): Flow<Any?> {
        return channelFlow {
            // The channel stays open until the collector cancels, and closing it removes the
            // LiveData observer.
            LiveDataFlowCollector(self)
        }
    }

    fun restartMainActivity(activity: Activity, fromProcessBoot: Boolean) {
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // The launch URI of the current activity, if any, is carried over to the new intent.
        val uri: Uri? = activity.intent.data
        val intent = MainActivity.IntentFactory.createIntent(activity)
            .addFlags(flags)
        uri
            ?.let(intent::setData)
        if (fromProcessBoot) {
            intent.action = "ACTION_FROM_BOOT_PROCESS"
        }
        // The new activity is started before this one finishes, and CLEAR_TOP clears any
        // activities above it.
        activity.startActivity(intent)
        activity.finish()
    }
}
