/*
 * Returns a callback that posts a new stop event to the header view model.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel

internal fun HeaderPlayButtonHideLambda(viewModel: HeaderPlayButtonViewModel): () -> Unit = {
    viewModel._stopEvent.value = Event(Unit)
}
