/*
 * Supplies a fixed two-entry list of contract items in display order and hands the shop
 * availability check to shopUseCase.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.usecase.ShopUseCase
import jp.alvono.recmusic.model.ContractRegardingItem

class ContractRegardingViewModel(
    private val shopUseCase: ShopUseCase,
) : ViewModel() {

    val contractItems = listOf(
        ContractRegardingItem.CONTRACT_STATUS,
        ContractRegardingItem.PAYMENT_HISTORY,
    )

    fun isShopAvailable(): Boolean = shopUseCase.isShopUser()

}
