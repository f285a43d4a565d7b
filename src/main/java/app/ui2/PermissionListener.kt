package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Positive button of the settings screen's permission-denied dialog: opens this app's page in the
 * system settings, where the storage permission can be granted.
 */
class PermissionListener(
    private val fragment: SettingItemFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
