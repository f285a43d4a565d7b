/*
 * Holds two repository holders as public properties and has no behaviour of its own.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel

import app.usecase.RepositoryHolder
import app.usecase.SettingsRepositoryHolder

class ApplicationInformationViewModel(
    val deviceUseCase: SettingsRepositoryHolder,
    val fileUseCase: RepositoryHolder
) : ViewModel()
