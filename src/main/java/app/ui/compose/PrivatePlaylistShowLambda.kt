/*
 * Returns an action that posts a new add-result event on the private playlist model.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel

private fun PrivatePlaylistShowLambda(viewModel: PrivatePlaylistViewModel): () -> Unit = {
    viewModel.addResult.value = Event(Unit)
}
