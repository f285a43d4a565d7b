/*
 * Builds a bare fragment container in code, puts the in-store play fragment in it on first
 * creation, and routes the system's answer to a location request back to the check fragment, found
 * by its tag. A grant is passed to that fragment through its view model's permission event; a
 * refusal raises a dialog instead.
 */
package jp.alvono.recmusic.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentContainerView
import app.event.Event
import app.observer.InStorePlayActivityBase
import app.ui2.DialogButtonListener2
import app.ui2.InStorePlayCheckFragment
import app.ui2.InStorePlayFragment
import app.usecase.PermissionUseCase
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R

/**
 * Hosts the in-store play screens, starting with the in-store play fragment.
 */
class InStorePlayActivity : InStorePlayActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            // Skipped after recreation, when the fragment manager has restored this fragment under
            // the same tag.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, InStorePlayFragment(), InStorePlayFragment.TAG)
                .commit()
        }
    }

    /**
     * Code 101 answers the check screen's location request (InStorePlayCheckHandler): a grant goes on with the check,
     * a refusal says why, and its settings button opens this app's page in the system settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val check = supportFragmentManager.findFragmentByTag(InStorePlayCheckFragment.TAG) as? InStorePlayCheckFragment
        // Other request codes, or no check fragment on screen, drop the answer.
        if (requestCode != 101 || check == null) return
        // The grant is judged by asking the use case about all PERMISSIONS again, not by reading
        // grantResults.
        if (check.viewModel.permissionUseCase.hasPermissions(PermissionUseCase.PERMISSIONS)) {
            check.viewModel.permissionEvent.value = Event(Unit)
        } else {
            BaseAlertDialog.LocationPermissionDeniedDialog(
                this,
                DialogButtonOption.PositiveOption(R.string.dialog_button_setting) { _, _ ->
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                },
                DialogButtonOption.NegativeOption(R.string.dialog_button_close, DialogButtonListener2(3))
            ).show()
        }
    }
}
