package jp.alvono.recmusic.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentFirstTimeSettingBinding
import app.ui2.FirstTimeSettingBaseFragment
import app.ui2.FirstTimeSettingSaveAction
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel

/**
 * First-run settings screen (data communication and auto cache for music and video), held by
 * FirstTimeSettingActivity's layout. The start button saves the choices through the binding; the
 * view model's dialog event then logs them and finishes the activity with RESULT_OK.
 */
class FirstTimeSettingFragment : FirstTimeSettingBaseFragment(R.layout.fragment_first_time_setting) {

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    val viewModel by viewModels<FirstTimeSettingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker(firebaseAnalyticsHelper, "起動時設定画面", viewLifecycleOwner.lifecycle)

        val binding = DataBindingUtil.bind<FragmentFirstTimeSettingBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVm(viewModel)

        val saveAction = FirstTimeSettingSaveAction(this)
        viewModel.dialogEvent.observe(viewLifecycleOwner) { saveAction(it) }
    }
}
