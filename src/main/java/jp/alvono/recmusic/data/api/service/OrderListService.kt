package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.request.OrderHistoryRequest
import jp.alvono.recmusic.data.api.response.OrderListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 注文履歴APIを呼び出すためのレトロフィットインタフェース
 */
interface OrderListService {
    /**
     * 注文履歴を取得
     * @param nextOrderSeq 次ページ要求時に使用
     */
    @GET("order/history")
    @RequireAuth
    suspend fun getOrderHistoryAsync(
        @Query("nextOrderSeq") nextOrderSeq: Int? = null
    ): Response<OrderListResponse.OrderHistoryResponse>

    /**
     * 注文履歴リンケージ状態を取得
     */
    @GET("order/linkage/check")
    @RequireAuth
    suspend fun isOrderLinkageAsync(): Response<OrderListResponse.OrderLinkageCheckResponse>

    /**
     * アイテムリンケージ呼び出し
     * @param itemList アイテムリンケージリスト
     */
    @POST("order/relinkage/itemlist")
    @RequireAuth
    suspend fun getUpdateOrderHistoryAsync(
        @Body itemList: OrderHistoryRequest.UpdateOrderHistoryRequest
    ): Response<OrderListResponse.UpdateOrderHistoryResponse>
}
