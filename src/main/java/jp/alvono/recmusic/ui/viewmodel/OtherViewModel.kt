/*
 * Lists every OtherItem enum entry, in declaration order, as this view model's MenuItem list.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import jp.alvono.recmusic.model.MenuItem
import jp.alvono.recmusic.model.OtherItem
import app.usecase.EnvironmentUseCase

class OtherViewModel(val environmentUseCase: EnvironmentUseCase) : ViewModel() {

    @JvmField
    val menuItems: List<MenuItem> = OtherItem.values().toList()
}
