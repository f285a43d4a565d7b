/*
 * Keeps a media session's queue in step with the player's timeline and carries out the session's
 * skip commands by seeking the player. updateQueue walks the timeline outward from the current
 * window, publishes the items with setQueue, and stores their window indices as queue IDs in
 * display order. onTimelineChanged and the first onPlayerStateChanged both go through it. A queue
 * ID is always a window index, so the skip methods seek by ID directly. Every method that takes a
 * player returns at once unless it is a PlayerHandle.
 */
package app.playback

import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import media.util.MetadataMapper
import app.player.Player
import app.media2.MediaPlaybackController as PlayerHandle
import app.playback.PlaybackSessionController as LastPlayHost
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import java.util.ArrayDeque

class TimelineQueueNavigator(private val session: MediaSessionCompat) :
    LastPlayHost.QueueNavigator {

    /**
     * Scratch window that getWindow fills in place; each call overwrites it, so its fields must be
     * read before the next getWindow call.
     */
    private val window = Timeline.Window()
    /**
     * Window indices in the order the session queue shows them; only updateQueue replaces this
     * list.
     */
    private var queueIds: List<Long> = emptyList()
    /**
     * Window index of the current item, or -1 before the first queue build and after an empty
     * timeline.
     */
    private var activeQueueItemId = -1L

    override fun getActiveQueueItemId() = activeQueueItemId

    override fun skipToQueueItemId(player: Player?, id: Long) {
        if (player !is PlayerHandle) {
            return
        }
        val timeline = player.getCurrentTimeline()
        if (timeline.isEmpty) {
            return
        }
        // Out-of-range IDs are ignored; C.TIME_UNSET starts the window at its default position.
        val windowIndex = id.toInt()
        if (windowIndex >= 0 && windowIndex < timeline.windowCount) {
            player.seekTo(windowIndex, C.TIME_UNSET)
        }
    }

    override fun getQueueIds() = queueIds.map { it.toInt() }.toIntArray()

    override fun getActiveQueueItemIndex(): Int {
        // Position of the current item within the displayed queue, or -1 when it is not in
        // queueIds, e.g. before the first build.
        return queueIds.indexOf(activeQueueItemId)
    }

    override fun onTimelineChanged(
        player: PlayerHandle,
        windowIndex: Int,
        shuffleModeEnabled: Boolean,
        queueEdit: Boolean,
        newTimeline: Timeline?
    ) {
        updateQueue(player, windowIndex, shuffleModeEnabled, queueEdit, newTimeline)
    }

    override fun skipToNext(player: Player?) {
        if (player !is PlayerHandle) {
            return
        }
        val timeline = player.getCurrentTimeline()
        if (timeline.isEmpty) {
            return
        }
        val windowIndex = player.getCurrentMediaItemIndex()
        val nextWindowIndex = player.player.nextWindowIndex
        // C.INDEX_UNSET means the underlying player reports no next window.
        if (nextWindowIndex != C.INDEX_UNSET) {
            player.seekTo(nextWindowIndex, C.TIME_UNSET)
        } else if (timeline.getWindow(windowIndex, window).isDynamic) {
            player.seekTo(windowIndex, C.TIME_UNSET)
        } else {
            // No next item: wrap around to the first item of the queue.
            player.seekTo(queueIds[0].toInt(), C.TIME_UNSET)
        }
    }

    override fun skipToPrevious(player: Player?) {
        if (player !is PlayerHandle) {
            return
        }
        val timeline = player.getCurrentTimeline()
        if (timeline.isEmpty) {
            return
        }
        val windowIndex = player.getCurrentMediaItemIndex()
        // Fills the scratch window for the current item; its isDynamic and isSeekable flags are
        // read below.
        timeline.getWindow(windowIndex, window)

        val previousWindowIndex = player.player.previousWindowIndex
        if (previousWindowIndex != C.INDEX_UNSET) {
            // Example with a previous window: at position 4000 it goes back, while at 15000 in a
            // seekable window it restarts the current one, since the limit is 10000.
            if (player.getCurrentPosition() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS) {
                // Still early in the item: go to the previous one.
                player.seekTo(previousWindowIndex, C.TIME_UNSET)
            } else if (window.isDynamic && !window.isSeekable) {
                // A live item cannot be restarted, so go to the previous one.
                player.seekTo(previousWindowIndex, C.TIME_UNSET)
            } else {
                // Restart the current item from its beginning.
                player.seekTo(windowIndex, 0)
            }
        } else {
            // There is nothing to go back to, so restart the current item.
            player.seekTo(windowIndex, 0)
        }
    }

    override fun onPlayerStateChanged(player: Player) {
        if (player !is PlayerHandle) {
            return
        }
        // The -1 start value equals UNKNOWN_ID, so the first state change after creation or after
        // an empty timeline builds the queue; later changes only move the active ID.
        if (activeQueueItemId == MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong()) {
            // Initialize queue
            updateQueue(
                player,
                player.getCurrentMediaItemIndex(),
                player.shuffleModeEnabled,
                false,
                null
            )
        } else if (!player.getCurrentTimeline().isEmpty) {
            activeQueueItemId = player.getCurrentMediaItemIndex().toLong()
        }
    }

    override fun skipToQueueItem(player: PlayerHandle?, id: Int) {
        if (player !is PlayerHandle) {
            return
        }
        player.seekTo(id, C.TIME_UNSET)
        // Unlike skipToQueueItemId, this also starts playback after the seek.
        player.player.playWhenReady = true
    }

    /**
     * Prefers a MediaDescriptionCompat stored as the media item's tag; otherwise builds one from
     * its media ID, title and artist. Uses the shared scratch window.
     */
    fun createMediaDescription(timeline: Timeline, index: Int): MediaDescriptionCompat {
        val mediaItem = timeline.getWindow(index, window).mediaItem
        return mediaItem.localConfiguration?.tag as? MediaDescriptionCompat
            ?: MediaDescriptionCompat.Builder().run {
                setMediaId(mediaItem.mediaId)
                setTitle(mediaItem.mediaMetadata.title)
                setSubtitle(mediaItem.mediaMetadata.artist)
                build()
            }
    }

    fun updateQueue(
        player: Player?,
        windowIndex: Int,
        shuffleModeEnabled: Boolean,
        queueEdit: Boolean,
        queueTimeline: Timeline?
    ) {
        if (player !is PlayerHandle) {
            return
        }
        // A timeline passed in by onTimelineChanged is used in place of the player's current one.
        val timeline = queueTimeline ?: player.getCurrentTimeline()
        if (timeline.isEmpty) {
            // An empty timeline clears the session queue and resets the active ID, so the next
            // state change rebuilds the queue.
            session.setQueue(emptyList())
            activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong()
            return
        }

        val queue = ArrayDeque<MediaSessionCompat.QueueItem>()
        val newQueueIds = ArrayDeque<Long>()

        // For each direction (next and previous), add the corresponding windows until all windows
        // are in the queue or there are no more windows.
        val windowCount = timeline.windowCount
        // Example with five windows, no shuffle, starting at 2: the loop adds 3, then 1, then 4,
        // then 0, giving 0,1,2,3,4 and stopping at size 5.
        val queueId = windowIndex.toLong()
        queue.add(MediaSessionCompat.QueueItem(createMediaDescription(timeline, windowIndex), queueId))
        newQueueIds.add(queueId)
        var firstWindowIndex = windowIndex
        var lastWindowIndex = windowIndex
        // Ends when both directions have returned C.INDEX_UNSET or the queue holds as many items
        // as there are windows.
        while ((firstWindowIndex != C.INDEX_UNSET || lastWindowIndex != C.INDEX_UNSET) && queue.size < windowCount) {
            if (lastWindowIndex != C.INDEX_UNSET) {
                lastWindowIndex = timeline.getNextWindowIndex(
                    lastWindowIndex,
                    0,
                    shuffleModeEnabled
                )
                if (lastWindowIndex != C.INDEX_UNSET) {
                    val queueItemId = lastWindowIndex.toLong()
                    queue.add(
                        MediaSessionCompat.QueueItem(
                            createMediaDescription(timeline, lastWindowIndex),
                            queueItemId
                        )
                    )
                    newQueueIds.add(queueItemId)
                }
            }
            // Size is checked again because the forward step may have just filled the queue.
            if (firstWindowIndex != C.INDEX_UNSET && queue.size < windowCount) {
                firstWindowIndex = timeline.getPreviousWindowIndex(
                    firstWindowIndex,
                    0,
                    shuffleModeEnabled
                )
                if (firstWindowIndex != C.INDEX_UNSET) {
                    val queueItemId = firstWindowIndex.toLong()
                    queue.addFirst(
                        MediaSessionCompat.QueueItem(
                            createMediaDescription(timeline, firstWindowIndex),
                            queueItemId
                        )
                    )
                    newQueueIds.addFirst(queueItemId)
                }
            }
        }

        // Earlier windows were prepended, so queueIds keeps the same order as the queue items.
        queueIds = ArrayList(newQueueIds)

        // Extras go out before the queue and carry the queueEdit flag under the key queue_edit.
        session.setExtras(Bundle().apply {
            putBoolean("queue_edit", queueEdit)
        })
        session.setQueue(ArrayList(queue))
        activeQueueItemId = queueId

        // Rebuild the player's media items in queue order from the queue items' metadata
        if (queueEdit) {
            // Each ID is matched to its queue item, turned into metadata and then into a media
            // item; entries that end up null are dropped.
            val queueMediaItems = queueIds.toList().mapNotNull { getId ->
                queue.find { it.queueId == getId }?.let {
                    val mediaData = MediaMetadataCompat.Builder()
                    MetadataMapper.fillFromQueueItem(mediaData, it)
                    mediaData.build()
                }?.let { MetadataMapper.toMediaItem(it) }
            }
            // The player's item list is replaced in queue order.
            player.mediaItems.clear()
            player.mediaItems.addAll(queueMediaItems)
        }
    }
}

/**
 * Limit compared with getCurrentPosition() in skipToPrevious: at or below 10000 the previous
 * window is chosen, above it the current one restarts.
 */
private const val MAX_POSITION_FOR_SEEK_TO_PREVIOUS: Long = 10 * 1000
