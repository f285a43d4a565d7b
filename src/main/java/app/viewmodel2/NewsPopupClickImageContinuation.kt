/*
 * Deletes the news entry for imageId through the news repository.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel

internal fun NewsPopupViewModel.newsPopupClickImage(imageId: Long) {
    newsUseCase.repository.deleteNews(imageId)
}
