/*
 * Marks a maintenance notice as read on IO, then asks the view model to fetch information again.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateReadMaintenanceAction(
    private val model: InfoViewModel,
    private val maintenanceId: Long,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            model.informationUseCase.informationRepository.markMaintenanceRead(maintenanceId)
        }
        // This runs only after the write on IO has finished, so the new fetch sees the notice as
        // read.
        model.fetchInformation()
    }
}
