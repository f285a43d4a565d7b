package app.ui2

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import app.event.Event
import app.usecase.Backend
import app.usecase.PermissionUseCase
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.ui.activity.ThumbnailEditActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The edit-my-playlist thumbnail: the image picked in the system's picker goes to the thumbnail editor, and the
 * editor's cropped image becomes the playlist's new thumbnail.
 */
@RunWith(RobolectricTestRunner::class)
class MyPlaylistDetailEditFragmentTest {
    /** Stands in for the system's media store: the picked image's type. */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun pickedImageIsCroppedIntoTheThumbnail() {
        Backend().use { backend ->
            backend.login()
            Robolectric.setupContentProvider(PickedImages::class.java, "media.test")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUseCase.imagePermissions.toTypedArray())
            val fragment = host(MyPlaylistDetailEditFragment.newInstance(MyPlaylistDetail.Edit(1, "Mine", "", "", emptyList(),
                Profile(9101, name = "listener", imageUrl = ""), isPublished = false, availableFlag = true)))
            val activity = shadowOf(fragment.requireActivity())

            // The thumbnail tap opens the picker; the user picks an image.
            fragment.editViewModel.saveClick.value = Event(Unit)
            val picker = activity.nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            val picked = Uri.parse("content://media.test/images/7")
            activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
            idleUntil { activity.peekNextStartedActivityForResult() != null }

            // The editor opens on the picked image; it stores the cropped image and finishes with RESULT_OK.
            val editor = activity.nextStartedActivityForResult
            assertEquals(ThumbnailEditActivity::class.java.name, editor.intent.component?.className)
            assertEquals(picked.toString(), editor.intent.getStringExtra("EXTRA_IMAGE_URI"))
            val cropped = byteArrayOf(1, 2, 3)
            fragment.editViewModel.thumbnailUseCase.settingUseCase.setSessionBytes(cropped)
            activity.receiveResult(editor.intent, Activity.RESULT_OK, null)
            assertArrayEquals(cropped, fragment.editViewModel.imageBytes.value)
        }
    }
}
