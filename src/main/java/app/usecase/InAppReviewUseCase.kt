/*
 * Runs the Play In-App Review flow as one suspending call. It gets review info through ReviewFlow,
 * launches the flow on the given activity, and returns once the launch task completes.
 */
package app.usecase

import android.app.Activity
import app.review.ReviewFlow
import app.review.ReviewFlow.awaitTask
import com.google.android.play.core.review.ReviewManager

class InAppReviewUseCase internal constructor(
    private val reviewManager: ReviewManager
) {
    /**
     * Nothing is caught here, so anything thrown by ReviewFlow.requestReview or awaitTask reaches
     * the caller.
     */
    suspend fun requestAppReview(activity: Activity) {
        // レビュー情報を取得
        val reviewInfo = ReviewFlow.requestReview(reviewManager)
        // In-App Reviewフロー起動
        val launchFlow = reviewManager.launchReviewFlow(activity, reviewInfo)
        // In-App Reviewフロー完了を待つ
        launchFlow.awaitTask()
    }
}
