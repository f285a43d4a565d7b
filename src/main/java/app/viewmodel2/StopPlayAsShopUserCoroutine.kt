/*
 * Stops in-store play as a shop user and then clears the application session, both through use
 * cases held by the given view model.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel

class StopPlayAsShopUserCoroutine(
    private val viewModel: InStorePlayUsingViewModel,
) {
    suspend fun run() {
        viewModel.
            shopUseCase.
            stopPlayAsShopUser()
        viewModel.
            applicationUseCase.
            clearSession()
    }
}
