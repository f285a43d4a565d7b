/*
 * Saves equalizer presets, band levels and the selected preset through one EqualizerViewModel. It
 * then reads them back through a second view model built the same way over the same application
 * context. Whatever the second one reports was therefore kept by the preferences and database that
 * both share, not by the first view model. viewModel() wires SettingsUseCase2 over
 * AppSettingsImpl, using the app's preferences instance and the database's sortOrderDao.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.app.Application
import app.repository.AppSettingsImpl
import app.settings.AppPreferences
import app.usecase.SettingsUseCase2
import jp.alvono.recmusic.data.db.AppDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The equalizer job: a custom preset's band levels and the chosen preset are saved and read back by the next screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EqualizerViewModelTest {
    // As ViewModelFactory builds it, over AppComponentImpl's settingUseCaseProvider (case 8 over case 6).
    private fun viewModel(): EqualizerViewModel {
        val context = RuntimeEnvironment.getApplication()
        return EqualizerViewModel(SettingsUseCase2(AppSettingsImpl(AppPreferences.factory.getInstance(context),
            AppDatabase.getInstance(context).sortOrderDao())))
    }

    @Test
    fun presetBandLevelsAndSelectionAreSavedAndReadBack() {
        viewModel().run {
            // Bands are keyed by string. "My Rock" gets 300 on band 0 and -200 on band 4, while
            // "Soft" has only band 0, at 100.
            savePresetBandLevel(300, "My Rock", "0")
            savePresetBandLevel(-200, "My Rock", "4")
            savePresetBandLevel(100, "Soft", "0")
            updateSelectedName("My Rock")
            // The current levels are saved apart from the presets. They are read back below from
            // equalizerSettingsBandLevel as a JSON object keyed by band, 0 to 300 and 4 to -200.
            saveBandLevel(300, "0")
            saveBandLevel(-200, "4")
        }

        val next = viewModel()
        // The test expects getSettingsJson to return the selected preset's name.
        assertEquals("My Rock", next.getSettingsJson())
        // The first field is expected to be false, since nothing in this test sets it.
        assertEquals(SettingsUseCase2.Equalizer(false, "My Rock"), next.settingUseCase.getEqualizer())
        val presets = next.settingUseCase.getEqualizerPresets()
        assertEquals(setOf("My Rock", "Soft"), presets.keys)
        assertEquals(listOf(300, -200), listOf(presets.getValue("My Rock").getInt("0"), presets.getValue("My Rock").getInt("4")))
        assertEquals(100, presets.getValue("Soft").getInt("0"))
        // The !! fails the test if no current band levels were stored at all.
        val levels = JSONObject(next.settingUseCase.repository.equalizerSettingsBandLevel!!)
        assertEquals(listOf(300, -200), listOf(levels.getInt("0"), levels.getInt("4")))
    }

}
