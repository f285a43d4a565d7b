/*
 * Ignores its argument and asks the view model's API error handler to show the error code given at
 * construction.
 */
package app.ui2

import app.viewmodel2.ExoVideoPlayerViewModel

class ApiErrorDisplayAction(private val viewModel: ExoVideoPlayerViewModel, private val errorCode: Int) : (Any?) -> Unit {
    override fun invoke(unused: Any?) {
        viewModel.apiErrorHandler.requestShowApiError(errorCode)
    }
}
