/*
 * Lets a ViewModelProvider create a title header view model from a stored title and left and right
 * icon values.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ToolbarState(
    private val factory: TitleHeaderViewModel.TitleHeaderViewModelFactory,
    private val title: String,
    private val leftIcon: Int,
    private val rightIcon: Int,
) : ViewModelProvider.Factory {
    /**
     * Icons are passed before the title, unlike the constructor order; modelClass is unused.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(leftIcon, rightIcon, title) as T
}
