/*
 * Keeps a mediator's favorite flag for one track in line with the favorite repository. It first
 * shows the flag held by the cloud item. Then it asks the repository on the IO dispatcher for a
 * live view of that track. On success it records that source on the PlayerViewModel and feeds it
 * into the mediator through PlayerSourceObserver.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.result.Result
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerFavoriteCoroutine(
    val liveData: MediatorLiveData<Boolean>,
    val music: ItemMusic,
    val playerViewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (PlayerSourceObserver launches it from Java). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // music must be ItemMusic.Cloud, and any other subtype throws ClassCastException here
        // before any lookup.
        this.liveData.value = (music as ItemMusic.Cloud).isFavorite

        val result: Result<LiveData<Boolean>> = withContext(Dispatchers.IO) {
            val trackId = (music as ItemMusic.Cloud).trackId
            playerViewModel.favoriteUseCase.favoriteRepository.observeMusicDetail(trackId)
        }

        when (result) {
            is Result.Success -> {
                val live = result.value
                // The source is stored on the PlayerViewModel so it stays reachable there, apart
                // from the mediator.
                this.playerViewModel.favoriteSource = live
                // MediatorLiveData rejects adding the same source again with a different observer,
                // so running this twice for a track that yields the same LiveData would throw.
                this.liveData.addSource(live, PlayerSourceObserver(this.liveData, this.playerViewModel))
            }
            is Result.Failure -> {
                // On failure the flag taken from the cloud item stays.
            }
        }
    }
}
