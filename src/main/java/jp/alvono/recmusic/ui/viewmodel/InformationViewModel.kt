/*
 * Lists every InformationItem constant in declaration order, fixed at construction.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import jp.alvono.recmusic.model.InformationItem

class InformationViewModel : ViewModel() {
    val informationItems: List<InformationItem> = InformationItem.values().toList()
}
