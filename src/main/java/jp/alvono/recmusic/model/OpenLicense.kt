/*
 * Lists the third-party licenses, each pairing a title string resource with a message string
 * resource.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class OpenLicense(@StringRes val titleRes: Int, @StringRes val messageRes: Int) {
    /**
     * Kotlin, ExoPlayer and Firebase all point at the same Apache license message resource, so
     * only their titles differ.
     */
    KOTLIN(
        titleRes = R.string.kotlin_license_title,
        messageRes = R.string.apache_license_message
    ),
    /**
     * Glide, Retrofit, OkHttp and Timber each have their own message resource.
     */
    GLIDE(titleRes = R.string.glide_license_title, messageRes = R.string.glide_license_message),
    RETROFIT(
        titleRes = R.string.retrofit2_license_title,
        messageRes = R.string.retrofit2_license_message
    ),
    OK_HTTP(
        titleRes = R.string.okhttp_license_title,
        messageRes = R.string.okhttp_license_message
    ),
    TIMBER(titleRes = R.string.timber_license_title, messageRes = R.string.timber_license_message),
    EXOPLAYER(
        titleRes = R.string.exoplayer_license_title,
        messageRes = R.string.apache_license_message
    ),
    FIREBASE(
        titleRes = R.string.firebase_license_title,
        messageRes = R.string.apache_license_message
    )
}
