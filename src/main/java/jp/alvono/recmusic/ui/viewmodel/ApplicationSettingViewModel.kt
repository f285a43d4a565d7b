/*
 * Provides the settings menu, with one entry for each ApplicationItem value, and keeps the sleep
 * timer use case as a public property.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel

import app.usecase.SleepTimerUseCase

import jp.alvono.recmusic.model.ApplicationItem
import jp.alvono.recmusic.model.MenuItem

class ApplicationSettingViewModel(
    val sleepTimerUseCase: SleepTimerUseCase
) : ViewModel() {
    val menuItems: List<MenuItem> = ApplicationItem.values().toList()
}
