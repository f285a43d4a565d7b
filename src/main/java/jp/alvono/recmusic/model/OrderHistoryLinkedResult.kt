/*
 * Carries one flag telling whether order history is linked.
 */
package jp.alvono.recmusic.model

data class OrderHistoryLinkedResult(val isHistoryLinked: Boolean)
