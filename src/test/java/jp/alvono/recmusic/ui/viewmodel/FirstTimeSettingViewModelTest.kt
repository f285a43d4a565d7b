/*
 * Drives FirstTimeSettingActivity through Robolectric. It taps one radio button in each of four
 * groups, then taps the start layout, which it finds through the fragment's data binding. It then
 * checks that the activity finishes with RESULT_OK and that the boot repository records the
 * first-time setting as done. Last, it checks that the component's settings use case returns the
 * four chosen values.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentFirstTimeSettingBinding
import app.result.Result
import app.settings.AutoCacheChoice
import app.ui2.tap
import app.usecase.Backend
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.FirstTimeSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first-time setting job: the four choices made on the first-run screen are saved when the user starts, the
 * screen returns OK to the launch, and the settings the player reads (SettingsUseCase2) hold them.
 */
@RunWith(RobolectricTestRunner::class)
class FirstTimeSettingViewModelTest {
    @Test
    fun theFourChoicesAreSavedForThePlayer() {
        Backend().use { backend ->
            val activity = Robolectric.buildActivity(FirstTimeSettingActivity::class.java).setup().get()
            // Runs the tasks that setup() left queued on the main looper before any view is
            // tapped.
            shadowOf(Looper.getMainLooper()).idle()
            // The asserts below follow this order. Wi-Fi only is expected to read as
            // getStreamingQuality true, and not limited as getPlayedSeconds false. Until next song
            // and playing only are the two AutoCacheChoice values.
            listOf(R.id.radio_music_data_communication_wifi_only, R.id.radio_video_data_communication_not_limit,
                R.id.radio_music_auto_cache_download_until_next_song, R.id.radio_video_auto_cache_download_playing_only)
                .forEach { tap(activity.findViewById<RadioButton>(it)) }
            val binding = DataBindingUtil.getBinding<FragmentFirstTimeSettingBinding>(
                activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView())!!
            val start: ConstraintLayout = binding.startButtonLayout
            tap(start)
            // Idles again so the work posted by the start tap runs before the asserts.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val component = backend.component
            assertTrue(component.bootRepositoryProvider.get().isFirstTimeSettingDone())
            val settings = component.settingUseCaseProvider.get()
            // Each getter wraps its value in Result.Success, so a Failure from any of them fails
            // the equality.
            assertEquals(Result.Success(true), settings.getStreamingQuality())
            assertEquals(Result.Success(false), settings.getPlayedSeconds())
            assertEquals(Result.Success(AutoCacheChoice.UNTIL_NEXT_SONG), settings.getPlayerSettings())
            assertEquals(Result.Success(AutoCacheChoice.PLAYING_ONLY), settings.repository.cacheSaveDuringPlaybackVideo)
        }
    }
}
