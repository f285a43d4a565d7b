/*
 * Suspends while the view model's review use case requests an in-app review for the held activity.
 */
package app.viewmodel2

import android.app.Activity

internal class AppReviewRequestCoroutine(
    private val viewModel: ArtistDetailViewModel2,
    private val activity: Activity
) {

    suspend fun run() {
        viewModel.inAppReviewUseCase.requestAppReview(activity)
    }
}
