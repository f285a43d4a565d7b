/*
 * Acts as a predicate that keeps a menu item only when the view model's contractItems does not
 * already contain it.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ContractRegardingItem
import jp.alvono.recmusic.ui.viewmodel.ContractRegardingViewModel

class MenuItemFilter(private val viewModel: ContractRegardingViewModel) : (ContractRegardingItem) -> Boolean {
    override fun invoke(menuItem: ContractRegardingItem): Boolean {
        return !viewModel.contractItems.contains(menuItem)
    }
}
