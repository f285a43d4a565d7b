/*
 * A two-value state, FIRST or ADDITION, for order history syncing, with no behavior attached.
 */
package jp.alvono.recmusic.model

enum class SyncOrderHistoryState {
    FIRST,
    ADDITION,
}
