/*
 * Deletes the news entry for the given album id via the repository.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel

fun NewsPopupViewModel.newsPopupBottomButtonCoroutine(albumId: Long) {
    newsUseCase.repository.deleteNews(albumId)
}
