/*
 * Maps gift API responses to gift models, turning the numeric type codes 1, 2 and 3 into IMAGE,
 * MOVIE and MUSIC. The list-item conversion returns null on a missing required field or an unknown
 * code. The detail conversion throws IllegalStateException in those cases and drops any content
 * entry whose conversion returns null.
 */
package jp.alvono.recmusic.data.api.response

import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail
import jp.alvono.recmusic.model.GiftType
import jp.alvono.recmusic.model.GiftViewStatus
import jp.alvono.recmusic.model.ItemGift

/**
 * Each required field uses ?: return null, so the whole gift is discarded as soon as one field is
 * missing. For example, a giftType of 4 returns null. remainingDays is passed through unchecked.
 */
fun GiftResponse.Gift.toItemGift(): ItemGift? {
    return ItemGift(
        giftId = giftId ?: return null,
        giftName = giftName ?: return null,
        giftType = when (giftType ?: return null) {
            1L -> GiftType.IMAGE
            2L -> GiftType.MOVIE
            3L -> GiftType.MUSIC
            else -> return null
        },
        activateDate = activateDate ?: return null,
        remainingDays = remainingDays
    )
}

/**
 * Unlike toItemGift, this throws when giftId, giftType or isExpired is null, or when the type code
 * is outside 1–3. The name, expiry date and description default to empty.
 */
fun GiftResponse.GiftDetailResponse.toGiftDetail(): GiftDetail {
    return GiftDetail(
        giftId = this.giftId ?: throw IllegalStateException(),
        giftName = giftName.orEmpty(),
        giftType = when (giftType ?: throw IllegalStateException()) {
            1L -> GiftType.IMAGE
            2L -> GiftType.MOVIE
            3L -> GiftType.MUSIC
            else -> throw IllegalStateException()
        },
        expireDate = expireDate.orEmpty(),
        isExpired = this.isExpired
            ?: throw IllegalStateException(),
        description = description.orEmpty(),
        contentList = this.contentList.mapNotNull {
            it.toGiftContent()
        }
    )
}

/**
 * Content without a URL returns null and is skipped by the caller. downloadFlag defaults to false.
 * An unknown view status code throws, and that exception escapes from toGiftDetail.
 */
fun GiftResponse.GiftContent.toGiftContent(): GiftContent? {
    return GiftContent(
        url = contentUrl ?: return null,
        downloadFlag = downloadFlag ?: false,
        // A missing view status counts as unlimited
        viewStatus = when (viewStatus ?: 0L) {
            0L -> GiftViewStatus.UNLIMITED
            1L -> GiftViewStatus.MEMBER_ONLY
            2L -> GiftViewStatus.NON_MEMBER_ONLY
            else -> throw IllegalStateException()
        }
    )
}
