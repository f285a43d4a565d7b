package jp.alvono.recmusic.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.LaunchActivityBinding
import app.dialog.DialogActions
import app.observer.HiltActivityBase
import app.observer.LaunchActivityFaqAction
import app.observer.LaunchActivityFinishAction
import app.observer.LaunchActivityPermissionResultAction
import app.observer.LaunchStringResultAction
import app.ui2.SplashFragment
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.LaunchViewModel

/**
 * The launcher screen: it hosts the splash fragment, which runs the launch steps, and shows the
 * dialogs and the error page the launch view model asks for.
 */
class LaunchActivity : HiltActivityBase(), DialogActions {

    val viewModel: LaunchViewModel by viewModels()

    lateinit var binding: LaunchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding.lifecycleOwner = this

        // On recreation the fragment manager restores the splash fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SplashFragment(), SplashFragment.TAG)
                .commit()
        }

        val dialogAction = LaunchActivityPermissionResultAction(this, this)
        viewModel.dialogIdEvent.observe(this) { dialogAction(it) }
        val apiErrorAction = LaunchStringResultAction(viewModel, this, this)
        viewModel.apiErrorUrlEvent.observe(this) { apiErrorAction(it) }
        val faqAction = LaunchActivityFaqAction(this, this)
        viewModel.positiveButtonEvent.observe(this) { faqAction(it) }
        val finishAction = LaunchActivityFinishAction(this)
        viewModel.negativeButtonEvent.observe(this) { finishAction(it) }
    }

    // The system's answer to the splash's request (ScreenObserver kind 27, request code 101):
    // allowed, the launch goes on; refused, the splash's rationale dialog asks again.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 101) return
        val splash = supportFragmentManager.findFragmentByTag(SplashFragment.TAG) as SplashFragment
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) splash.viewModel.onAuthorized() else splash.showConfirmDialog()
    }

    // The queued dialogs (dialogIdEvent) are shown through DialogActions, as in MainActivity; code
    // 106 is the FAQ dialog there too.
    override fun showCustomDialog(activity: AppCompatActivity, type: Int) {
        showFaqDialog(activity, type)
    }
}
