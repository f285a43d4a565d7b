/*
 * Builds the body of an order history update, wrapping each item id in an object so the list
 * serializes under itemList as entries keyed itemId, in the given order.
 */
package jp.alvono.recmusic.data.api.request

import com.squareup.moshi.Json

class OrderHistoryRequest {

    data class UpdateOrderHistoryRequest(
        @Json(name = "itemList")
        val updateItemList: List<UpdateItem> = emptyList()
    )

    data class UpdateItem(
        @Json(name = "itemId")
        val itemId: Long
    )

    companion object {

        fun toUpdateOrderHistoryRequest(itemList: List<Long>): UpdateOrderHistoryRequest {
            return UpdateOrderHistoryRequest(
                updateItemList = itemList.map { UpdateItem(it) }
            )
        }
    }
}
