/*
 * Suspends while the in-app review use case requests a review for the activity.
 */
package app.viewmodel2

import android.app.Activity
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

suspend fun PlayerViewModel.requestAppReviewCoroutine(activity: Activity) {
    inAppReviewUseCase.requestAppReview(activity)
}
