/*
 * Maps each notice to ItemInfo in order; empty gives empty.
 */
@file:JvmName("AndroidAppNotificationKt")

package jp.alvono.recmusic.data.remoteconfig.entity

import jp.alvono.recmusic.model.ItemInfo

fun List<AppNotice>.toItemInfo() = this.map { ItemInfo(it.noticeId, it.date, it.title, it.text) }
