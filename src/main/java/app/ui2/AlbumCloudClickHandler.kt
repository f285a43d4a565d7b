package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Events with no content are ignored; the album row's menu button opens the album's context menu on second.
 */
class AlbumCloudClickHandler(private val first: AllTabFragment, private val second: AllTabFragment) : (Event<ItemAlbum.Cloud>?) -> Unit {

  override fun invoke(cloudEvent: Event<ItemAlbum.Cloud>?) {
    cloudEvent?.contentIfNotHandled?.let {
      ContextMenuDialogFragment.showAlbum(second, it, "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6", false)
    }
  }

}
