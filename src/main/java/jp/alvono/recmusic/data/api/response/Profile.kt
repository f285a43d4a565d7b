/*
 * Carries a profile as received, with the id, name and image URL all nullable.
 */
package jp.alvono.recmusic.data.api.response

data class Profile(val profileId: Long?, val profileName: String?, val imageUrl: String?)
