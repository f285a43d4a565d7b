/*
 * Describes a gift and its contents, with helpers that return altered copies and turn a content
 * URL into an image.
 */
package jp.alvono.recmusic.model

import java.io.Serializable
import android.net.Uri
import app.image.RecoImage

data class GiftDetail(
    val giftId: Long,
    val giftName: String,
    val giftType: GiftType,
    val expireDate: String,
    val isExpired: Boolean,
    val description: String,
    val contentList: List<GiftContent> = emptyList(),
) : Serializable

/**
 * Returns a copy that differs only in isAllowed, the same result as copy(isAllowed = isAllowed).
 */
fun GiftContent.allowCheckedGiftContent(isAllowed: Boolean): GiftContent = GiftContent(
    this.url,
    this.downloadFlag,
    this.viewStatus,
    isAllowed
)

/**
 * Returns a copy with contentList replaced; every other field keeps its value.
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
    // Uri.parse does not validate its input, so a malformed url still yields a Uri.
    val uri: Uri = Uri.parse(url)
    return RecoImage(uri)
}
