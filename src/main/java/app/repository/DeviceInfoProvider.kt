/*
 * Supplies device and app metadata: an app id chosen by OS version, the package's version name and
 * code, the Android ID, and a user-agent string built from a string resource. Each getter reads
 * Android services or package info on every call without caching. Lookup failures are logged where
 * caught and turned into fixed fallbacks such as "" or 1.
 */
package app.repository

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.content.pm.PackageInfoCompat

import jp.alvono.recmusic.R
import logging.Logger
import app.settings.AppPreferences

import java.util.Locale

/**
 * Device and application metadata backed by Android APIs.
 */
class DeviceInfoProvider(
    private val context: Context,
    private val storage: AppPreferences,
) : AppInfo2 {

    /**
     * On Q and newer only the Android ID is used; on O through P the IMEI is used, and on older
     * versions deviceId, each falling back to the Android ID when null.
     */
    override fun getAppId(): String {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> androidId
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
                    ?: androidId
            }
            else -> {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
                    ?: androidId
            }
        }
    }

    override fun getVersionName(): String {
        // Any exception, not just a missing package, yields "".
        return runCatching {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            ).versionName
        }.getOrDefault("")
    }

    /**
     * The package's long version code, or 1 when the package cannot be found.
     */
    override fun getVersionCode(): Long {
        return try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            )
            PackageInfoCompat.getLongVersionCode(info)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e)
            1
        }
    }

    /**
     * Returns "" when reading the secure setting throws.
     */
    @get:TargetApi(Build.VERSION_CODES.Q)
    val androidId: String
        get() {
            return try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                Logger.error(e)
                ""
            }
        }

    override fun getUserAgent(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // version becomes "" when the package lookup fails, so the string still formats.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                .versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e)
            ""
        }

        val locale = Locale.getDefault()
        // Example: a default locale of ja_JP gives "ja-jp", with language and country lowercased
        // under English rules.
        val languageTag = if (locale.language != null) {
            val sb = java.lang.StringBuilder()
            sb.append(locale.language.lowercase(Locale.ENGLISH))
            if (locale.country != null) {
                sb.append("-")
                sb.append(locale.country.lowercase(Locale.ENGLISH))
            }
            sb.toString()
        } else {
            "en"
        }

        // A missing hashed device id becomes "", so the text "null" never appears in the string.
        val deviceId = storage.hashedDeviceId ?: ""
        // The argument order must match the placeholders in R.string.user_agent.
        return context.getString(
            R.string.user_agent,
            Build.MODEL,
            version,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT.toString(),
            languageTag,
            deviceId,
            telephonyManager.networkOperator,
            Build.DISPLAY,
            Build.ID,
        )
    }
}
