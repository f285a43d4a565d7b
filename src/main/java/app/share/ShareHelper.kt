package app.share

import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.Fragment
import app.net.ApiHostResolver
import jp.alvono.recmusic.RecMusicApplication
import jp.alvono.recmusic.common.share.ShareBroadcastReceiver

/**
 * What is being shared: ShareBroadcastReceiver reads [id] and [type] from the application's
 * instance once the user has picked an app in the share sheet, and logs the share (type 1
 * playlist, 2 album, 3 track; 0 logs nothing).
 */
class ShareHelper {
    var id: Long = 0L
    var type: Int = 0

    companion object {

        /** Shares the link of an album's web page. */
        fun shareAlbum(fragment: Fragment, albumId: Long) {
            shareUrl(fragment, ApiHostResolver.buildWebUrl(fragment.requireContext(), "/album/detail/$albumId"), albumId, 2)
        }

        /** Shares a web link of the item [id] of the given [type]. */
        fun shareUrl(fragment: Fragment, url: String, id: Long, type: Int) {
            shareText(fragment, url, id, type)
        }

        /**
         * Opens the system share sheet for [text]; the app the user picks is reported to
         * ShareBroadcastReceiver.
         */
        fun shareText(fragment: Fragment, text: String, id: Long, type: Int) {
            val context = fragment.requireContext()
            (context.applicationContext as RecMusicApplication).shareHelper.let {
                it.id = id
                it.type = type
            }
            val send = Intent(Intent.ACTION_SEND).apply {
                this.type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            val chosen = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ShareBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            fragment.startActivity(Intent.createChooser(send, null, chosen.intentSender))
        }
    }
}
