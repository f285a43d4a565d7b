/*
 * Pairs an email with a social id as one immutable value.
 */
package jp.alvono.recmusic.model

data class FacebookLoginResult(
    val email: String,
    val socialId: String
)
