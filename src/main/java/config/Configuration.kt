package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's configuration: whether this is a debug build, and the remote-config values read by key
 * (for example the release dates of the terms, the privacy policy and the community guideline).
 */
class Configuration(
    private val remoteConfig: FirebaseRemoteConfig
) {
    /**
     * True in a debug build: callers then use the debug image loader, the Facebook app id of the
     * selected environment and the test-bot request header.
     */
    val isEnabled: Boolean
        get() = BuildConfig.DEBUG

    /**
     * The remote value of key as a number; a missing or non-numeric value reads as 0, as Remote
     * Config's static default does.
     */
    fun getLong(key: String): Long =
        remoteConfig.getValue(key).asString().toLongOrNull() ?: 0L
}
