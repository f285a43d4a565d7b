package app.share

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import app.net.ApiHostResolver
import jp.alvono.recmusic.common.share.ShareBroadcastReceiver

/**
 * Starts the system share sheet for a link or a text. The id and type of the last share stay here
 * so ShareBroadcastReceiver, which the chooser calls back with the app the user picked, can send
 * the share log (type 1 playlist, 2 album, 3 music; 0 nothing to log).
 */
object ShareHelper {

    @Volatile
    var id: Long = 0L
        private set

    @Volatile
    var type: Int = 0
        private set

    fun shareAlbum(fragment: Fragment, albumId: Long) {
        shareUrl(fragment, ApiHostResolver.buildWebUrl(fragment.requireContext(), "/album/detail/$albumId"), albumId, 2)
    }

    fun shareUrl(fragment: Fragment, url: String, id: Long, type: Int) {
        shareText(fragment, url, id, type)
    }

    fun shareText(fragment: Fragment, text: String, id: Long, type: Int) {
        val context = fragment.requireContext()
        this.id = id
        this.type = type
        val send = Intent(Intent.ACTION_SEND).apply {
            this.type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT
        val callback = PendingIntent.getBroadcast(context, 0, Intent(context, ShareBroadcastReceiver::class.java), flags)
        fragment.startActivity(Intent.createChooser(send, null, callback.intentSender))
    }
}
