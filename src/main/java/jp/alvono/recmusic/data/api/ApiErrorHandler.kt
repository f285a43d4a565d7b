/*
 * Turns API result codes into one of three outcomes: a web page URL built by ApiHostResolver, a
 * status-changed notification, or a DialogManager dialog whose type comes from
 * convertResultCodeToDialogType. Web and status outcomes go through listener queues, and only the
 * listener at the head of each queue is called, so a listener added later hears nothing until the
 * earlier ones are removed. handleException is the entry point for failed calls and forwards only
 * HttpResponseException codes into requestShowApiError.
 */
package jp.alvono.recmusic.data.api

import android.content.Context
import dialog.DialogManager
import java.util.concurrent.ConcurrentLinkedQueue
import app.net.ApiHostResolver
import app.usecase.ShopUseCase

class ApiErrorHandler(
    private val context: Context,
    private val shopUseCase: ShopUseCase,
    val dialogManager: DialogManager
) {
    fun interface OnShowApiErrorWebListener {
        fun onShowApiErrorWeb(url: String)
    }

    fun interface OnShowStatusChangedListener {
        fun onShowStatusChanged()
    }

    /**
     * ConcurrentLinkedQueue lets listeners be added and removed from any thread without a lock,
     * and insertion order decides which listener is first. Adding the same listener twice stores
     * two entries, and one remove call takes out only one of them.
     */
    private val onShowApiErrorWebListeners = ConcurrentLinkedQueue<OnShowApiErrorWebListener>()
    private val onShowStatusChangedListeners = ConcurrentLinkedQueue<OnShowStatusChangedListener>()

    private fun showApiErrorWeb(url: String) {
        // With an empty queue, firstOrNull gives null and the page request is dropped silently.
        onShowApiErrorWebListeners.firstOrNull()?.onShowApiErrorWeb(url)
    }

    private fun showStatusChanged() {
        onShowStatusChangedListeners.firstOrNull()?.onShowStatusChanged()
    }

    fun addOnShowApiErrorWebListener(onShowApiErrorWebListener: OnShowApiErrorWebListener) {
        onShowApiErrorWebListeners.add(onShowApiErrorWebListener)
    }

    fun addOnShowStatusChangedListener(onShowStatusChangedListener: OnShowStatusChangedListener) {
        onShowStatusChangedListeners.add(onShowStatusChangedListener)
    }

    // Maps an API result code to the dialog type shown for it
    fun convertResultCodeToDialogType(resultCode: Int): Int {
        // Several codes share a dialog type, for example -311 and -312 both give 114. Each type is
        // the one DialogActions.dispatchDialog shows for the code's message (AbstractFrontClient);
        // any unlisted code, including 104, gives 106, the other-API-error dialog.
        return when (resultCode) {
            -811 -> 112
            -810 -> 980
            -801 -> 401
            -800 -> 110
            -512 -> 109
            -250 -> 103
            -240 -> 502
            -230 -> 230
            -220 -> 105
            -210 -> 501
            -111 -> 104
            -110 -> 101
            -712 -> 3
            -711 -> 504
            -312,
            -311 -> 114

            -310 -> 2
            -14 -> 505
            -12 -> 109
            else -> 106
        }
    }

    fun removeOnShowApiErrorWebListener(onShowApiErrorWebListener: OnShowApiErrorWebListener) {
        onShowApiErrorWebListeners.remove(onShowApiErrorWebListener)
    }

    fun removeOnShowStatusChangedListener(onShowStatusChangedListener: OnShowStatusChangedListener) {
        onShowStatusChangedListeners.remove(onShowStatusChangedListener)
    }

    /**
     * The callbacks are optional; the web-page and status cases never use them, and some dialog
     * cases pass only one of them.
     */
    fun requestShowApiError(
        resultCode: Int,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ) {
        // For -511 and -510 only a URL reaches the web listener and no dialog is shown. Code 104
        // is caught here before the else branch, so it raises the status-changed event and never
        // shows the dialog type that convertResultCodeToDialogType gives it.
        when (resultCode) {
            -511 -> {
                showApiErrorWeb(ApiHostResolver.buildWebUrl(context, "/upgrade"))
            }

            -510 -> {
                showApiErrorWeb(ApiHostResolver.buildWebUrl(context, "/maintenance"))
            }

            -312,
            -311 -> {
                // -311 and -312 both map to type 114; this dialog gets only onPositive, and its
                // negative action is null.
                val code = convertResultCodeToDialogType(resultCode)
                dialogManager.showDialog(
                    code,
                    onPositive,
                    null
                )
            }
            104 -> {
                showStatusChanged()
            }
            -712,
            -711 -> {
                // The shop state is notified before the dialog is shown, and this dialog gets only
                // onNegative.
                shopUseCase.notifyStateChanged()
                val code = convertResultCodeToDialogType(resultCode)
                dialogManager.showDialog(
                    code,
                    null,
                    onNegative
                )
            }
            else -> {
                // Unlisted codes fall through to here and get type 106, with both callbacks passed
                // on.
                val code = convertResultCodeToDialogType(resultCode)
                dialogManager.showDialog(
                    code,
                    onPositive,
                    onNegative
                )
            }
        }
    }

    /**
     * A failed request's exception: an API error shows its result code's dialog or page, as the
     * callers do with requestShowApiError; any other exception shows nothing.
     */
    fun handleException(throwable: Throwable) {
        // No callbacks are passed, so any dialog shown this way has neither onPositive nor
        // onNegative.
        if (throwable is HttpResponseException) {
            requestShowApiError(throwable.errorCode)
        }
    }
}
