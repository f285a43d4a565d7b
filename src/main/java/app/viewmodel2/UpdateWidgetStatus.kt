/*
 * Suspends while the widget use case refreshes its favorite status.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.LoginViewModel

class UpdateWidgetStatus(
    private val viewModel: LoginViewModel
) {
    suspend fun run() {
        viewModel.widgetUseCase.updateFavorite()
    }
}
