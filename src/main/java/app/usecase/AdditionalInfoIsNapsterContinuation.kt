/*
 * Runs a hand-written coroutine state machine that loads a music item's additional info and wraps
 * the item's isNapster() value in a Result. The first pass, with label 0, starts the repository
 * call. If that call suspends, the repository resumes the coroutine later with label 1. A failure
 * result is returned unchanged.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.model.AdditionalInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class AdditionalInfoIsNapsterContinuation(
  private val musicId: Long,
  private val useCase: AdditionalInfoUseCase,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  /**
   * Holds 0 before the first pass and 1 once the repository call has started; any other value
   * makes invokeSuspend throw.
   */
  private var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return AdditionalInfoIsNapsterContinuation(musicId, useCase, completion as Continuation<Any?>)
  }

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    val continuation = create(p1, p2) as AdditionalInfoIsNapsterContinuation
    return continuation.invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    val raw = when (label) {
      0 -> {
        // For example, musicId -1 gives Success(false) without calling the repository.
        if (musicId < 0) return Result.Success(false)
        val repo = useCase.additionalInfoRepository
        // Set before the call so that a later resume takes branch 1.
        label = 1
        repo.getAdditionalInfo(musicId, this).let {
          if (it === coroutineSuspended) return coroutineSuspended
          it
        }
      }

      1 -> result

      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // Assumes the repository returns a Result whose success value is an AdditionalInfo.Music; any
    // other type makes a cast throw.
    val response = raw as Result<*>
    return when (response) {
      is Result.Success -> Result.Success((response.value as AdditionalInfo.Music).isNapster())
      is Result.Failure -> response
    }
  }
}
