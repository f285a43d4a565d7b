/*
 * One item of a gift; isAllowed stays false unless set explicitly.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

data class GiftContent(
    val url: String,
    val downloadFlag: Boolean,
    val viewStatus: GiftViewStatus,
    val isAllowed: Boolean = false,
) : Serializable
