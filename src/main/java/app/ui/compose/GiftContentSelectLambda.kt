/*
 * Turns a content index into either an event carrying allowed content or a dialog.
 */
package app.ui.compose

import app.event.Event
import app.viewmodel2.GiftDetailViewModel
import dialog.DialogManager

internal fun GiftContentSelectLambda(model: GiftDetailViewModel): (Int) -> Unit = select@{
    // Missing data or an out-of-range index ends the call without any effect.
    val content = model.giftLiveData.value?.contentList?.getOrNull(it) ?: return@select
    if (content.isAllowed) {
        model.giftEvent.value = Event(content)
    } else {
        DialogManager.showDialog(model.dialogManager, 713)
    }
}
