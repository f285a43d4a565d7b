package app.usecase

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.repository.PermissionCheckerImpl

/**
 * Runtime permission checks and requests. A request the user still has to answer goes out with
 * request code 101, which the calling fragment's permission result callback handles.
 */
class PermissionUseCase(
    private val context: Context
) {
    /** The user's access list from the profile, as last set by the playlist editor. */
    var accessListOfUser: List<String> = emptyList()

    /** Whether the profile allows measurement, as last set by the playlist editor. */
    var hasMeasurement: Boolean = false

    /**
     * True when every permission in the list is granted (an empty list counts as granted).
     */
    fun hasPermissions(permissions: List<String>): Boolean = PermissionCheckerImpl(context).matches(permissions)

    /**
     * Tells the listener at once when the permissions are already granted; otherwise asks for them,
     * and the fragment's result callback for code 101 tells the listener.
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        listener: PermissionGrantListener
    ) {
        if (hasPermissions(permissions)) {
            listener.onPermissionGranted()
        } else {
            RequestPermissionsAction(activity, permissions).invoke()
        }
    }

    /**
     * 権限が許可された時のリスナー
     */
    interface PermissionGrantListener {
        fun onPermissionGranted()
    }

    companion object {
        /** Local music: READ_MEDIA_AUDIO from Android 13, the storage permission before. */
        @JvmField
        val mediaPermissions: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /** Picked images: READ_MEDIA_IMAGES from Android 13, the storage permission before. */
        @JvmField
        val imagePermissions: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /** Notifications need a runtime permission only from Android 13. */
        @JvmField
        val notificationPermissions: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                emptyList()
            }

        @JvmField
        val phoneStatePermissions: List<String> = listOf(Manifest.permission.READ_PHONE_STATE)

        /** The in-store check reads the Wi-Fi BSSID, which needs the fine location permission. */
        @JvmField
        val PERMISSIONS: List<String> = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
