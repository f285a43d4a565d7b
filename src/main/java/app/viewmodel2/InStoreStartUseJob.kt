/*
 * A suspend block that reloads the home data on the IO dispatcher, then posts a start event on the
 * view model, so observers learn of the start only after the load returns.
 */
package app.viewmodel2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InStoreStartUseJob(
    private val model: InStorePlayStartViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (the binding launches it from Java). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.IO) {
            InStoreStartUseWorker(model).run()
        }
        // This runs after withContext returns, so it is back on the caller's context rather than
        // IO.
        model._startEvent.value = Event(Unit)
    }

    class InStoreStartUseWorker(
        private val model: InStorePlayStartViewModel
    ) {
        /**
         * Asks the home use case to load home, passing true.
         */
        suspend fun run() {
            model.homeUseCase.loadHome(true)
        }
    }
}
