package app.ui2

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import jp.alvono.recmusic.service.PushApiService
import jp.alvono.recmusic.service.PushMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A pushed message shows a notice; its tap opens MainActivity on the message's target and reports the open. */
@RunWith(RobolectricTestRunner::class)
class PushScreensTest {
    @Test
    fun pushedMessageShowsANoticeWhoseTapOpensItsTarget() {
        val app = RuntimeEnvironment.getApplication()
        // Stands in for Firebase (no Play services here): the message handed to the app's messaging service.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("msg-7")
                .addData("title", "New playlist").addData("text", "Night Drive is out").addData("messageId", "msg-7")
                .addData("webUrl", "sampleapp://playlist-detail?id=502").build()
        )
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        repeat(200) { if (notifications.allNotifications.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        val notice = notifications.allNotifications.single()
        assertEquals("New playlist", shadowOf(notice).contentTitle)
        // The tap: the system starts what the notice's pending intent holds.
        val tap = shadowOf(notice.contentIntent).savedIntents.last()
        withMainActivityOpenedBy({ tap }) { _, activity ->
            assertShows(activity, "Night Drive")
            val open = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == PushApiService::class.java.name }
            assertEquals("ACTION_PUSH_OPEN" to "msg-7", open.action to open.getStringExtra("EXTRA_MESSAGE_ID"))
            // A day/night switch (the system's call, uiMode being in the activity's configChanges) recreates the screen:
            // the open is not reported again.
            activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply {
                uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            })
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("recreated", activity.isDestroyed)
            assertEquals(null, generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == PushApiService::class.java.name })
        }
    }

    @Test
    fun aMessageWithoutTitleOrTextShowsNoNotice() {
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("msg-8").addData("webUrl", "sampleapp://home").build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }
}
