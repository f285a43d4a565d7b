/*
 * Wraps the three OrderListService calls for order history (fetching a page, updating with item
 * ids, and checking order linkage). Each call runs inside safeApiCall from AbstractFrontClient, so
 * the caller gets a Result. When the failure is an HttpResponseException, a message naming the
 * data being fetched is added to it. Unlike OnetimeClient, this class has no shared instance.
 */
package jp.alvono.recmusic.data.api

import app.webclient.NetworkChecker
import jp.alvono.recmusic.data.api.request.OrderHistoryRequest
import jp.alvono.recmusic.data.api.response.OrderListResponse
import jp.alvono.recmusic.data.api.service.OrderListService
import app.result.Result

/**
 * @description: Client to get order history response
 */

class OrderListClient(
    private val service: OrderListService, connectivityHelper: NetworkChecker
) :
    AbstractFrontClient(connectivityHelper) {

    /**
     * nextOrderSeq defaults to null and is passed to the service unchanged.
     */
    suspend fun getOrderHistory(nextOrderSeq: Int? = null): Result<OrderListResponse.OrderHistoryResponse> {
        return safeApiCall { service.getOrderHistoryAsync(nextOrderSeq) }.onFailure {
            if (it is HttpResponseException) {
                it.addMessage("Error getting OrderHistoryResponse data")
            }
        }
    }

    suspend fun updateOrderHistory(itemList: List<Long>): Result<OrderListResponse.UpdateOrderHistoryResponse> {
        return safeApiCall {
            // The request is built inside the safeApiCall block, so the conversion of itemList
            // runs within the same wrapped call as the service request.
            val request = OrderHistoryRequest.toUpdateOrderHistoryRequest(itemList)
            service.getUpdateOrderHistoryAsync(request)
        }.onFailure {
            if (it is HttpResponseException) {
                it.addMessage("Error getting OrderHistoryResponse data")
            }
        }
    }

    /**
     * The linkage check takes no arguments and shares the same failure handling as the history
     * calls.
     */
    suspend fun isOrderLinkage(): Result<OrderListResponse.OrderLinkageCheckResponse> {
        return safeApiCall {
            service.isOrderLinkageAsync()
        }.onFailure {
            if (it is HttpResponseException) {
                it.addMessage("Error getting OrderLinkageResponse data")
            }
        }
    }
}
