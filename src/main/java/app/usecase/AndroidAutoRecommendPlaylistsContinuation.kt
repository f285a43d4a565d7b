/*
 * Resumption frame for useCase.invokeRecommendPlaylistList. On resume it stores the result, sets
 * label's sign bit and calls that method again, passing itself.
 */
package app.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AndroidAutoRecommendPlaylistsContinuation(
  private val useCase: AndroidAutoUseCase,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var result: Any? = null
  var label: Int = 0
  var cachedUseCase: AndroidAutoUseCase? = null

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // The top bit marks the frame as resuming rather than freshly created.
    this.label = this.label or Int.MIN_VALUE
    return useCase.invokeRecommendPlaylistList(this)
  }
}
