package app.usecase

import app.result.Result
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.toPlaylistMusicList
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class PlayStartPlaylistTracksContinuation(
  private val owner: PlayUseCase,
  private val playlistId: Long,
  private val source: String,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?>  {
  private var label: Int = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    PlayStartPlaylistTracksContinuation(owner, playlistId, source, completion as Continuation<Any?>)

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
    (create(p1, p2) as PlayStartPlaylistTracksContinuation).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    // Label 0 requests the playlist detail; label 1 takes the resumed response.
    val raw = when (label) {
      0 -> {
        val api = owner.musicApi
        // Must precede the suspending call so a resume reads the result.
        label = 1
        val value = api.getPlaylistDetail(playlistId, source, this)
        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        value
      }

      1 -> result

      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    val response = raw as Result<*>
    // Read on both outcomes, though only success uses it.
    val musicList = owner.musicRepository.getMusicList()
    return when (response) {
      is Result.Success -> {
        Logger.debug(response.toString())
        // Success must hold a PlaylistDetailResponse, converted against the current music list.
        Result.Success((response.value as PlaylistResponse.PlaylistDetailResponse).toPlaylistMusicList(musicList))
      }
      is Result.Failure -> response
    }
  }
}
