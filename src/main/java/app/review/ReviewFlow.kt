/*
 * Turns the Play review-info request, which returns a Play services Task, into a suspending call.
 * It does this through a generic awaitTask extension that resumes with the task's result or throws
 * the task's exception.
 */
package app.review

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Google Play アプリ内レビュー API のヘルパー。
 */
object ReviewFlow {

    /**
     * レビュー情報を要求して結果を返す。
     *
     * @return [ReviewInfo]
     */
    @JvmStatic
    suspend fun requestReview(manager: ReviewManager): ReviewInfo {
        return manager.requestReviewFlow().awaitTask()
    }

    /**
     * Task の完了を待って結果を返す。失敗時は Task の例外を投げる。
     */
    @JvmStatic
    suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { }
        // A completed task is resolved at once from its own state; otherwise the success or
        // failure listener resumes the coroutine when the task finishes.
        if (this.isComplete) {
            if (this.isSuccessful) cont.resume(this.result) else cont.resumeWithException(this.exception!!)
        } else {
            this.addOnSuccessListener { cont.resume(it) }
            this.addOnFailureListener { cont.resumeWithException(it) }
        }
    }
}
