package app.usecase

import android.app.Activity
import app.repository.ImageLoaderProvider

class InAppReviewUseCase internal constructor(
    private val reviewRepository: ImageLoaderProvider
) {
    /**
     * Suspends until the review flow finishes; the flow is launched on the given activity.
     */
    suspend fun requestAppReview(activity: Activity) {
        // レビュー情報を取得
        val reviewManager = reviewRepository.getImageLoader()
        val reviewInfo = z6.a(reviewManager)
        // In-App Reviewフロー起動
        val launchFlow = reviewManager.b(activity, reviewInfo)
        // In-App Reviewフロー完了を待つ
        z6.b(launchFlow)
    }
}
