/*
 * Asks inAppReviewUseCase to show an app review prompt for the given activity.
 */
package app.viewmodel2

import android.app.Activity

suspend fun AlbumDetailViewModel.requestAppReview(activity: Activity) {
    inAppReviewUseCase.requestAppReview(activity)
}
