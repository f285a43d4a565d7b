/*
 * Forwards to the in-app review use case, suspending until it returns.
 */
package app.viewmodel2

import android.app.Activity

private suspend fun PlaylistDetailViewModel.requestAppReview(activity: Activity) {
    inAppReviewUseCase.requestAppReview(activity)
}
