package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InStoreStartUseJob(
    private val model: InStorePlayStartViewModel
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            InStoreStartUseWorker(model).run()
        }
        // Fired only after the home load has finished, so observers see loaded data when handling
        // the event.
        model._startEvent.value = Event(Unit)
    }

    class InStoreStartUseWorker(
        private val model: InStorePlayStartViewModel
    ) {
        suspend fun run() {
            // The load runs on IO via the enclosing job's withContext.
            model.homeUseCase.loadHome(true)
        }
    }
}
