/*
 * Adapts AlbumDetailViewModel3.Factory to ViewModelProvider.Factory, binding one offline album
 * detail that every create call passes on.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.AlbumDetail

internal class OfflineAlbumDetailViewModelFactory(
    private val factory: AlbumDetailViewModel3.Factory,
    private val albumDetail: AlbumDetail.Offline,
) : ViewModelProvider.Factory {
  /**
   * The requested class is ignored; the unchecked cast only fails where the caller uses the
   * result.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return factory.create(albumDetail) as T
  }
}
