package jp.alvono.recmusic.ui.viewmodel

import app.analytics2.AnalyticsLogger
import androidx.lifecycle.ViewModel
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.usecase.OrderListUseCase

class OrderListFilterMenuViewModel(
    val orderListUseCase: OrderListUseCase,
    resourceProvider: AndroidResourceProvider,
    val firebaseAnalyticsHelper: AnalyticsLogger
) : ViewModel() {

    /**
     * Stored through the ResourceHelper type, so only that interface is used here.
     */
    val resourceHelper: ResourceHelper = resourceProvider
}
