/*
 * Returns a callback that posts a new play event each time it is invoked.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel

internal fun HeaderPlayButtonShowLambda(viewModel: HeaderPlayButtonViewModel): () -> Unit = {
    viewModel._playEvent.value = Event(Unit)
}
