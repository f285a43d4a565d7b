package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The splash work of [viewModel] as a coroutine body, for Java callers that launch it in the view
 * model's scope; each launch runs the work once.
 */
class MergeDownloadInfo(
    private val viewModel: SplashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.startSplashWork() }.startCoroutineUninterceptedOrReturn(completion)
}
