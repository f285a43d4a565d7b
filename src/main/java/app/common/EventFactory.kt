/*
 * Gathers static helpers, exposed to Java through @JvmStatic, for LiveData, contexts, downloads
 * and dialogs. Most factories just build an empty MutableLiveData, typed either as Event<T> for
 * one-shot messages or as a plain value. The observe helpers hand lifecycle owners to LiveData,
 * and some first clear that owner's earlier observers. Other helpers check for nulls, find the
 * Application behind a context, filter ExoPlayer downloads and map cloud music entities to offline
 * items. No state is kept between calls.
 */
package app.common

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.db.entity.CloudMusicEntity
import app.event.Event
import app.livedata.observeEvent
import app.livedata.observeEventDistinct
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import coil.ImageLoader
import com.google.android.exoplayer2.offline.Download
import java.util.concurrent.atomic.AtomicBoolean
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.OfflineItem

object EventFactory {
    @JvmStatic
    fun <T> createLiveData(): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        liveData.value = null
        return liveData
    }

    /** A LiveData for one-shot events: each value is an [Event] that observers mark handled. */
    @JvmStatic
    fun <T> create(): MutableLiveData<Event<T>> = MutableLiveData()

    /**
     * Same as create, as are eventLiveData, newEventLiveData and createEventData.
     */
    @JvmStatic
    fun <T> createEvent(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> eventLiveData(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> newEventLiveData(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> createEventData(): MutableLiveData<Event<T>> = MutableLiveData()

    /** A LiveData with no value yet; the type argument names the whole value (often an [Event]). */
    @JvmStatic
    fun <T> createEventLiveData(): MutableLiveData<T> = MutableLiveData()

    /**
     * Same as createEventLiveData, as are newLiveData and createEmpty; unlike createLiveData, none
     * of them sets a value.
     */
    @JvmStatic
    fun <T> liveData(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> newLiveData(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> createEmpty(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (Event<T>?) -> Unit) {
        liveData.observeEvent(owner, block)
    }

    @JvmStatic
    fun <T> observeEventDistinct(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (Event<T>?) -> Unit) {
        liveData.observeEventDistinct(owner, block)
    }

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }

    @JvmStatic
    fun findApplication(context: Context): Application {
        // Unwraps ContextWrapper layers one baseContext at a time until it reaches an Application.
        // A context that is not a wrapper, or a null base context, ends in IllegalStateException.
        var current: Context? = context
        while (true) {
            if (current is Application) {
                return current
            }
            if (current !is ContextWrapper) {
                throw IllegalStateException("Could not find an Application in the given context: $context")
            }
            current = current.baseContext
        }
    }

    /** Coil's image loader with its default memory and disk caches. */
    @JvmStatic
    fun createImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context).build()

    @JvmStatic
    fun Throwable.addSuppressedSafely(exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable is asked to
        // suppress itself, so this identity check skips that one case; any other exception is
        // still added.
        if (this !== exception) {
            addSuppressed(exception)
        }
    }

    @JvmStatic
    fun checkElementsNotNull(vararg values: Any?) {
        // Stops at the first null only: for (a, null, null) the message is "at index 1".
        for (index in values.indices) {
            if (values[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    /**
     * checkProvided and checkProvidedInstance behave the same: both throw NullPointerException on
     * null and otherwise return nothing.
     */
    @JvmStatic
    fun checkProvided(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun checkProvidedInstance(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /** Keeps the active downloads whose track id differs from [excludedId]. */
    @JvmStatic
    fun filterActive(excludedId: String?, list: List<Download>): ArrayList<Download> {
        val result = ArrayList<Download>()
        for (download in list) {
            // A null excludedId excludes nothing. With excludedId "x", an active download whose
            // request id is "x" is dropped and every other active download is kept, in list order.
            val matches = if (excludedId == null) false else download.request.id == excludedId
            if (download.isActive() && !matches) {
                result.add(download)
            }
        }
        return result
    }

    @JvmStatic
    fun Download.isActive(): Boolean {
        val state = state
        // Only the state values 0 and 2 count as active; any other value returns false.
        return state == 0 || state == 2
    }

    @JvmStatic
    fun <T> reobserve(data: MediatorLiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        // removeObservers drops every observer this owner registered, not only an earlier copy of
        // observer. It must run first so the new observer is not removed along with the old ones.
        data.removeObservers(owner)
        data.observe(owner, observer)
    }

    @JvmStatic
    fun <T> LiveData<T>.observeSkippingFirst(owner: LifecycleOwner, callback: (T) -> Unit) {
        // Each call gets a fresh flag, so each registration skips exactly its own first delivery.
        // If the LiveData already holds a value, that value is the one skipped; otherwise the
        // first later change is skipped.
        val skipFirst = AtomicBoolean(true)
        observe(owner, Observer { value ->
            if (skipFirst.getAndSet(false)) {
                return@Observer
            }
            callback(value)
        })
    }

    @JvmStatic
    fun <T> MutableLiveData<T>.reobserveSkippingFirst(owner: LifecycleOwner, callback: (T) -> Unit) {
        // Because the old observers are cleared first, the value already held is redelivered to
        // the new observer and skipped, so only later changes reach callback.
        removeObservers(owner)
        observeSkippingFirst(owner, callback)
    }

    @JvmStatic
    fun showConfirmDialog(activity: FragmentActivity, listener: DialogInterface.OnClickListener, listener2: DialogInterface.OnClickListener) {
        // Shows the download-all confirmation; listener runs on yes and listener2 on no.
        BaseAlertDialog.DownloadAllConfirmDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_yes, listener),
            DialogButtonOption.NegativeOption(R.string.dialog_button_no, listener2)
        ).show()
    }

    @JvmStatic
    fun showQuestionDialog(activity: FragmentActivity, listener: DialogInterface.OnClickListener, listener2: DialogInterface.OnClickListener) {
        // Same yes/no buttons as showConfirmDialog, asking to delete a downloaded file.
        BaseAlertDialog.DownloadedFileDeleteDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_yes, listener),
            DialogButtonOption.NegativeOption(R.string.dialog_button_no, listener2)
        ).show()
    }

    @JvmStatic
    fun List<CloudMusicEntity>.toOfflineMusicList(): ArrayList<OfflineItem.Music> {
        // Pre-sized to the entity count. The result keeps the input order, one item per entity,
        // and carries each entity's music, album and artist sort keys.
        val result = ArrayList<OfflineItem.Music>(size)
        for (entity in this) {
            // The entity holds no download record, so the track is mapped without one.
            val cloud = ItemMusic.Cloud.convertRoomEntityToItemMusic(entity, null)
            result.add(OfflineItem.Music(cloud, entity.musicSortKey, entity.albumSortKey, entity.artistSortKey))
        }
        return result
    }
}
