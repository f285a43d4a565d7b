package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Positive button of two dialogs, chosen by kind: 0 is the songs tab's permission-denied dialog
 * (opens this app's page in the system settings), 1 the application menu's reset dialog (wipes
 * the app's data).
 */
class DialogClickHandler(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as ChildMusicFragment
                val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            1 -> (target as OtherApplicationFragment).applicationUseCase.resetApplication()
        }
    }
}
