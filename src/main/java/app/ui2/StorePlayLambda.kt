package app.ui2

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel
import kotlinx.coroutines.launch

/**
 * Ends in-store play by logging, stopping playback and closing the screen with finish set.
 */
class StorePlayLambda(
    private val host: InStorePlayUsingFragment,
    private val model: InStorePlayUsingViewModel,
    private val fragment: InStorePlayUsingFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        host.firebaseAnalyticsHelper.logEvent1(
            UiEvent.IN_STORE_PLAY_WHEN_FINISH,
            BundleKey.screenId,
            ScreenNames.getScreenId("店頭視聴利用終了")
        )
        // What plays stops (as a session's end stops it), and the shop's logout runs in the process's scope: the
        // in-store screens close at once, and their view model's scope with them.
        with(model) {
            applicationUseCase.clearSession()
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                shopUseCase.stopPlayAsShopUser()
            }
        }
        // The activity is needed to close, so the fragment must still be attached here.
        val requireActivity = fragment.requireActivity()
        // The second parameter is left at its default value.
        host.closeInStorePlayActivity(requireActivity, fromInStore = true)
    }
}
