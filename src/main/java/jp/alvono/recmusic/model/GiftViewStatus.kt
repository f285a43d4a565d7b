/*
 * Three visibility rules: everyone, members only, or non-members only.
 */
package jp.alvono.recmusic.model

enum class GiftViewStatus {
    UNLIMITED,
    MEMBER_ONLY,
    NON_MEMBER_ONLY
}
