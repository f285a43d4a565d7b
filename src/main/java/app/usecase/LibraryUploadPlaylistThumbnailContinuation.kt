package app.usecase

import app.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class LibraryUploadPlaylistThumbnailContinuation(
  private val owner: LibraryUseCase,
  private val thumbnailBytes: ByteArray,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
  private var label: Int = 0

  /**
   * A fresh instance per start so label begins at 0.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    LibraryUploadPlaylistThumbnailContinuation(owner, thumbnailBytes, completion as Continuation<Any?>)

  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
    (create(p1, p2) as LibraryUploadPlaylistThumbnailContinuation).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    // Label 0 starts the upload; label 1 resumes with the upload's result.
    val raw = when (label) {
      0 -> {
        val repository = owner.myPlaylistRepository
        // Set before the call so a resume lands in branch 1.
        label = 1
        val value = repository.uploadMyPlaylistThumbnail(thumbnailBytes, this)
        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        value
      }

      1 -> result

      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // The repository result must be a Result, or this cast fails.
    val response = raw as Result<*>
    // Success is rewrapped as a new Success; failure passes through.
    return when (response) {
      is Result.Success -> Result.Success(response.value)
      is Result.Failure -> response
    }
  }
}
