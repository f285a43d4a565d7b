package jp.alvono.recmusic.model

import android.net.Uri
import app.image.RecoImage

/**
 * Returns a new GiftContent with only the fourth field replaced by isAllowed; the receiver is left
 * unchanged.
 */
fun GiftContent.allowCheckedGiftContent(isAllowed: Boolean): GiftContent = GiftContent(
    this.url,
    this.downloadFlag,
    this.viewStatus,
    isAllowed
)

/**
 * Builds a new GiftDetail keeping every field except the content list, which is replaced by
 * contentList.
 */
fun GiftDetail.getModifiedContentGiftDetail(contentList: List<GiftContent>) = GiftDetail(
    this.giftId,
    this.giftName,
    this.giftType,
    this.expireDate,
    this.isExpired,
    this.description,
    contentList
)

fun GiftContent.toRecoImage(): RecoImage {
    // Uri.parse does not validate, so a malformed url still yields a RecoImage.
    val uri: Uri = Uri.parse(url)
    return RecoImage(uri)
}
