package jp.alvono.recmusic.model

import jp.alvono.recmusic.data.api.response.Slot

/**
 * Class to hold slot data
 */
data class HomeSlot(
    val title: String,
    val slotList: List<Slot>
)
