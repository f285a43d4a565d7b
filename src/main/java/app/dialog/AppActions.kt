/*
 * Kotlin extension helpers. requireTrue throws a message-less IllegalArgumentException when its
 * receiver is false. itemInfos maps each maintenance entity, in order, into an ArrayList pre-sized
 * to the list. retryUpdate appends one item to a state flow's list by compare-and-set.
 */
package app.dialog

import app.db.entity.RoomMaintenanceEntity
import jp.alvono.recmusic.model.ItemInfo
import kotlinx.coroutines.flow.MutableStateFlow

object AppActions {

    @JvmStatic
    fun Boolean.requireTrue() {
        if (this) return
        throw IllegalArgumentException()
    }

    @JvmStatic
    val List<RoomMaintenanceEntity>.itemInfos: ArrayList<ItemInfo>
        get() = mapTo(ArrayList<ItemInfo>(size)) { entity ->
            ItemInfo(entity.noticeId, entity.date, entity.encodedTitle, entity.encodedText)
        }


    @JvmStatic
    fun <T> MutableStateFlow<List<T>>.retryUpdate(item: T) {
        // Retries until the list is replaced without a concurrent change in between.
        while (true) {
            val oldState: List<T> = value
            val newState: List<T> = oldState + item
            if (compareAndSet(oldState, newState)) break else continue
        }
    }
}
