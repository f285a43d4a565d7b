package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.usecase.ShopUseCase

class DevelopSettingViewModel(
    private val shopUseCase: ShopUseCase
) : ViewModel() {

    init {
        this.shopUseCase.playerService.registerNetworkCallback()
    }

    /**
     * Closes the play session only when the user is not a shop user, undoing the start made in
     * init.
     */
    override fun onCleared() {
        super.onCleared()
        if (!this.shopUseCase.isShopUser()) {
            this.shopUseCase.playerService.unregisterNetworkCallback()
        }
    }
}
