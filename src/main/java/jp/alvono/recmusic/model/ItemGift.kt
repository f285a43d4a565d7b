package jp.alvono.recmusic.model

/**
 * ギフト
 *
 * @param giftId ギフトID
 * @param giftName ギフトタイトル
 * @param activateDate 獲得日
 * @param remainingDays 有効期限までの残り日数
 * @param giftType ギフトタイプ
 */
data class ItemGift(
    val giftId: Long,
    val giftName: String,
    val giftType: GiftType,
    val activateDate: String,
    val remainingDays: Int?
)
