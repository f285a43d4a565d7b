package jp.alvono.recmusic.service

import android.content.Intent
import app.settings.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.alvono.recmusic.common.notification.NotificationBroadcastReceiver

/**
 * The app's Firebase messaging service. A message's data (title, text, messageId, webUrl, imageUrl: the fields of a
 * push notice) goes to NotificationBroadcastReceiver as its extras say, which shows the notice; a new token is stored
 * in place of the old one and registered (PushApiService, ACTION_PUSH_REGISTER).
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // The receiver requires a title, a text and a message id: a message without them shows no notice.
        val title = data["title"] ?: message.notification?.title ?: return
        val text = data["text"] ?: message.notification?.body ?: return
        val messageId = data["messageId"] ?: message.messageId ?: return
        sendBroadcast(Intent(this, NotificationBroadcastReceiver::class.java).apply {
            putExtra("EXTRA_NOTIFICATION_ID", 0)
            putExtra("EXTRA_TITLE", title)
            putExtra("EXTRA_TEXT", text)
            putExtra("EXTRA_MESSAGE_ID", messageId)
            putExtra("EXTRA_WEB_URL", data["webUrl"].orEmpty())
            putExtra("EXTRA_IMAGE_URL", data["imageUrl"].orEmpty())
        })
    }

    override fun onNewToken(token: String) {
        AppPreferences.factory.getInstance(this).firebaseToken = token
        startService(Intent(this, PushApiService::class.java).setAction("ACTION_PUSH_REGISTER"))
    }
}
