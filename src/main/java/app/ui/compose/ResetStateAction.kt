/*
 * Posts a fresh Unit event to the thumbnail model's doneEvent on each call.
 */
package app.ui.compose

import app.event.Event
import app.viewmodel2.ThumbnailViewModel

internal class ResetStateAction(
    val model: ThumbnailViewModel
): () -> Unit {
    override fun invoke() {
        model.doneEvent.value = Event<Unit>(Unit)
    }
}
