package app.viewmodel2

import android.app.Activity

/**
 * Passes the activity to the view model's in-app review use case.
 */
internal suspend fun ExoVideoPlayerViewModel.`requestAppReview`(activity: Activity) {
    inAppReviewUseCase.requestAppReview(activity)
}
