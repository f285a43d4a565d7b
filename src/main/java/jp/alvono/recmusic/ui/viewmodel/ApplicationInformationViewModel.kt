package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel

import app.usecase.RepositoryHolder
import app.usecase.SettingsRepositoryHolder

/**
 * Holds two use cases; no member uses them.
 */
class ApplicationInformationViewModel(
    private val deviceUseCase: SettingsRepositoryHolder,
    private val fileUseCase: RepositoryHolder
) : ViewModel()
