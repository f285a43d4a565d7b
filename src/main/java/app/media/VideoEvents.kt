/*
 * Gathers the video player's notifications into one object, each held in a typed dispatcher with
 * its own payload class. Code holding a shared VideoEvents instance registers listeners with +=
 * and sends values through dispatch, or through publish on the background-screen entries. Each
 * dispatcher keeps two listener sets: permanent listeners run on every dispatch, and pending
 * listeners run once after them and are then dropped. No order between the different events is
 * enforced here; each dispatcher is independent.
 */
package app.media

import app.net.VideoErrorType
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.VideoDrmInfo
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Each property is built once with the instance, so producers and consumers reach the same
 * dispatcher only if they share this VideoEvents object.
 */
class VideoEvents {

    val itemSelected = ItemSelected()
    val playbackReleased = PlaybackReleased()
    val uuidChanged = UuidChanged()
    val durationChanged = DurationChanged()
    val sizeChanged = SizeChanged()
    val itemStarted = ItemStarted()
    val itemStopped = ItemStopped()
    val itemEnded = ItemEnded()
    val drmInfoChanged = DrmInfoChanged()
    val playbackProgress = PlaybackProgress()
    val seekRequested = SeekRequested()
    val bufferingProgress = BufferingProgress()
    val playbackPositionUpdate = PlaybackPositionUpdate()
    val itemCompleted = ItemCompleted()
    val playheadChanged = PlayheadChanged()
    val playheadUpdated = PlayheadUpdated()
    val playbackTimeUpdated = PlaybackTimeUpdated()
    val playbackError = PlaybackError()
    val backgroundScreenEntered = BackgroundScreenEntered()
    val backgroundScreenExited = BackgroundScreenExited()
    val backgroundScreenReset = BackgroundScreenReset()

    // pendingListeners は次の dispatch で一度だけ呼ばれ、その後クリアされる
    open class EventDispatcher<T> {
        // CopyOnWriteArraySet keeps insertion order and ignores a second add of the same lambda
        // instance. forEach walks the contents as they were when it began, so a listener added
        // during a dispatch first runs on the next one.
        val listeners = CopyOnWriteArraySet<(T) -> Unit>()
        val pendingListeners = CopyOnWriteArraySet<(T) -> Unit>()

        /** `event += listener` registers a permanent listener. */
        operator fun plusAssign(listener: (T) -> Unit) {
            listeners.add(listener)
        }

        // Permanent listeners always run before pending ones. If any listener throws, the
        // exception leaves dispatch: later listeners are skipped and no pending listener is
        // removed.
        fun dispatch(value: T) {
            listeners.forEach { listener ->
                listener.invoke(value)
            }
            if (pendingListeners.isNotEmpty()) {
                val snapshot = pendingListeners.toList()
                snapshot.forEach { listener ->
                    listener.invoke(value)
                }
                // Only the listeners called in this pass are removed, so a pending listener added
                // by a callback during this dispatch stays for the next one.
                pendingListeners.removeAll(snapshot.toSet())
            }
        }
    }

    class ItemSelected : EventDispatcher<ItemSelected.Param>() {
        data class Param(val itemVideo: ItemVideo?)
    }

    class PlaybackReleased : EventDispatcher<PlaybackReleased.Param>() {
        /**
         * Param has no fields and is not a data class, so two instances are never equal; listeners
         * can only react to the fact that the event happened.
         */
        class Param
    }

    class UuidChanged : EventDispatcher<UuidChanged.Param>() {
        data class Param(val uuid: UUID)
    }

    class DurationChanged : EventDispatcher<DurationChanged.Param>() {
        data class Param(
            val itemVideo: ItemVideo?,
            val duration: Int
        )
    }

    class SizeChanged : EventDispatcher<SizeChanged.Param>() {
        data class Param(val width: Int, val height: Int)
    }

    class ItemStarted : EventDispatcher<ItemStarted.Param>() {
        data class Param(val itemVideo: ItemVideo?)
    }

