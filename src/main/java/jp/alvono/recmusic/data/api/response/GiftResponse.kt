/*
 * Models gift list and gift detail replies: both response classes carry the result code and
 * message that HttpResponse requires, and hold their entries as arrays of Gift or GiftContent.
 * Every property has a default, so each class can be built without arguments.
 */
package jp.alvono.recmusic.data.api.response

class GiftResponse {

    public data class GiftListResponse(
        override val result: Long? = null,
        override val message: String = "",
        val giftList: Array<Gift> = emptyArray()
    ) : HttpResponse

    public data class Gift(
        val giftId: Long? = null,
        val giftName: String? = null,
        val giftType: Long? = null,
        val activateDate: String? = null,
        val remainingDays: Int? = null
    )

    /**
     * Unlike Gift, this carries an expiry date and an expired flag instead of an activation date
     * and remaining days.
     */
    public data class GiftDetailResponse(
        override val result: Long? = null,
        override val message: String = "",
        val giftId: Long? = null,
        val giftName: String? = null,
        val giftType: Long? = null,
        val expireDate: String? = null,
        val isExpired: Boolean? = null,
        val description: String? = null,
        val contentList: Array<GiftContent> = emptyArray()
    ) : HttpResponse

    public data class GiftContent(
        val contentUrl: String? = null,
        val downloadFlag: Boolean? = null,
        val viewStatus: Long? = null,
    )
}
