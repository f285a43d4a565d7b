/*
 * Holds only a login use case, given through the constructor.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.usecase.LoginUseCase

class InStorePlayActivityViewModel(
    val loginUseCase: LoginUseCase
) : ViewModel()
