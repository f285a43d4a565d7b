/*
 * Marks a notice as read on IO and then refetches information so the list reflects it.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateReadNoticeContinuation(viewModel: InfoViewModel, id: Long) {
    withContext(Dispatchers.IO) { viewModel.informationUseCase.informationRepository.markNoticeRead(id) }
    viewModel.fetchInformation()
}
