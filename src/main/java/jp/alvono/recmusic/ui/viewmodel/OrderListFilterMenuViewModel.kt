/*
 * Holds the dependencies of an order-list filter menu: the order-list use case, an analytics
 * logger, and the resource provider, which is re-exposed as resourceHelper.
 */
package jp.alvono.recmusic.ui.viewmodel

import app.analytics2.AnalyticsLogger
import androidx.lifecycle.ViewModel
import app.repository.ResourceProviderImpl
import app.usecase.OrderListUseCase

class OrderListFilterMenuViewModel(
    val orderListUseCase: OrderListUseCase,
    resourceProvider: ResourceProviderImpl,
    val firebaseAnalyticsHelper: AnalyticsLogger
) : ViewModel() {

    val resourceHelper: ResourceProviderImpl = resourceProvider
}
