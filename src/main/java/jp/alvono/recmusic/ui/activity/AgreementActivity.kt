package jp.alvono.recmusic.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import app.observer.AgreementActivityBase
import app.ui2.AgreementPrivacyPolicyFragment
import app.ui2.TermsFragment
import jp.alvono.recmusic.R

/**
 * Asks for agreement to an updated policy: "agreement_flag" 1 starts with the privacy policy (which
 * goes on to the terms when those were updated too), 2 with the terms of service.
 */
class AgreementActivity : AgreementActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        // On recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            val fragment = when (intent.getIntExtra("agreement_flag", 0)) {
                1 -> AgreementPrivacyPolicyFragment()
                else -> TermsFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }
}
