/*
 * Splash screen that turns its view model's LiveData into startup steps: a security error shows a
 * dialog that closes the activity, the permission state decides whether to ask for permission or
 * launch, and update states open the main, agreement, first-time setting or device settings
 * screens. Both launchers are registered as fields, so they exist before the fragment is created.
 * Every screen started through settingsLauncher reports back to SplashResultCallback. The view
 * model's isAlreadyRequestPermission flag means only the first permission check can hold back the
 * launch.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.observer.ScreenObserver
import app.usecase.PermissionUseCase
import dagger.hilt.android.AndroidEntryPoint
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.MiniPlayerPaddingBinding
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import app.util.autoClear
import app.livedata.observeEvent
import app.ui3.MainNavigator
import jp.alvono.recmusic.ui.activity.AgreementActivity
import jp.alvono.recmusic.ui.activity.FirstTimeSettingActivity

@AndroidEntryPoint
class SplashFragment : HiltFragmentBase9() {

    companion object {
        val TAG = SplashFragment::class.java.simpleName
    }

    var binding: MiniPlayerPaddingBinding by autoClear()

    /**
     * Injected by Hilt before onCreateView uses it for screen tracking.
     */
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Scoped to this fragment, so state such as isAlreadyRequestPermission outlives a recreated
     * view.
     */
    val viewModel by viewModels<SplashViewModel>()

    // 端末の設定画面結果を取得するランチャー
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SplashResultCallback(this)
    )

    // 権限確認のランチャー
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // The rationale dialog's request: a second denial leads to the denied dialog.
        if (it) {
            // 権限許可された場合
            viewModel.onAuthorized()
        } else {
            showDeniedDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // スクリーントラッキング
        ScreenTracker(firebaseAnalyticsHelper, "スプラッシュ", this.viewLifecycleOwner.lifecycle)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding =
            DataBindingUtil.inflate<MiniPlayerPaddingBinding>(
                inflater,
                R.layout.fragment_splash,
                container,
                false
            )
        this.binding = binding

        // Lets LiveData bound in the layout update only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here and passed to every showUpdateDialog call.
        val activity = requireActivity()
        viewModel.run {
            securityErrorEvents.observeEvent(viewLifecycleOwner) {
                // The handler marks the event itself, so the dialog opens at most once per event
                // even if it is delivered again.
                if (it == null || it.handled) return@observeEvent else it.handled = true
                AlertDialog.Builder(requireActivity()).apply {
                    setTitle(R.string.splash_error_in_http_connection_title)
                    setMessage(R.string.splash_error_in_http_connection_body)
                    setNegativeButton(
                        R.string.dialog_button_close
                    ) { _, _ ->
                        requireActivity().finish()
                    }
                    // Not cancelable, so Close, which finishes the activity, is the only way out.
                    setCancelable(false)
                }.show()
            }
            permissionGrantedData.observe(viewLifecycleOwner) {
                if (!viewModel.isAlreadyRequestPermission) {
                    // 権限確認済フラグON
                    viewModel.isAlreadyRequestPermission = true

                    // Without permission the launch waits for the system's answer; the return
                    // skips launchIfAuthorized.
                    if (it.not()) {
                        // The system is asked for the permission the view model checks; its answer
                        // comes to LaunchActivity.onRequestPermissionsResult.
                        ScreenObserver(this@SplashFragment, 27).onChanged(it)
                        return@observe
                    }
                }
                // Reached on every emission after the first, and on a first emission that already
                // has permission.
                viewModel.launchIfAuthorized()
            }

            // Both handlers ignore the event's content.
            launchSuccessEvents.observeEvent(viewLifecycleOwner) {
                onLaunchSuccess()
            }
            launchFailureEvents.observeEvent(viewLifecycleOwner) {
                onLaunchFailure()
            }

            // Runs onMediatorEvent on every emission, whatever the value.
            mediatorEvents.observe(viewLifecycleOwner) {
                onMediatorEvent()
            }
            // False starts the first-time setting screen through settingsLauncher, so its result
            // also comes back to SplashResultCallback.
            updateRequiredData.observe(viewLifecycleOwner) { firstTimeAgreed ->
                if (firstTimeAgreed) {
                    viewModel.updateStatus()
                } else {
                    settingsLauncher.launch(Intent(requireContext(), FirstTimeSettingActivity::class.java))
                }
            }
            updateStatusData.observe(viewLifecycleOwner) {
                // Passes the status code to showUpdateDialog with the activity captured above.
                showUpdateDialog(it, activity)
            }
        }
    }

    /**
     * 0: the agreements are current, so the main screen starts; 1 (newer terms) and 2 (agreement
     * available) open the agreement screen with that flag, whose result comes back to
     * settingsLauncher.
     */
    fun showUpdateDialog(isAgreePolicyDone: Int, activity: FragmentActivity) {
        // Any other value does nothing, leaving the splash screen shown.
        when (isAgreePolicyDone) {
            0 -> MainNavigator.restartMainActivity(activity, true)
            1, 2 -> settingsLauncher.launch(
                Intent(requireContext(), AgreementActivity::class.java).apply {
                    // The agreement screen receives the same 1 or 2 under agreement_flag.
                    putExtra("agreement_flag", isAgreePolicyDone)
                }
            )
            else -> {}
        }
    }

    /**
     * Dialog 確認を行う
     */
    fun showConfirmDialog() {
        // Only a positive button is given; it calls setIsLimitedModeToAuthorizeButton before
        // asking again, and the answer goes to permissionLauncher's callback above.
        BaseAlertDialog.PhonePermissionRationaleDialog(
            requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_confirm) { _, _ ->
                viewModel.setIsLimitedModeToAuthorizeButton()
                // 権限再リクエスト
                permissionLauncher.launch(PermissionUseCase.notificationPermissions.first())
            }
        ).show()
    }

    /**
     * Refused again: says why; Settings opens the device settings, Close goes on in limited mode.
     */
    fun showDeniedDialog() {
        // ACTION_SETTINGS opens the device's general settings, and returning from it goes to
        // SplashResultCallback; Close calls launchIfAuthorized even though permission was refused.
        BaseAlertDialog.PhonePermissionDeniedDialog(
            requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_setting) { _, _ ->
                settingsLauncher.launch(Intent(Settings.ACTION_SETTINGS))
            },
            DialogButtonOption.NegativeOption(R.string.dialog_button_close) { _, _ ->
                viewModel.launchIfAuthorized()
            }
        ).show()
    }
}
