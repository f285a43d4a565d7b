/*
 * Holds the association screen's state as StateFlows: a UI state that starts with the error
 * message hidden, and a result list that starts empty. The use cases, error handler, dialog
 * manager and logger are public properties, and nothing in this class reads them.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel

import app.analytics2.AnalyticsLogger
import app.usecase.LoginUseCase
import app.usecase.OrderListUseCase
import app.usecase.TowerConnectUseCase

import dialog.DialogManager

import jp.alvono.recmusic.data.api.ApiErrorHandler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountAssociationViewModel(
    val towerConnectUseCase: TowerConnectUseCase,
    val orderListUseCase: OrderListUseCase,
    val loginUseCase: LoginUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val dialogManager: DialogManager,
    val firebaseAnalyticsHelper: AnalyticsLogger
) : ViewModel() {

    data class AccountAssociationUiState(val showErrorMessage: Boolean)

    /**
     * _uiState is public, so outside code can write it, and uiState is a read-only view of the
     * same flow.
     */
    val _uiState = MutableStateFlow(AccountAssociationUiState(showErrorMessage = false))
    val uiState: StateFlow<AccountAssociationUiState> = _uiState.asStateFlow()

    sealed interface AccountAssociationAction {
        object NoAction : AccountAssociationAction
    }

    /**
     * Typed List<Any>, so entries of any type can be posted, and resultState always shows the
     * latest list.
     */
    val _resultState = MutableStateFlow(listOf<Any>())
    val resultState: StateFlow<List<Any>> = _resultState.asStateFlow()
}