    class ItemStopped : EventDispatcher<ItemStopped.Param>() {
        data class Param(val itemVideo: ItemVideo?)
    }

    class ItemEnded : EventDispatcher<ItemEnded.Param>() {
        data class Param(val itemVideo: ItemVideo?)
    }

    class DrmInfoChanged : EventDispatcher<DrmInfoChanged.Param>() {
        data class Param(
            val itemVideo: ItemVideo?,
            val videoDrmInfo: VideoDrmInfo?
        )
    }

    /**
     * Same fields as PlaybackPositionUpdate, except that itemVideo here cannot be null.
     */
    class PlaybackProgress : EventDispatcher<PlaybackProgress.Param>() {
        data class Param(
            val itemVideo: ItemVideo,
            val playheadPosition: Int,
            val duration: Int,
            val bufferedPosition: Int,
        )
    }

    class SeekRequested : EventDispatcher<SeekRequested.Param>() {
        data class Param(val itemVideo: ItemVideo?, val seekPosition: Int)
    }

    class BufferingProgress : EventDispatcher<BufferingProgress.Param>() {
        /**
         * Unlike most payloads here, this one names no item, so listeners must track the current
         * item themselves.
         */
        data class Param(val bufferedPosition: Int, val isLoading: Boolean)
    }

    class PlaybackPositionUpdate : EventDispatcher<PlaybackPositionUpdate.Param>() {
        data class Param(
            val itemVideo: ItemVideo?,
            val playheadPosition: Int,
            val duration: Int,
            val bufferedPosition: Int,
        )
    }

    class ItemCompleted : EventDispatcher<ItemCompleted.Param>() {
        data class Param(val itemVideo: ItemVideo?)
    }

    class PlayheadChanged : EventDispatcher<PlayheadChanged.Param>() {
        data class Param(val itemVideo: ItemVideo?, val playheadPosition: Int)
    }

    class PlayheadUpdated : EventDispatcher<PlayheadUpdated.Param>() {
        data class Param(val itemVideo: ItemVideo?, val playheadPosition: Int)
    }

    class PlaybackTimeUpdated : EventDispatcher<PlaybackTimeUpdated.Param>() {
        data class Param(
            val itemVideo: ItemVideo?,
            val playheadPosition: Int,
            val duration: Int,
        )
    }

    /**
     * exception is non-null, so every error dispatch must carry the exception alongside the mapped
     * errorType.
     */
    class PlaybackError : EventDispatcher<PlaybackError.Param>() {
        data class Param(
            val itemVideo: ItemVideo?,
            val errorType: VideoErrorType,
            val exception: Exception,
        )
    }

    class BackgroundScreenEntered : EventDispatcher<BackgroundScreenEntered.Param>() {
        /**
         * Sends a Param built with its default screenKey, so callers pass nothing.
         */
        fun publish() {
            dispatch(Param())
        }

        /**
         * BackgroundScreenExited and BackgroundScreenReset use the same default screenKey, so a
         * key comparison cannot tell the three background events apart; only the dispatcher the
         * value came from does.
         */
        data class Param(
            val screenKey: String = "\u30d0\u30c3\u30af\u30b0\u30e9\u30a6\u30a6\u30f3\u30c9",
        )
    }

    class BackgroundScreenExited : EventDispatcher<BackgroundScreenExited.Param>() {
        fun publish() {
            dispatch(Param())
        }

        data class Param(
            val screenKey: String = "\u30d0\u30c3\u30af\u30b0\u30e9\u30a6\u30a6\u30f3\u30c9",
        )
    }

    /**
     * This class has no publish helper, so senders call dispatch with a Param they build
     * themselves, usually left at the default key.
     */
    class BackgroundScreenReset : EventDispatcher<BackgroundScreenReset.Param>() {
        data class Param(
            val screenKey: String = "\u30d0\u30c3\u30af\u30b0\u30e9\u30a6\u30a6\u30f3\u30c9",
        )
    }
}
