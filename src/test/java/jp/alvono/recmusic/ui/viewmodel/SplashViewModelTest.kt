package jp.alvono.recmusic.ui.viewmodel

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import app.databinding.AgreementTermsOfServiceBinding
import app.databinding.FragmentAgreementPrivacyPolicyBinding
import app.ui2.tap
import app.usecase.Backend
import app.usecase.viewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.alvono.recmusic.R
import jp.alvono.recmusic.service.PlayerService
import jp.alvono.recmusic.ui.activity.AgreementActivity
import jp.alvono.recmusic.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The agreement job: the splash compares the agreed versions with the latest (remote config) ones; a newer privacy
 * policy (1) and then newer terms (2) send the user to the agreement screen, where agreeing to both stores the
 * versions and opens the main screen, after which the splash goes on (0).
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    @Test
    fun newerPoliciesOpenTheAgreementScreenUntilBothAreAgreed() {
        Backend().use { backend ->
            val app = backend.context
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")  // Robolectric has none
            // The player's media browser (built with the splash's use cases) finds no service to bind here.
            shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setDefaultsAsync(mapOf("privacy_policy_release_date" to 20261101L, "terms_of_service_release_date" to 20261201L))
            try {
                fun status() = backend.viewModel<SplashViewModel>().run { updateStatus(); updateStatusData.value }
                assertEquals(1, status())

                // SplashFragment.showUpdateDialog opens the agreement screen with the status as its flag.
                val activity = Robolectric.buildActivity(AgreementActivity::class.java,
                    Intent(app, AgreementActivity::class.java).putExtra("agreement_flag", 1)).setup().get()
                fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
                // Its check box enables Submit, as the terms' box enables Agree below.
                val policy = DataBindingUtil.getBinding<FragmentAgreementPrivacyPolicyBinding>(screen())!!
                tap(policy.agreeCheckBox)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(350)
                tap(policy.submitButton)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(2, status())

                // The terms screen follows; its check box enables the agree button (once the binding rebinds on the main
                // thread). The user reads first: the app takes no tap within 300 ms of the last one
                // (binding.DebouncedClickListener).
                val terms = DataBindingUtil.getBinding<AgreementTermsOfServiceBinding>(screen())!!
                tap(terms.agreeCheckBox)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(350)
                tap(terms.acceptButton)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
                assertEquals(0, status())
            } finally {
                remoteConfig.setDefaultsAsync(emptyMap())
            }
        }
    }
}
